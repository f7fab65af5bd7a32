package com.ralravo.picthink.frame.base.view;

import com.ralravo.picthink.business.biz.bean.Page;

/**
 * What every presenter talks to. Each request's reply comes back under the tag the caller gave it:
 * a paged reply to onPageSuccess, any other to onDataLoaded, a failure to onError.
 */
public interface BaseView {

    void onDataLoaded(String tag, Object data);

    void onPageSuccess(String tag, Object data, Page page);

    void onError(String tag, Throwable e);

    void showLoading();

    void hideLoading();
}
