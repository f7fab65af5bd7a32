/*
 * Holds an ordinary user's home page. It has a nested UserInfoBean with profile and fan count, a
 * follow flag, and a list of followed stars. Each star in that list is reduced to an avatar URL.
 * All parts are read-only, and the list is returned as held, not copied.
 */
package com.ralravo.picthink.business.biz.bean;

import java.util.List;

/**
 * 普通用户主页
 */
public class UserHomeBean {
    private UserInfoBean userInfo;
    private boolean follow;
    /**
     * Each element is a FollowStarList holding only headUrl, so this list can show avatars but not
     * star ids or names.
     */
    private List<FollowStarList> followStarList;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public boolean isFollow() {
        return follow;
    }

    public List<FollowStarList> getFollowStarList() {
        return followStarList;
    }

    /**
     * 用户信息
     */
    public static class UserInfoBean {
        /**
         * A long id, matching UserBean and AuthorBean rather than the int ids of StarBean.
         */
        private long userId;
        private String headUrl;
        private String nickname;
        private String personalitySign;
        private int fans;

        public long getUserId() {
            return userId;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPersonalitySign() {
            return personalitySign;
        }

        public int getFans() {
            return fans;
        }
    }

    /**
     * 关注的明星
     */
    public static class FollowStarList {
        private String headUrl;

        public String getHeadUrl() {
            return headUrl;
        }
    }
}
