/*
 * Inflates getLayoutId, binds ButterKnife to that view and keeps the Unbinder until onDestroyView.
 * Within onCreateView, before the view is returned, it calls the setup hooks in a fixed order.
 * onCreateView(Bundle), onViewCreated(Bundle) and onStart(Bundle) are overloads that run in that
 * sequence, not the Fragment lifecycle methods of those names. onResume calls refreshTheme, which
 * subclasses override. Request replies arrive through the BaseView callbacks, which do nothing by
 * default.
 */
package com.ralravo.picthink.frame.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.view.BaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the pages. It inflates getLayoutId, binds the views, then runs the setup hooks a page
 * overrides, in this order: initData, onCreateView, initView, onInitView, initStarGroup,
 * initContent, onViewCreated, initListener, initEvent, onStart. Replies to its requests come back
 * through the BaseView callbacks.
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    /**
     * Set in onAttach and null before it.
     */
    protected Activity activity;
    /**
     * pageIndex and pageType default to 0 and change only through their setters.
     */
    protected int pageIndex;
    protected int pageType;
    /** Theme state the pages compare with UserManager.getGender() to know when to re-theme. */
    protected String themeKey;
    protected boolean forceThemeRefresh = true;
    protected String lastGender;
    protected boolean forceRefresh = true;
    protected String themeType;
    protected boolean needRefreshTheme = true;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or the cast throws.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before the hooks so @BindView fields are ready in every hook.
        unbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
        onCreateView(savedInstanceState);
        initView(savedInstanceState);
        onInitView(savedInstanceState);
        initStarGroup(savedInstanceState);
        initContent(savedInstanceState);
        onViewCreated(savedInstanceState);
        initListener(savedInstanceState);
        initEvent(savedInstanceState);
        // This overload runs here at view creation, before Fragment.onStart().
        onStart(savedInstanceState);
        return view;
    }

    protected abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void onCreateView(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void onInitView(Bundle savedInstanceState) {
    }

    protected void initStarGroup(Bundle savedInstanceState) {
    }

    protected void initContent(Bundle savedInstanceState) {
    }

    protected void onViewCreated(Bundle savedInstanceState) {
    }

    protected void initListener(Bundle savedInstanceState) {
    }

    protected void initEvent(Bundle savedInstanceState) {
    }

    protected void onStart(Bundle savedInstanceState) {
    }

    /**
     * Each return to the page re-themes it and updates its red dot.
     */
    @Override
    public void onResume() {
        super.onResume();
        // refreshTheme runs on every resume, the first included, after the view has been created.
        refreshTheme();
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void refreshTheme() {
    }

    public void refreshRedDot() {
    }

    /**
     * Shows the dot while there are unread IM messages.
     */
    protected void updateRedDot(ImageView redDot) {
        // A null dot is skipped, for layouts that have none.
        if (redDot != null) {
            redDot.setVisibility(UserManager.hasUnreadMessage() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Pages show no loading dialog unless they override this.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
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
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was never bound.
        if (unbinder != null) {
            // Unbinding drops the view references, since a fragment in a pager or on the back
            // stack can outlive its view.
            unbinder.unbind();
        }
    }
}
