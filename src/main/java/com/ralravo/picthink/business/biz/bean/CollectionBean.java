/*
 * Holds the int type from collectInformation and collectSupport, read through getType.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 收藏/取消收藏的结果：type 0 已收藏
 */
public class CollectionBean {
    private int type;

    public int getType() {
        return type;
    }
}
