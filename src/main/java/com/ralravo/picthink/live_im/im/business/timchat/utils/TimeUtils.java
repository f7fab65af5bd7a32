/*
 * Formats message timestamps that are given in seconds.
 */
package com.ralravo.picthink.live_im.im.business.timchat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of messages.
 */
public class TimeUtils {

    /**
     * "HH:mm" for today, else "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long seconds) {
        Date date = new Date(seconds * 1000L);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Treats the message as today when its yyyy-MM-dd string equals today's in the device's
        // time zone.
        String pattern = day.format(date).equals(day.format(new Date())) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
