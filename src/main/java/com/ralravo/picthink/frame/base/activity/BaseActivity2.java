package com.ralravo.picthink.frame.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.frame.base.view.BaseView;

import butterknife.ButterKnife;

/**
 * Base of the screens. It sets the layout (getLayoutId, or the toolbar layout above the content
 * layout), binds the views, then runs the setup hooks a screen overrides, in this order:
 * initTheme before the layout; then setupStatusBar, initWindow, initParams, initPresenter,
 * initData, initTitle, initView, initShopUrl, setupWebView, initRecycler, initAdapter, initList,
 * setupStarGroupList, afterInitViews, initListener, requestStoragePermissions, loadStartUrl,
 * afterInitData, onLateInit. Replies to its requests come back through the BaseView callbacks.
 */
public abstract class BaseActivity2 extends AppCompatActivity implements BaseView {
    protected Context context;
    protected LayoutInflater layoutInflater;
    /** Set by MainActivity when the signed-in user changes; the tabs are rebuilt while true. */
    protected boolean needsRebuild = true;
    protected String lastUserId;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        layoutInflater = LayoutInflater.from(this);
        initTheme();
        setContentView(createContentView());
        ButterKnife.bind(this);
        setupStatusBar();
        initWindow(savedInstanceState);
        initParams(savedInstanceState);
        initPresenter(savedInstanceState);
        initData(savedInstanceState);
        initTitle(savedInstanceState);
        initView(savedInstanceState);
        initShopUrl(savedInstanceState);
        setupWebView(savedInstanceState);
        initRecycler(savedInstanceState);
        initAdapter(savedInstanceState);
        initList(savedInstanceState);
        setupStarGroupList(savedInstanceState);
        afterInitViews(savedInstanceState);
        initListener(savedInstanceState);
        requestStoragePermissions(savedInstanceState);
        loadStartUrl(savedInstanceState);
        afterInitData(savedInstanceState);
        onLateInit(savedInstanceState);
    }

    /**
     * The screen's own layout when getLayoutId names one, else the toolbar layout above the
     * content layout.
     */
    protected View createContentView() {
        if (getLayoutId() != 0) {
            return layoutInflater.inflate(getLayoutId(), null);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        layoutInflater.inflate(getToolbarLayout(), root, true);
        View content = layoutInflater.inflate(getContentLayout(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getToolbarLayout() {
        return R.layout.activity_base_header;
    }

    protected int getContentLayout() {
        return 0;
    }

    protected void initTheme() {
    }

    protected void setupStatusBar() {
    }

    protected void initWindow(Bundle savedInstanceState) {
    }

    protected void initParams(Bundle savedInstanceState) {
    }

    protected void initPresenter(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initTitle(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initShopUrl(Bundle savedInstanceState) {
    }

    protected void setupWebView(Bundle savedInstanceState) {
    }

    protected void initRecycler(Bundle savedInstanceState) {
    }

    protected void initAdapter(Bundle savedInstanceState) {
    }

    protected void initList(Bundle savedInstanceState) {
    }

    protected void setupStarGroupList(Bundle savedInstanceState) {
    }

    protected void afterInitViews(Bundle savedInstanceState) {
    }

    protected void initListener(Bundle savedInstanceState) {
    }

    protected void requestStoragePermissions(Bundle savedInstanceState) {
    }

    protected void loadStartUrl(Bundle savedInstanceState) {
    }

    protected void afterInitData(Bundle savedInstanceState) {
    }

    protected void onLateInit(Bundle savedInstanceState) {
    }

    /**
     * Writes the title bar's title, when the layout has one.
     */
    public void setTitle(String title) {
        TextView titleView = findViewById(R.id.tv_normal_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Writes the status line under the title, when the layout has one.
     */
    public void setStatusText(String text) {
        TextView statusView = findViewById(R.id.tv_status);
        if (statusView != null) {
            statusView.setText(text);
            statusView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
    }

    @Override
    public void onPageSuccess(String tag, Object data, Page page) {
    }

    @Override
    public void onError(String tag, Throwable e) {
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
