/*
 * Result of a sign-in or sign-out: the intimacy gained and the guard minutes, as two read-only
 * ints.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 签到/签退的结果
 */
public class SignBean {
    private int getIntimacy;
    private int guardMinute;

    public int getGetIntimacy() {
        return getIntimacy;
    }

    public int getGuardMinute() {
        return guardMinute;
    }
}
