/*
 * Carries the data for the invite page: the rule text, the user's own invite code, a background
 * image and the share title, content, image and link. All these are read-only Strings. The nested
 * InviteProgressBean adds three int counters.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 邀请页
 */
public class InviteDetailBean {
    private String rule;
    private String myInviteCode;
    private InviteProgressBean inviteProgress;
    private String backgroundImage;
    private String hasFillInviteCode;
    /**
     * A String rather than a boolean, so callers must compare its text instead of testing it as a
     * flag.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImage;

    public String getRule() {
        return rule;
    }

    public String getMyInviteCode() {
        return myInviteCode;
    }

    public InviteProgressBean getInviteProgress() {
        return inviteProgress;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getHasFillInviteCode() {
        return hasFillInviteCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }

    /**
     * 邀请进度
     */
    public static class InviteProgressBean {
        /**
         * Each of the three counters is a separate total; none is derived from another in this
         * class.
         */
        private int inviteUserCount;
        private int getHitListCount;
        private int getSauceCount;

        public int getInviteUserCount() {
            return inviteUserCount;
        }

        public int getGetHitListCount() {
            return getHitListCount;
        }

        public int getGetSauceCount() {
            return getSauceCount;
        }
    }
}
