/*
 * Keeps a marquee scrolling without real focus: isFocused always answers true, so the TextView
 * runs its ellipsize="marquee" animation as if focused.
 */
package com.ralravo.picthink.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 不需焦点也一直滚动的跑马灯文字（布局里设 singleLine 与 ellipsize="marquee"）
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
