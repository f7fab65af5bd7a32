/*
 * One entry in the lists returned by requestFollowStationmaster, requestFollowUser and
 * getFansList. All five fields are read-only, with userId held as a long.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 我关注的用户或站长
 */
public class AttentionUserBean {
    private long userId;
    private String headUrl;
    private String nickname;
    private int fansCount;
    private int role;

    public long getUserId() {
        return userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getRole() {
        return role;
    }
}
