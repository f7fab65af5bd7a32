/*
 * Handles one request's stream as a Subscriber. onStart shows loading when asked, and onNext hands
 * each item to handleResult as a Result. A null or refused Result becomes a BizException routed to
 * onError. A successful one records its page and calls onSuccess, which calls the view's
 * onPageSuccess or onDataLoaded under the key. onCompleted or onError hides the loading, and
 * onError can toast the message before passing the error to the view.
 */
package com.ralravo.picthink.frame.http;

import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.base.view.BaseView;

import rx.Subscriber;

/**
 * Delivers one request's Result to its view under the request's key: data to onSuccess (which
 * passes it on to the view), a refused reply or a network failure to onError.
 */
public class HttpSubscriber extends Subscriber<Object> {
    protected final String key;
    protected final BaseView view;
    /**
     * showLoading and showToast default to false and are meant to be set before subscribing.
     */
    private boolean showLoading;
    private boolean showToast;
    private Page page;

    public HttpSubscriber(String key, BaseView view) {
        this.key = key;
        this.view = view;
    }

    /**
     * Returns this, so the setters can be chained.
     */
    public HttpSubscriber setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public HttpSubscriber setShowToast(boolean showToast) {
        this.showToast = showToast;
        return this;
    }

    @Override
    public void onStart() {
        if (showLoading && view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(Object o) {
        // Every item emitted must be a Result.
        handleResult((Result) o);
    }

    public void handleResult(Result result) {
        if (result == null) {
            // A null reply counts as refused with code -1. Its empty message means no toast.
            onError(new BizException(-1, "", null));
        } else if (!result.isSuccess()) {
            // The server's code, message and data travel in the exception for onError handlers to
            // read.
            onError(new BizException(result.getCode(), result.getMsg(), result.getData()));
        } else {
            // page is saved before onSuccess reads it, including in subclasses that override
            // onSuccess.
            page = result.getPage();
            onSuccess(result.getData());
        }
    }

    public void onSuccess(Object data) {
        if (view == null) {
            return;
        }
        // A paged list reply goes to onPageSuccess(key, data, page), and a plain reply to
        // onDataLoaded(key, data).
        if (page != null) {
            view.onPageSuccess(key, data, page);
        } else {
            view.onDataLoaded(key, data);
        }
    }

    @Override
    public void onCompleted() {
        // Rx calls onCompleted only after success, so onError hides the loading itself.
        if (showLoading && view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A toast appears only when requested and the message is non-empty.
        if (showToast && e.getMessage() != null && !e.getMessage().isEmpty()) {
            ToastUtils.show(e.getMessage());
        }
        if (view != null) {
            if (showLoading) {
                view.hideLoading();
            }
            view.onError(key, e);
        }
    }
}
