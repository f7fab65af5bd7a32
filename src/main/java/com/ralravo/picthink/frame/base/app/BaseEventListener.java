package com.ralravo.picthink.frame.base.app;

import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.frame.base.view.BaseView;

/**
 * A BaseView for holders and other non-screen callers: each callback does nothing until a caller
 * overrides the one it needs.
 */
public class BaseEventListener implements BaseView {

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
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
