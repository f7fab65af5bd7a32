/*
 * Represents a reply held in CommentParentBean's sonList and returned by getSonCommentList. It can
 * only be built with all five values. It does not override equals, so two instances match only
 * when they are the same object.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 子评论，replyUserInfo 为被回复的用户（可为空）
 */
public class CommentSonBean {
    private long id;
    private CommentUserBean userInfo;
    private CommentUserBean replyUserInfo;
    private String content;
    private long createTime;

    public CommentSonBean(long id, CommentUserBean userInfo, CommentUserBean replyUserInfo, String content, long createTime) {
        this.id = id;
        this.userInfo = userInfo;
        this.replyUserInfo = replyUserInfo;
        this.content = content;
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public CommentUserBean getUserInfo() {
        return userInfo;
    }

    /**
     * userInfo and replyUserInfo can be replaced after creation, while id and content cannot.
     */
    public void setUserInfo(CommentUserBean userInfo) {
        this.userInfo = userInfo;
    }

    public CommentUserBean getReplyUserInfo() {
        return replyUserInfo;
    }

    public void setReplyUserInfo(CommentUserBean replyUserInfo) {
        this.replyUserInfo = replyUserInfo;
    }

    public String getContent() {
        return content;
    }
}
