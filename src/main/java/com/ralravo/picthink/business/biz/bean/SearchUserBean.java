/*
 * One user in search results, with id, avatar, nickname, role, fan count and follow flag. Only
 * follow has a setter, so a follow toggle can update the row in place. fansCount has no setter and
 * stays as loaded.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 搜索到的用户
 */
public class SearchUserBean {
    private long userId;
    private String headUrl;
    private String nickname;
    private int role;
    private int fansCount;
    private boolean follow;

    public long getUserId() {
        return userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRole() {
        return role;
    }

    public int getFansCount() {
        return fansCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
