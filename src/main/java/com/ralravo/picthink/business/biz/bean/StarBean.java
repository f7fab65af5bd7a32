/*
 * Star summary with id, avatar, nickname, background, fan count, follow flag and role. It
 * implements Serializable so it can be put into an Intent or Bundle. Only the follow flag is
 * writable; fansCount has no setter and is not adjusted when the flag changes.
 */
package com.ralravo.picthink.business.biz.bean;

import java.io.Serializable;

/**
 * 明星
 */
public class StarBean implements Serializable {
    private int id;
    private String headUrl;
    private String nickname;
    private String backgroundUrl;
    private int fansCount;
    /**
     * The field is named isFollow, which is why its accessors are isIsFollow and setIsFollow.
     */
    private boolean isFollow;
    private int role;

    public int getId() {
        return id;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public int getFansCount() {
        return fansCount;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public int getRole() {
        return role;
    }
}
