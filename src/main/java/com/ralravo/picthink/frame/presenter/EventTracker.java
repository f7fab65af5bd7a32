/*
 * Presenter whose two requests both go through send: the service call runs on IO threads, answers
 * on the main thread, reaches the view through an HttpSubscriber built with the caller's key, and
 * is registered so onDestroy can clear it.
 */
package com.ralravo.picthink.frame.presenter;

import com.ralravo.picthink.business.biz.UserService;
import com.ralravo.picthink.frame.base.view.BaseView;
import com.ralravo.picthink.frame.di.PresenterVisitor;
import com.ralravo.picthink.frame.http.HttpSubscriber;
import com.ralravo.picthink.frame.utils.RxSchedulers;

import rx.Observable;

/**
 * Presenter for the live list and the stars' IM groups. Each reply reaches the view under the
 * caller's tag.
 */
public class EventTracker extends BasePresenter {
    /**
     * Has no initializer, so a value stored while the super constructor runs accept is not
     * overwritten once this class's fields are set up.
     */
    UserService service;

    public EventTracker(BaseView view) {
        super(view);
    }

    @Override
    protected void accept(PresenterVisitor visitor) {
        visitor.visit(this);
    }

    @SuppressWarnings("unchecked")
    private void send(String key, Observable request) {
        addSubscription(request.compose(RxSchedulers.transformer()).subscribe(new HttpSubscriber(key, this.view)));
    }

    public void getLiveList(String key, String pageNo) {
        send(key, service.getLiveList(pageNo));
    }

    public void getImGroupList(String key, String starId) {
        send(key, service.getImGroupList(starId));
    }
}
