/*
 * One invited friend in the invite record, carrying only a read-only avatar URL and nickname.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 邀请记录的一条
 */
public class InviteFriend {
    private String headUrl;
    private String nickname;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickname() {
        return nickname;
    }
}
