/*
 * Decoded from fetchFollowCountBySex, with two read-only int counts.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 关注的男女明星数
 */
public class FollowCountSexBean {
    private int men;
    private int women;

    public int getMen() {
        return men;
    }

    public int getWomen() {
        return women;
    }
}
