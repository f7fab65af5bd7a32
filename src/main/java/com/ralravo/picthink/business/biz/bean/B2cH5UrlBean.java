/*
 * Wraps the single URL string that getB2cH5Url decodes from its reply.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 商城页地址
 */
public class B2cH5UrlBean {
    private String b2cH5Url;

    public String getB2cH5Url() {
        return b2cH5Url;
    }
}
