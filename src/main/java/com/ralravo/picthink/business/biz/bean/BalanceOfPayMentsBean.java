/*
 * One row of the list that getBalanceOfPayments decodes; its three fields are read-only, and
 * createTime is kept as a raw long.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 收支明细的一条
 */
public class BalanceOfPayMentsBean {
    private String category;
    private String bill;
    private long createTime;

    public String getCategory() {
        return category;
    }

    public String getBill() {
        return bill;
    }

    public long getCreateTime() {
        return createTime;
    }
}
