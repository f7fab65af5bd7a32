/*
 * Element type of the lists from getHomeBanner and getFindBanner, with three read-only fields and
 * an int advertId.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 轮播图
 */
public class BannerBean {
    private int advertId;
    private String image;
    private String url;

    public int getAdvertId() {
        return advertId;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
