package com.ralravo.picthink.frame.http;

/**
 * A reply the server refused: its code, its message and whatever data came with it.
 */
public class BizException extends RuntimeException {
    private final int code;
    private final Object data;

    public BizException(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
