/*
 * A plain ProgressBar used as the pull-to-refresh header, built in code from a Context.
 */
package com.ralravo.picthink.frame.widget;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * 下拉刷新的头部：刷新时转动的圈
 */
public class RefreshHeaderView extends ProgressBar {

    public RefreshHeaderView(Context context) {
        super(context);
    }
}
