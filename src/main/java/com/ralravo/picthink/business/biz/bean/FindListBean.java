/*
 * Decoded from fetchFindList; each getter returns its held list itself, so changes made through it
 * show in this object.
 */
package com.ralravo.picthink.business.biz.bean;

import java.util.List;

/**
 * 发现页的明星广场和应援广场
 */
public class FindListBean {
    private List<StarBean> starList;
    private List<SupportListBean> supportList;

    public List<StarBean> getStarList() {
        return starList;
    }

    public List<SupportListBean> getSupportList() {
        return supportList;
    }
}
