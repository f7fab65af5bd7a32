/*
 * Identifies the writer or addressee of a comment for CommentParentBean and CommentSonBean.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 评论的用户
 */
public class CommentUserBean {
    private long userId;
    private String nickname;
    private String headUrl;
    private int role;

    /**
     * role is not set here, so a user built this way has role 0.
     */
    public CommentUserBean(long userId, String nickname, String headUrl) {
        this.userId = userId;
        this.nickname = nickname;
        this.headUrl = headUrl;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getRole() {
        return role;
    }
}
