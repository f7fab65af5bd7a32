/*
 * One system message with an id, title, content and a long createTime whose unit this class does
 * not fix. All fields are read-only.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 系统消息
 */
public class SystemMessageListBean {
    private int id;
    private String title;
    private long createTime;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
