/*
 * Shows a shop page in a WebView. Its URL is built from a root URL passed in the intent, the
 * logged-in user's phone, nickname and avatar, and a signature over those values. initShopUrl
 * builds the unsigned URL ending in "&sign=". setupWebView then appends the signature, sets up the
 * WebView and loads the page, so it relies on webUrl already being set. Cookies are cleared on
 * every start and the page is reloaded on every resume.
 */
package com.ralravo.picthink.business.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.base.activity.BaseActivity2;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.theme.ThemeHelper;
import com.ralravo.picthink.frame.utils.SignUtils;
import com.ralravo.picthink.frame.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

public class ShoppingActivity extends BaseActivity2 {

    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.iv_normal_right_img)
    ImageView ivNormalRightImg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.web_shop)
    WebView webShop;

    /**
     * Built in two steps: unsigned in initShopUrl, then completed with the signature in
     * setupWebView.
     */
    private String webUrl;
    /**
     * Already percent-encoded and appended as it stands, right after the source parameter, without
     * further encoding.
     */
    private String trackingParams = "&hmsr=%E5%99%BC%E5%92%94%E5%99%BC%E5%92%94APP&hmpl=&hmcu=&hmkw=&hmci=";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the shop session never keeps cookies from an earlier visit.
        clearCookies();
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        ThemeHelper.applyTheme(this);
    }

    @Override
    protected void initShopUrl(Bundle savedInstanceState) {
        super.initShopUrl(savedInstanceState);
        setTransparentStatusBar();
        // If the extra is missing, string concatenation turns the null root into the literal text
        // "null".
        String rootUrl = getIntent().getStringExtra("rootUrl");
        // Each user field is Uri.encode'd so spaces or '&' in a nickname cannot split the query.
        // UserManager.getUser() must be non-null here.
        webUrl = rootUrl + "?source=ralravo" + trackingParams + "&appphone="
                + Uri.encode(UserManager.getUser().getPhoneNumber()) + "&appname="
                + Uri.encode(UserManager.getUser().getNickname()) + "&appavatar="
                + Uri.encode(UserManager.getUser().getHeadUrl()) + "&sign=";
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void setupWebView(Bundle savedInstanceState) {
        super.setupWebView(savedInstanceState);

        // The signature covers the raw, unencoded user values and the source, but not the tracking
        // parameters in trackingParams.
        Map<String, String> params = new HashMap<>();
        params.put("appphone", UserManager.getUser().getPhoneNumber());
        params.put("appname", UserManager.getUser().getNickname());
        params.put("appavatar", UserManager.getUser().getHeadUrl());
        params.put("source", "ralravo");
        String sign = SignUtils.getSign(params,false);
        webUrl = webUrl + sign;

        // Clearing the cache and using LOAD_NO_CACHE make every load, including the one in
        // onResume, fetch the page from the network.
        webShop.clearCache(true);
        final WebSettings settings = webShop.getSettings();
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setJavaScriptEnabled(true);

        settings.setBuiltInZoomControls(true); // 设置显示缩放按钮

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows http resources inside an https page on API 21 and up; older versions keep
            // their default.
            webShop.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webShop.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handled = false;
                // 非 http(s) 链接交给外部应用打开
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    handled = true;

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // The BROWSABLE category plus null component and selector limit the intent
                        // to activities that accept browsable links, not one named component.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // If no app can handle the link, startActivity throws and the tap is
                        // silently dropped.
                        startActivity(intent);
                    } catch (Exception ignored) {
                        // 忽略无法打开的链接
                    }
                }

                // False for http and https links, so the WebView loads them itself.
                return handled;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Text autosizing needs API 19 or newer; older versions use the normal layout.
            webShop.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webShop.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webShop.loadUrl(webUrl);
    }

    @Override
    protected void afterInitData(Bundle savedInstanceState) {
        super.afterInitData(savedInstanceState);

    }



    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the screen is first shown, so the page is requested here as well
        // as in setupWebView.
        webShop.loadUrl(webUrl);
    }

    //清除缓存cookies
    public void clearCookies() {
        // The sync manager instance is created before CookieManager is used, as older Android
        // versions require.
        CookieSyncManager.createInstance(this);
        CookieManager manager = CookieManager.getInstance();
        manager.removeAllCookie();
    }

    /**
     * All three title-bar views are wired, but only the left image acts, closing the screen; title
     * and right-image taps do nothing.
     */
    @OnClick({R.id.iv_normal_left_img, R.id.tv_normal_title, R.id.iv_normal_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img:
                finish();
                break;
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    private void setTransparentStatusBar() {
        // Light status-bar icons need API 23, so on older versions the status bar and title
        // background are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
            ThemeHelper.applyTitleBarBackground(this, rlTitle);
        }
    }
}
