/*
 * Decoded from fetchRankingFirst; each getter hands back its held object itself.
 */
package com.ralravo.picthink.business.biz.bean;

/**
 * 首页周榜、月榜第一的明星
 */
public class BillboardStarBean {
    private WeekBean week;
    /**
     * Typed as MonthBean, which adds nothing to WeekBean. It has the same headUrl, nickname and
     * hitListCount getters and can be passed wherever a WeekBean is expected.
     */
    private MonthBean month;

    public WeekBean getWeek() {
        return week;
    }

    public MonthBean getMonth() {
        return month;
    }

    /**
     * 周榜第一
     */
    public static class WeekBean {
        private String headUrl;
        private String nickname;
        private int hitListCount;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public int getHitListCount() {
            return hitListCount;
        }
    }

    /**
     * 月榜第一，字段同周榜
     */
    public static class MonthBean extends WeekBean {
    }
}
