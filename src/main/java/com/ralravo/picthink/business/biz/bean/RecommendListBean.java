/*
 * Groups the home recommendation feed into four lists. Image entries and image-text entries are
 * both InfoListBean; support entries and vote entries use their own beans. Each getter returns the
 * held list itself, not a copy, so changes made through it change this object.
 */
package com.ralravo.picthink.business.biz.bean;

import java.util.List;

/**
 * 首页推荐
 */
public class RecommendListBean {
    private List<InfoListBean> imagesList;
    private List<InfoListBean> imageTextList;
    private List<SupportListBean> supportList;
    private List<VoteListBean> voteList;

    public List<InfoListBean> getImagesList() {
        return imagesList;
    }

    public List<InfoListBean> getImageTextList() {
        return imageTextList;
    }

    public List<SupportListBean> getSupportList() {
        return supportList;
    }

    public List<VoteListBean> getVoteList() {
        return voteList;
    }
}
