/*
 * Decoded from the reply of billboard; it holds three read-only int counts, each exposed through
 * its own getter.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 打榜结果
 */
public class BillBoardBean {
    private int continuityDay;
    private int getIntimacy;
    private int shareCanGetHitListChance;

    public int getContinuityDay() {
        return continuityDay;
    }

    public int getGetIntimacy() {
        return getIntimacy;
    }

    public int getShareCanGetHitListChance() {
        return shareCanGetHitListChance;
    }
}
