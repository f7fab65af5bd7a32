/*
 * Carries a WeChat Pay order: the order id plus the app id, partner id, prepay id, package value,
 * nonce, timestamp and signature that a WeChat Pay SDK request takes. It is Serializable so it can
 * travel inside an Intent. Every field is a read-only String.
 */
package com.ralravo.picthink.business.biz.bean;

import java.io.Serializable;

/**
 * 微信支付下单结果，交给 PayActivity
 */
public class WeixinPayBean implements Serializable {
    private String orderId;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getOrderId() {
        return orderId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
