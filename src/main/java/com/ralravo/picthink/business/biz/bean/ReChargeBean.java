/*
 * One recharge option: an int id, a category String, the sauce obtained, the sauce donated and the
 * price held as an int in rechargeRmb, all read-only.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 充值选项
 */
public class ReChargeBean {
    private int rechargeId;
    private String category;
    private int donateSauce;
    private int obtainSauce;
    private int rechargeRmb;

    public int getRechargeId() {
        return rechargeId;
    }

    public String getCategory() {
        return category;
    }

    public int getDonateSauce() {
        return donateSauce;
    }

    public int getObtainSauce() {
        return obtainSauce;
    }

    public int getRechargeRmb() {
        return rechargeRmb;
    }
}
