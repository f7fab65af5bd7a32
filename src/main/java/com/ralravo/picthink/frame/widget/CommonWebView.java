/*
 * A WebView that switches JavaScript on in the constructor used by layout inflation, so every
 * instance built from XML runs page scripts.
 */
package com.ralravo.picthink.frame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView, with JavaScript on.
 */
public class CommonWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
