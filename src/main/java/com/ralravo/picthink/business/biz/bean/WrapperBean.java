/*
 * Generic list row pairing an int type with an untyped data object. The one-argument constructor
 * leaves data null, for rows that carry no data.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 列表的一行：type 为行的类型，data 为行的数据
 */
public class WrapperBean {
    public int type;
    public Object data;

    public WrapperBean(int type) {
        this.type = type;
    }

    public WrapperBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
