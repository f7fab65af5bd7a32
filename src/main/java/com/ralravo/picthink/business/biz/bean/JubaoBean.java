/*
 * One report reason: an int id paired with its reason text, both read-only.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 举报理由
 */
public class JubaoBean {
    private int id;
    private String reason;

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }
}
