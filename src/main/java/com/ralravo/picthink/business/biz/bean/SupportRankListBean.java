/*
 * One row of the support ranking, with avatar, nickname and the int ranking value, all read-only.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 应援榜的一条
 */
public class SupportRankListBean {
    private String headUrl;
    private String nickname;
    private int ranking;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRanking() {
        return ranking;
    }
}
