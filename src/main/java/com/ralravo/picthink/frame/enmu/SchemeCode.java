package com.ralravo.picthink.frame.enmu;

/**
 * The types of the app's deep links (picthink://open?type=...&id=...).
 */
public enum SchemeCode {
    INFO("info"),
    IMG("img"),
    SUPPORT("support"),
    VOTE("vote"),
    INVITE("invite"),
    BILLBOARD("billboard");

    public String type;

    SchemeCode(String type) {
        this.type = type;
    }
}
