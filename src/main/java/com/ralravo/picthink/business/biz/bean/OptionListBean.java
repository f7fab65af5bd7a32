/*
 * Describes one vote option: its text, image, the selection flags and three int counters. Only the
 * selected flag can be changed locally. The other flags and the counters stay as loaded.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 投票选项：selected 为投票前勾选的或已投的，hasSelect 为已投的
 */
public class OptionListBean {
    private int id;
    private String content;
    private String image;
    private boolean selected;
    private boolean multipleChoice;
    private boolean hasSelect;
    /**
     * These are three separate int counters, and this class computes no share from them. A caller
     * that divides getVotesCount by totalVoteCount must handle a total of 0.
     */
    private int getVotesCount;
    private int totalVoteCount;
    private int myVoteCount;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only setter, so ticking or unticking an option locally never changes hasSelect or any
     * vote count.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isMultipleChoice() {
        return multipleChoice;
    }

    public boolean isHasSelect() {
        return hasSelect;
    }

    public int getGetVotesCount() {
        return getVotesCount;
    }

    public int getTotalVoteCount() {
        return totalVoteCount;
    }

    public int getMyVoteCount() {
        return myVoteCount;
    }
}
