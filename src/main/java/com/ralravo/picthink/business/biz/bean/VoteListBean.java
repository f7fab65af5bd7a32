/*
 * One row of the vote list, with author, cover, times, title, counters and like flag. Only
 * likeCount and like are writable. relationStar is a list here, while InfoListBean and
 * SupportDetailBean each hold a single RelationStarBean.
 */
package com.ralravo.picthink.business.biz.bean;

import java.util.List;

/**
 * 投票列表的一条
 */
public class VoteListBean {
    private int id;
    /**
     * endTime and createTime are both longs, and this class does not fix their unit.
     */
    private long endTime;
    private InfoListBean.AuthorBean author;
    private String coverImage;
    private long createTime;
    private String title;
    private int likeCount;
    private int readCount;
    private int commentCount;
    private List<RelationStarBean> relationStar;
    private boolean like;

    public int getId() {
        return id;
    }

    public long getEndTime() {
        return endTime;
    }

    public InfoListBean.AuthorBean getAuthor() {
        return author;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<RelationStarBean> getRelationStar() {
        return relationStar;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
