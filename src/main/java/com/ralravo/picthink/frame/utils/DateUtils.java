/*
 * Turns millisecond timestamps into text: whole-unit counts by integer division on
 * TimeUnit.millis, fixed patterns through SimpleDateFormat, and a relative label written into a
 * TextView.
 */
package com.ralravo.picthink.frame.utils;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateUtils {

    /**
     * 两个时间相差的整单位数，end 减 start
     */
    public static long getInterval(Date end, Date start, ConstantsUtils.TimeUnit unit) {
        // Division truncates toward zero: 119 seconds apart in MIN gives 1, and end before start
        // gives zero or a negative count.
        return (end.getTime() - start.getTime()) / unit.millis;
    }

    /**
     * 一段毫秒数合多少整单位
     */
    public static long getElapsed(long millis, ConstantsUtils.TimeUnit unit) {
        return millis / unit.millis;
    }

    public static String format(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }

    public static String formatTime(long time) {
        // A new formatter on each call, so no SimpleDateFormat instance is shared.
        return format(time, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
    }

    /**
     * 显示"刚刚"、"N分钟之前"、"N小时之前"、"N天之前"，一周以前显示日期
     */
    public static void showTimeBefore(TextView textView, long createTime) {
        // A createTime in the future makes elapsed negative; m is then zero or less and the label
        // is 刚刚.
        long elapsed = System.currentTimeMillis() - createTime;
        long m = getElapsed(elapsed, ConstantsUtils.TimeUnit.MIN);
        long h = getElapsed(elapsed, ConstantsUtils.TimeUnit.HOUR);
        long d = getElapsed(elapsed, ConstantsUtils.TimeUnit.DAY);
        if (m <= 0) {
            textView.setText("刚刚");
        } else if (m < 60) {
            textView.setText(m + "分钟之前");
        } else if (h < 24) {
            // Example: 90 minutes elapsed gives m = 90 and h = 1, so the label is 1小时之前.
            textView.setText(h + "小时之前");
        } else if (d < 7) {
            textView.setText(d + "天之前");
        } else {
            // Seven days or more shows only the date, formatted in the device's default locale.
            textView.setText(format(createTime, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        }
    }
}
