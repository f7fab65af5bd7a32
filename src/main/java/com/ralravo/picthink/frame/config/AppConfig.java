package com.ralravo.picthink.frame.config;

import android.content.Context;

import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.base.app.AppContext;

/**
 * App-wide settings: the API address (res/values/config.xml), the screen width and the default
 * avatars.
 */
public class AppConfig {
    public static int screenWidth = AppContext.getContext().getResources().getDisplayMetrics().widthPixels;

    public static final String[] DEFAULT_AVATARS = new String[6];
    /** Placeholder covers shown until a row's own image arrives. */
    public static final String[] DEFAULT_IMAGES = new String[6];

    static {
        for (int i = 0; i < DEFAULT_AVATARS.length; i++) {
            DEFAULT_AVATARS[i] = getApiBaseUrl(AppContext.getContext()) + "img/avatar" + i + ".png";
            DEFAULT_IMAGES[i] = getApiBaseUrl(AppContext.getContext()) + "img/cover" + i + ".png";
        }
    }

    public static String getApiBaseUrl(Context context) {
        return context.getString(R.string.api_base_url);
    }
}
