/*
 * Holds the long id that sendComment and postSupportComment return.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 发表评论的结果
 */
public class CommentBean {
    private long id;

    public long getId() {
        return id;
    }
}
