/*
 * Represents a top-level comment, either decoded for loadComments and getSupportCommentList or
 * built locally for one just posted. Equality and hashing rest on id alone, so two objects with
 * the same id match in lists and sets whatever their other fields.
 */
package com.ralravo.picthink.business.biz.bean;

import java.util.List;

/**
 * 父评论：sonList 为前三条子评论，sonPage.totalCount 为其余子评论的条数
 */
public class CommentParentBean {
    private long id;
    private CommentUserBean userInfo;
    private String content;
    private long createTime;
    private int likeCount;
    private boolean like;
    private List<CommentSonBean> sonList;
    private Page sonPage;

    /**
     * Leaves every field at its Java default: zero id and counts, like false, and null references.
     */
    public CommentParentBean() {
    }

    /**
     * 刚发表的评论
     */
    public CommentParentBean(long id, CommentUserBean userInfo, String content) {
        this.id = id;
        this.userInfo = userInfo;
        this.content = content;
        // Device time in milliseconds since the epoch; sonList stays null and likeCount 0 until
        // set.
        this.createTime = System.currentTimeMillis();
        this.sonPage = new Page();
    }

    public long getId() {
        return id;
    }

    public CommentUserBean getUserInfo() {
        return userInfo;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public List<CommentSonBean> getSonList() {
        return sonList;
    }

    public void setSonList(List<CommentSonBean> sonList) {
        this.sonList = sonList;
    }

    public Page getSonPage() {
        return sonPage;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only id; a null or an object of another class gives false.
        return o instanceof CommentParentBean && ((CommentParentBean) o).id == id;
    }

    @Override
    public int hashCode() {
        // Keeps the low 32 bits of id, so equal ids always hash alike; for example, 4294967297 and
        // 1 both hash to 1 though they are unequal.
        return (int) id;
    }
}
