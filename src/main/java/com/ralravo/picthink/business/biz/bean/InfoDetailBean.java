/*
 * Holds one item's detail as decoded from loadInfoDetail. Only likeCount, like and collection have
 * setters, so those three can be updated on the held object after loading while the rest stay as
 * received.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 资讯/图片详情：type 1 图文（content 为正文 html），2 图片（content 为逗号分隔的图片地址）
 */
public class InfoDetailBean {
    /**
     * id is an int while loadInfoDetail takes infoId as a String, so callers convert it, for
     * example 15 to "15".
     */
    private int id;
    private int type;
    private InfoListBean.AuthorBean author;
    private long createTime;
    private String title;
    private String content;
    private String coverImage;
    private int likeCount;
    private boolean like;
    /**
     * commentCount has no setter, so it does not change when comments are added on the device.
     */
    private int commentCount;
    private boolean collection;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public InfoListBean.AuthorBean getAuthor() {
        return author;
    }

    public long getCreateTime() {
        return createTime;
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

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }
}
