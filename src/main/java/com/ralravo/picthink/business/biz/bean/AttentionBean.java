/*
 * Holds the int type from the replies of followUser and attentionUser, read through getType.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 关注/取消关注的结果：type 0 已关注，1 已取消
 */
public class AttentionBean {
    private int type;

    public int getType() {
        return type;
    }
}
