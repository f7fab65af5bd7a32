/*
 * Describes one live room for a list: its title, cover image, nickname and current online count,
 * all read-only with no setters.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 直播间
 */
public class LiveBean {
    private String title;
    private String coverImage;
    private String nickname;
    private int onlineCount;

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnlineCount() {
        return onlineCount;
    }
}
