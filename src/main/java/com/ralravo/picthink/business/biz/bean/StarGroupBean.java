/*
 * Identifies one fan group of a star by its group id, name and face image URL, all read-only
 * Strings.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 明星的粉丝群（IM 群）
 */
public class StarGroupBean {
    private String groupId;
    private String groupName;
    private String faceUrl;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
