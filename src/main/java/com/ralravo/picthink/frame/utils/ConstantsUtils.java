/*
 * Time units as millisecond counts for whole-unit division; MIN is 60000, HOUR 3600000 and DAY
 * 86400000.
 */
package com.ralravo.picthink.frame.utils;

/**
 * 常量
 */
public class ConstantsUtils {

    /**
     * 时间单位，millis 为一个单位的毫秒数
     */
    public enum TimeUnit {
        MIN(60 * 1000L), HOUR(60 * 60 * 1000L), DAY(24 * 60 * 60 * 1000L);

        public final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }
    }
}
