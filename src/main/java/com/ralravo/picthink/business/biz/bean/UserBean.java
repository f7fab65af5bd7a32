/*
 * Holds the current user's profile and account counts: id, nickname, avatar, phone, personality
 * sign, station-master status, level, role, fans, follow count and sauce values. Only sauce and
 * getSauceCount have setters. Those two numbers can be changed in place while every other field
 * stays as loaded.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 当前用户
 */
public class UserBean {
    private long userId;
    private String nickname;
    private String headUrl;
    private String phoneNumber;
    private String personalitySign;
    /**
     * A String that is separate from the int role, so it must be compared as text.
     */
    private String stationmasterStatus;
    private int level;
    private int role;
    private int fans;
    /**
     * An int count here, unlike the boolean follow flags in the other beans.
     */
    private int follow;
    private int sauce;
    private int getSauceCount;
    /** The IM signature, sent with the sign-in reply only. */
    private String userSig;

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPersonalitySign() {
        return personalitySign;
    }

    public String getStationmasterStatus() {
        return stationmasterStatus;
    }

    public int getLevel() {
        return level;
    }

    public int getRole() {
        return role;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public int getSauce() {
        return sauce;
    }

    public void setSauce(int sauce) {
        this.sauce = sauce;
    }

    public int getGetSauceCount() {
        return getSauceCount;
    }

    public void setGetSauceCount(int getSauceCount) {
        this.getSauceCount = getSauceCount;
    }

    public String getUserSig() {
        return userSig;
    }
}
