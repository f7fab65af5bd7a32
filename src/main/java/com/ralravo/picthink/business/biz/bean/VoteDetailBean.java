/*
 * Holds one vote's detail: its text, cover, end time, the multiple-choice and voted flags and the
 * option list, plus like and comment counts and like and collection flags. Setters exist only for
 * likeCount, like and collection. getOptionList returns the held list, so calling setSelected on
 * its OptionListBean items changes this detail's options directly.
 */
package com.ralravo.picthink.business.biz.bean;

import java.util.List;

/**
 * 投票详情：voted 为当前用户已投过，optionList 为各选项及票数
 */
public class VoteDetailBean {
    private int id;
    private String title;
    private String content;
    private String coverImage;
    private long endTime;
    /**
     * A separate field from the multipleChoice on each OptionListBean; nothing in this class keeps
     * the two equal.
     */
    private boolean multipleChoice;
    private boolean voted;
    private List<OptionListBean> optionList;
    private int likeCount;
    private int commentCount;
    private boolean like;
    private boolean collection;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isMultipleChoice() {
        return multipleChoice;
    }

    public boolean isVoted() {
        return voted;
    }

    public List<OptionListBean> getOptionList() {
        return optionList;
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

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }
}
