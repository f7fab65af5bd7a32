package com.ralravo.picthink.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The time left until an end time, as "剩余 N天 HH:mm:ss", updated every second; "已结束" once it
 * has passed or when the end time is 0.
 */
public class CountDownTimer extends TextView {
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = (endTime - System.currentTimeMillis()) / 1000;
            if (endTime == 0 || left <= 0) {
                setText("已结束");
                return;
            }
            setText(String.format("剩余 %d天 %02d:%02d:%02d", left / 86400, left / 3600 % 24, left / 60 % 60, left % 60));
            postDelayed(this, 1000);
        }
    };

    public CountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
