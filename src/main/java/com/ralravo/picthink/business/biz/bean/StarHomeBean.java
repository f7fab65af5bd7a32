/*
 * Holds a star's home page data: profile, follow state, hit-list ranking and count, intimacy, the
 * sign-in and sign-out flags and guard time. BillBoardActivity also receives its ranking rows as
 * this type. From those rows it reads only id, headUrl, nickname, hitListRanking and hitListCount.
 * Only id has a setter.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 明星主页
 */
public class StarHomeBean {
    /**
     * A long here, while StarBean uses an int id. BillBoardActivity turns it into a String with ""
     * + id before it opens the home page.
     */
    private long id;
    private String backgroundUrl;
    private String headUrl;
    private String nickname;
    private int fansCount;
    private boolean isFollow;
    private String introduce;
    private int hitListRanking;
    private int hitListCount;
    private boolean isHitList;
    private int intimacy;
    /**
     * isStartSign and isEndSign are separate flags. Nothing in this class ties them together, so
     * both can be true or both false.
     */
    private boolean isStartSign;
    private boolean isEndSign;
    private int guardTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getFansCount() {
        return fansCount;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getHitListRanking() {
        return hitListRanking;
    }

    public int getHitListCount() {
        return hitListCount;
    }

    public boolean isIsHitList() {
        return isHitList;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public boolean isIsStartSign() {
        return isStartSign;
    }

    public boolean isIsEndSign() {
        return isEndSign;
    }

    public int getGuardTime() {
        return guardTime;
    }
}
