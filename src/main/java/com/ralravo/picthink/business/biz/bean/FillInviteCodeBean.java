/*
 * Holds the int count from the reply of fillInviteCode.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 填写邀请码的结果
 */
public class FillInviteCodeBean {
    private int getSauceCount;

    public int getGetSauceCount() {
        return getSauceCount;
    }
}
