/*
 * Minimal reference to the star linked to a piece of content, carrying only the star's nickname.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 内容关联的明星
 */
public class RelationStarBean {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
