package com.ralravo.picthink.frame.presenter;

import com.ralravo.picthink.frame.base.view.BaseView;
import com.ralravo.picthink.frame.di.PresenterVisitor;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and the running requests. On creation the presenter is handed to a
 * PresenterVisitor, which gives it its service.
 */
public abstract class BasePresenter {
    protected BaseView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public BasePresenter(BaseView view) {
        this.view = view;
        accept(PresenterVisitor.getInstance());
    }

    protected abstract void accept(PresenterVisitor visitor);

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void onDestroy() {
        subscriptions.clear();
    }
}
