/*
 * Shows a web page inside an activity with a themed title bar, taking its starting URL, title and
 * options from intent extras that start puts in. initData reads the URL and title, initView wires
 * a WebViewClient, a WebChromeClient and a JavaScript bridge named "hybrid", and loadStartUrl
 * loads the URL. Each navigation is first offered to UrlUtils.shouldHandleUrl, and only URLs it
 * declines reach the WebView. Along the way currentUrl and previousUrl track the page. Subclasses
 * react through onPageStartHook, onPageFinishHook and shouldInterceptUrl, and onDestroy detaches
 * the bridge and destroys the WebView.
 */
package com.ralravo.picthink.frame.html;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.base.activity.BaseActivity2;
import com.ralravo.picthink.frame.theme.ThemeHelper;
import com.ralravo.picthink.frame.utils.Logger;
import com.ralravo.picthink.frame.utils.StatusBarUtils;
import com.ralravo.picthink.frame.widget.CommonWebView;

import org.json.JSONObject;

public class HtmlActivity extends BaseActivity2 {
    private static final String TAG= HtmlActivity.class.getSimpleName();

    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.iv_normal_right_img)
    ImageView ivNormalRightImg;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.rl_normal_toolbar)
    RelativeLayout rlNormalToolbar;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.web)
    CommonWebView web;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.webview_content)
    FrameLayout webviewContent;
    @BindView(R.id.lin_html_activity_footer)
    LinearLayout linHtmlActivityFooter;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_normal_left_txt)
    TextView tvNormalLeftTxt;
    @BindView(R.id.tv_normal_right_txt)
    TextView tvNormalRightTxt;

    /**
     * Set to the start URL in initData and to each URL that shouldOverrideUrlLoading loads itself.
     */
    protected String baseUrl;
    /**
     * current page url
     */
    protected String currentUrl;
    /**
     * url of the previous page
     */
    protected String previousUrl;

    /**
     * original url request
     */
    protected String url;
    /**
     * Overwritten in initData by the "refresh" extra; when that extra is missing, Bundle.getString
     * gives null, not this empty default.
     */
    protected String refresh = "";
    protected String title;
    /**
     * Both are cleared by resetPendingState at every page start.
     */
    private String errorUrl, errorTitle;
    /**
     * share comes from a "share" extra that start never puts in, so it stays false unless the
     * caller adds it to the intent; hasClose is set in getToolbarLayout.
     */
    private boolean share, hasClose;

    /**
     * The view binding routes both toolbar images here; only the left one has a case, and it
     * finishes the activity.
     */
    @OnClick({R.id.iv_normal_left_img, R.id.iv_normal_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img:
                finish();
                break;
        }
    }

    /**
     * These extra keys must match the ones read in getToolbarLayout and initData; hasClose decides
     * which toolbar layout is used.
     */
    public static void start(Context context, String url, String title, String refresh, boolean hasClose) {
        Intent data = new Intent(context, HtmlActivity.class);
        data.putExtra("url", url);
        data.putExtra("title", title);
        data.putExtra("refresh", refresh);
        data.putExtra("has_close", hasClose);
        context.startActivity(data);
    }

    @Override
    protected int getToolbarLayout() {
        // Besides choosing the layout, this stores hasClose as a side effect; with no extras it
        // stays false and the base toolbar layout is used.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            hasClose = data.getBoolean("has_close");
            if (hasClose) {
                return R.layout.activity_base_header;
            }
        }
        return super.getToolbarLayout();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_html;
    }

    @Override
    protected void initData(Bundle state) {
        super.initData(state);
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // A url that is already set, for example by a subclass, is kept instead of being
                // replaced by the extra.
                if (this.url == null) {
                    this.url = bundle.getString("url");
                }
                this.title = bundle.getString("title");
                this.refresh = bundle.getString("refresh");

                // The sentinel "no_title" stops this class from setting any title, both here and
                // in the WebView title callbacks.
                if (!"no_title".equals(this.title) && !TextUtils.isEmpty(bundle.getString("title")))
                    setTitle(this.title);
                this.share = bundle.getBoolean("share");
            }
            // Navigation state starts at the requested URL with no previous page.
            baseUrl = url;
            currentUrl = baseUrl;
            previousUrl = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JsCallJavaObj"})
    @Override
    protected void initView(Bundle state) {
        super.initView(state);
        // On Android 6.0 and later the content is laid out behind a transparent status bar, and
        // the header gets its background from ThemeHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
            ThemeHelper.applyTitleBarBackground(this, rlHeader);
        }
        try {
            web.requestFocus();
            web.requestFocusFromTouch();

            web.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    //keep the title no_title when it exists
                    if (!"no_title".equals(title)) {
                        // Same rule as in onReceivedTitle: with back history the page's own title
                        // wins; on the first page a non-empty passed title wins, otherwise the
                        // page title. With title "Help", the start page shows "Help" and the page
                        // after one link shows its document title.
                        if (web.canGoBack()) {
                            setTitle(web.getTitle());
                        } else if (!TextUtils.isEmpty(title)) {
                            setTitle(title);
                        } else {
                            setTitle(web.getTitle());
                        }
                    }

                    onPageFinishHook(url);
                    Logger.log("HtmlActivity", "onPageFinished url:" + url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                    // The status text and pending error fields are cleared before the hook runs,
                    // so neither carries over from the previous page.
                    setStatusText("");
                    resetPendingState();

                    Logger.log("HtmlActivity", "onPageStarted url:" + url);
                    // The hook runs before currentUrl is updated, so inside it currentUrl still
                    // names the page being left.
                    onPageStartHook(url);

                    previousUrl = currentUrl;
                    currentUrl = url;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger.log(TAG, "shouldOverrideUrlLoading url:" + url);
                    // Order matters: native handling by UrlUtils comes first, then the subclass
                    // hook, then the about:blank and tel: checks; returning true at any stage
                    // keeps the WebView from loading the URL itself.
                    boolean result = UrlUtils.shouldHandleUrl(context, url);
                    if (result) {
                        return result;
                    } else {
                        if (shouldInterceptUrl(url))
                            return true;
                        if (url.equals("about:blank")) {
                            return true;
                        }
                        // contains matches "tel:" anywhere in the string, so any URL with that
                        // text is dropped without loading, not only tel: scheme links.
                        if (url.contains("tel:")) {
                            return true;
                        }

                        // Remaining URLs are loaded here instead of by returning false, so baseUrl
                        // and the URL trackers are updated before loading starts.
                        baseUrl = url;
                        previousUrl = currentUrl;
                        currentUrl = url;

                        view.loadUrl(currentUrl);
                        return true;
                    }
                }
            });

            web.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The loading indicator is hidden when progress reaches 100, not in
                    // onPageFinished.
                    if (newProgress >= 100) {
                        hideLoading();
                    }
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String aTitle) {
                    super.onReceivedTitle(view, aTitle);
                    if (!"no_title".equals(title)) {
                        if (web.canGoBack()) {
                            setTitle(web.getTitle());
                        } else if (!TextUtils.isEmpty(title)) {
                            setTitle(title);
                        } else {
                            setTitle(web.getTitle());
                        }
                    }
                }
            });
            // Page scripts reach JsBridge methods as window.hybrid; onDestroy removes the
            // interface under the same name.
            web.addJavascriptInterface(new JsBridge(), "hybrid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadStartUrl(Bundle state) {
        // The first URL also goes through loadUrl, so native handling applies to it as well.
        super.loadStartUrl(state);
        loadUrl(url);
    }

    public void resetPendingState() {
        errorUrl = null;
        errorTitle = null;
    }

    public void loadUrl(String url) {
        // When UrlUtils handles the URL natively, nothing is loaded and currentUrl keeps its old
        // value.
        boolean result = UrlUtils.shouldHandleUrl(context, url);
        if (!result) {
            currentUrl = url;
            web.loadUrl(currentUrl);
        }
    }

    /**
     * Called from onPageStarted for every page start; a null URL returns at once.
     */
    protected void onPageStartHook(String url) {
        if (url == null)
            return;
        if (share) {

        }
    }

    /**
     * Runs at the end of onPageFinished, after the title has been set.
     */
    protected void onPageFinishHook(String url) {

    }

    /**
     * Returning true blocks a URL that UrlUtils declined; it is consulted only in
     * shouldOverrideUrlLoading, not for the start URL or loadUrl calls.
     */
    protected boolean shouldInterceptUrl(String url) {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // These null checks matter because HtmlActivity_ViewBinding.unbind sets both fields to
        // null; the bridge is removed before the WebView is destroyed.
        if (web != null) {
            web.removeAllViews();
            web.removeJavascriptInterface("hybrid");
            web.destroy();
        }

        if (webviewContent != null) {
            webviewContent.removeAllViews();
        }
    }

    private final class JsBridge {
        @JavascriptInterface
        public void showToast(String content) {
            // Shows the text from the page as a short toast, using the application context.
            Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void showJsText(final String content) {
            // quote the text as a JS string literal so it cannot break out of the call; the
            // WebView is only called on the UI thread, not on this bridge thread
            web.post(new Runnable() {
                @Override
                public void run() {
                    web.loadUrl("javascript:jsText(" + JSONObject.quote(content) + ")");
                }
            });
        }

    }
}
