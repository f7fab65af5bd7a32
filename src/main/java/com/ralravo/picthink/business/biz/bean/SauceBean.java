/*
 * One sauce tier offered when supporting: an id, an image and the int sauce and experience values,
 * all read-only.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 支持时可选的银币档位：sauce 银币，experience 获得的经验
 */
public class SauceBean {
    private int id;
    private String image;
    private int sauce;
    private int experience;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getSauce() {
        return sauce;
    }

    public int getExperience() {
        return experience;
    }
}
