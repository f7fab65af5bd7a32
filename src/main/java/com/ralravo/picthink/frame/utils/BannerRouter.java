package com.ralravo.picthink.frame.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralravo.picthink.business.biz.bean.BannerBean;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.frame.html.HtmlActivity;

/**
 * Where a tap leads: the sign-in page, or a banner's web page.
 */
public class BannerRouter {

    public static void openLoginPage(Context context) {
        context.startActivity(new Intent(context, LoginActivity1.class));
    }

    /**
     * A banner without a link opens nothing.
     */
    public static void route(Context context, BannerBean banner) {
        if (banner != null && !TextUtils.isEmpty(banner.getUrl())) {
            HtmlActivity.start(context, banner.getUrl(), "", "", false);
        }
    }
}
