package com.ralravo.picthink.frame.http;

import com.ralravo.picthink.business.biz.bean.Page;

/**
 * The envelope of every API reply: code 0 means success, msg explains a failure, data is the
 * payload and page is present on paged replies.
 */
public class Result<T> {
    private int code;
    private String msg;
    private T data;
    private Page page;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }
}
