/*
 * Result of a like toggle, holding only the int type code whose two values the class comment
 * lists.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 点赞/取消点赞的结果：type 0 已点赞，1 已取消
 */
public class LikeBean {
    private int type;

    public int getType() {
        return type;
    }
}
