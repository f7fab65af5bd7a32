/*
 * Holds one support campaign's detail: text, cover, end time, raised and target money as doubles,
 * author, related star, counters and the collection and like flags. Setters exist only for
 * likeCount, collection and isLike. Those three can be changed on the shown object, while
 * everything else stays as loaded.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 应援详情
 */
public class SupportDetailBean {
    private int id;
    private String title;
    private String content;
    private String coverImage;
    private long endTime;
    /**
     * Both amounts are doubles, and no progress ratio is computed here. A targetMoney of 0 would
     * make such a ratio Infinity or NaN rather than throw.
     */
    private double raisedMoney;
    private double targetMoney;
    private InfoListBean.AuthorBean author;
    private RelationStarBean relationStar;
    private int readCount;
    private int likeCount;
    private int commentCount;
    private boolean collection;
    /**
     * The field is named isLike, hence isIsLike and setIsLike; InfoListBean and VoteDetailBean
     * call the same flag like.
     */
    private boolean isLike;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getRaisedMoney() {
        return raisedMoney;
    }

    public double getTargetMoney() {
        return targetMoney;
    }

    public InfoListBean.AuthorBean getAuthor() {
        return author;
    }

    public RelationStarBean getRelationStar() {
        return relationStar;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }
}
