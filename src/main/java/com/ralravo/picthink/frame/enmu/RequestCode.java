package com.ralravo.picthink.frame.enmu;

/**
 * Request codes of the screens started for a result.
 */
public enum RequestCode {
    ATTENTION_STAR(1001),
    SEARCH_ATTENTION_STAR(1002),
    BIND_PHONE(1003),
    UPDATE_INFO_LIST(1004),
    UPDATE_SUP_LIST(1005);

    public int requestCode;

    RequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
