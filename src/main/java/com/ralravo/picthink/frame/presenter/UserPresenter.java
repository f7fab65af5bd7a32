/*
 * Turns each screen request into a call on the injected UserService and hands the reply back to
 * the view through an HttpSubscriber. Every request method follows one path: build the service
 * observable, apply RxSchedulers.transformer(), subscribe a subscriber tagged with the caller's
 * key and the current view, then register the subscription with addSubscription. Many methods send
 * the signed-in user's id as a decimal string and do nothing at all when nobody is signed in.
 * Others send "" in place of the id when signed out. Two subscribers chain follow-up requests and
 * write into UserManager. Saving a user's info triggers an info-level fetch, and following someone
 * triggers a follow-count fetch that sets the sex filter.
 */
package com.ralravo.picthink.frame.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralravo.picthink.business.biz.UserService;
import com.ralravo.picthink.business.biz.bean.AttentionBean;
import com.ralravo.picthink.business.biz.bean.FollowCountSexBean;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.base.view.BaseView;
import com.ralravo.picthink.frame.di.PresenterVisitor;
import com.ralravo.picthink.frame.http.HttpSubscriber;
import com.ralravo.picthink.frame.http.Result;
import com.ralravo.picthink.frame.utils.RxSchedulers;

/**
 * Every public method returns at once and reports back only through the subscriber it creates.
 * Nothing is returned to the caller, so the caller learns the outcome only through the key it
 * passed in.
 */
public class UserPresenter extends BasePresenter {
    /**
     * Package-private so that UserPresenterInjector can assign it. It is null until then, and
     * every request method below dereferences it, so injection must happen before the first
     * request.
     */
    UserService service;

    /**
     * Only the view is set here; the service field stays empty until it is injected separately.
     */
    public UserPresenter(BaseView view) {
        super(view);
    }

    /**
     * This is a double-dispatch hook. Because this has static type UserPresenter at that point,
     * the visitor's UserPresenter overload of visit is the one selected.
     */
    @Override
    protected void accept(PresenterVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * The op string is passed straight to the service as the only request argument. With save true
     * and a non-null UserBean in the reply, the user is stored in UserManager and an info-level
     * fetch follows. With save false, the reply only reaches the view.
     */
    public void fetchUserInfo(final String key, String op, final boolean save) {
        // The shared pattern is that compose applies the scheduler transformer before subscribe,
        // so the threads are fixed before the request starts. addSubscription keeps the returned
        // subscription in the presenter.
        addSubscription(service.fetchUserInfo(op)
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        // Each emission is expected to be a Result. Any other type would make this
                        // cast throw a ClassCastException.
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        // The base handling runs first, so the view sees the reply before the user
                        // is saved and the info-level request starts.
                        super.handleResult(result);
                        UserBean data = (UserBean)result.getData();
                        // Both conditions must hold. A null data field, or a call made with save
                        // false, leaves UserManager untouched and starts no second request.
                        if (data != null && save) {
                            UserManager.saveUser(data);
                            // The key "infoLevel" is the one value for which fetchInfoLevel's
                            // subscriber writes the level into UserManager. Passing any other key
                            // here would deliver the level without storing it.
                            fetchInfoLevel("infoLevel");
                        }

                    }
                }));
    }

    /**
     * This does nothing when signed out. When signed in, it uses the own user id as op, so for id
     * 1024 it calls fetchUserInfo(key, "1024", true). The reply is therefore always saved and
     * followed by the info-level fetch.
     */
    public void fetchSelfInfo(String key) {
        if (UserManager.isLogin()) {
            this.fetchUserInfo(key, "" + UserManager.getUser().getUserId(), true);
        }
    }

    /**
     * The handleResult override only calls super, so the reply is handled entirely by
     * HttpSubscriber's own logic. No user id is sent, and the request runs whether or not anyone
     * is signed in.
     */
    public void getHomeBanner(String key) {
        addSubscription(service.getHomeBanner()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * This is the same pass-through pattern as getHomeBanner, using the service's find-banner
     * endpoint.
     */
    public void getFindBanner(String key) {
        addSubscription(service.getFindBanner()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * The service call takes no arguments, so the reply does not depend on the signed-in user.
     */
    public void getB2cH5Url(String key) {
        addSubscription(service.getB2cH5Url()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * This and the list fetches that follow take no user id and no sign-in check. Each only
     * forwards the reply through the base handleResult.
     */
    public void fetchTopList(String key) {
        addSubscription(service.fetchTopList()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * This is a parameterless request, and its reply is forwarded unchanged under the given key.
     */
    public void fetchRankList(String key) {
        addSubscription(service.fetchRankList()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * This is a parameterless request with a pass-through subscriber, like fetchTopList.
     */
    public void fetchFeaturedList(String key) {
        addSubscription(service.fetchFeaturedList()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * This is a parameterless request, and its reply goes straight to the base handling.
     */
    public void fetchTagList(String key) {
        addSubscription(service.fetchTagList()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * This is a parameterless request, and its reply goes straight to the base handling.
     */
    public void fetchCategoryList(String key) {
        addSubscription(service.fetchCategoryList()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * This is a parameterless request, and it runs regardless of sign-in state.
     */
    public void fetchNoticeList(String key) {
        addSubscription(service.fetchNoticeList()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * Unlike most methods here, this subscriber overrides onSuccess as well as onNext. That lets
     * it inspect the unwrapped Integer level after the base class has handled the Result.
     */
    public void fetchInfoLevel(final String key) {
        addSubscription(service.fetchInfoLevel()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onSuccess(Object o) {
                        // The success value must be an Integer. The cast funnels it into
                        // handleInteger, where the storing rule lives.
                        this.handleInteger((Integer)o);
                    }

                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }

                    public void handleInteger(Integer infoLevel) {
                        // The value is passed to the base onSuccess first, so the view gets the
                        // level whatever the key is.
                        super.onSuccess(infoLevel);
                        // The level is stored only for the exact key "infoLevel", and only when it
                        // is non-null. Any other key, or a null level, reaches the view but leaves
                        // UserManager unchanged.
                        if ("infoLevel".equals(key) && infoLevel != null) {
                            UserManager.saveInfoLevel(infoLevel);
                        }

                    }
                }));
    }

    /**
     * This is a parameterless request with pass-through handling.
     */
    public void fetchSettingList(String key) {
        addSubscription(service.fetchSettingList()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * No user id is sent even though the name suggests per-user data, so which user is meant is
     * left to the service call itself.
     */
    public void fetchHistoryList(String key) {
        addSubscription(service.fetchHistoryList()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * This is a parameterless request, and its reply reaches the view under the given key.
     */
    public void getLatestVersion(String key) {
        addSubscription(service.getLatestVersion()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * When signed out, no request is made and the view receives no callback. When signed in, the
     * numeric user id is turned into a string by concatenation, so 7 becomes "7".
     */
    public void fetchMyPhotos(String key) {
        if (UserManager.isLogin()) {
            addSubscription(service.fetchMyPhotos("" + UserManager.getUser().getUserId())
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * This is gated on sign-in the same way as fetchMyPhotos. The only argument is the own user id
     * as a string.
     */
    public void fetchMyAlbums(String key) {
        if (UserManager.isLogin()) {
            addSubscription(service.fetchMyAlbums("" + UserManager.getUser().getUserId())
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * This has no sign-in check and sends no user id, unlike the other "my" fetches above.
     */
    public void fetchMyFavorites(String key) {
        addSubscription(service.fetchMyFavorites()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * The request is skipped silently when signed out. The content is forwarded unchanged after
     * the own user id.
     */
    public void submitRequest(String key, String content) {
        if (UserManager.isLogin()) {
            addSubscription(service.submitRequest("" + UserManager.getUser().getUserId(), content)
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * The service call receives its arguments in a different order from this method's parameters.
     * The own user id is inserted fourth, between photoId and content.
     */
    public void uploadRecord(String key, String title, String albumId, String photoId, String content) {
        if (UserManager.isLogin()) {
            addSubscription(service.uploadRecord(title, albumId, photoId, "" + UserManager.getUser().getUserId(), content)
                    .compose(RxSchedulers.transformer())
                    .subscribe((new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }).setShowLoading(true)));
        }
    }

    /**
     * The first argument is the signed-in user and the second is the user to block. The call is
     * skipped when signed out.
     */
    public void blockUser(String key, String userId) {
        if (UserManager.isLogin()) {
            addSubscription(service.blockUser("" + UserManager.getUser().getUserId(), userId)
                    .compose(RxSchedulers.transformer())
                    .subscribe((new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                            // After the base handling, the server's message is always shown
                            // through ToastUtils, whatever the result says. setShowToast(true) is
                            // also set on this subscriber.
                            ToastUtils.show(result.getMsg());
                        }
                    }).setShowToast(true)));
        }
    }

    /**
     * type is passed through unchanged between the user id and the page number.
     */
    public void getBalanceOfPayments(String key, String type, String pageNo) {
        // The own id goes first, then type and pageNo, both unchanged. setShowToast(true) is
        // applied, and nothing is sent when signed out.
        if (UserManager.isLogin()) {
            addSubscription(service.getBalanceOfPayments("" + UserManager.getUser().getUserId(), type, pageNo)
                    .compose(RxSchedulers.transformer())
                    .subscribe((new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }).setShowToast(true)));
        }
    }

    /**
     * This takes the same arguments as blockUser. The difference is that it adds no toast and no
     * subscriber flags, so the reply goes only through the base handling.
     */
    public void unblockUser(String key, String userId) {
        if (UserManager.isLogin()) {
            addSubscription(service.unblockUser("" + UserManager.getUser().getUserId(), userId)
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * Both setShowLoading(true) and setShowToast(true) are applied to the subscriber. Keyword,
     * category and sortBy are forwarded unchanged after the own user id.
     */
    public void searchAlbums(String key, String keyword, String category, String sortBy) {
        if (UserManager.isLogin()) {
            addSubscription(service.searchAlbums("" + UserManager.getUser().getUserId(), keyword, category, sortBy)
                    .compose(RxSchedulers.transformer())
                    .subscribe((new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }).setShowLoading(true).setShowToast(true)));
        }
    }

    /**
     * This mirrors searchAlbums with the photo search endpoint, including the same two subscriber
     * flags and the sign-in gate.
     */
    public void searchPhotos(String key, String keyword, String category, String sortBy) {
        if (UserManager.isLogin()) {
            addSubscription(service.searchPhotos("" + UserManager.getUser().getUserId(), keyword, category, sortBy)
                    .compose(RxSchedulers.transformer())
                    .subscribe((new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }).setShowLoading(true).setShowToast(true)));
        }
    }

    /**
     * A page of all the stars, each marked whether the signed-in user follows it.
     */
    public void getStarList(String key, String pageNo) {
        // The request is skipped when signed out. The subscriber has setShowLoading(true) applied
        // before subscribing.
        if (UserManager.isLogin()) {
            addSubscription(service.getStarList("" + UserManager.getUser().getUserId(), pageNo)
                    .compose(RxSchedulers.transformer())
                    .subscribe((new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }).setShowLoading(true)));
        }
    }

    /**
     * This refuses to follow yourself. The request is sent only when userId differs from the own
     * id written as a string. For example, with own id 42, a userId of "42" sends nothing, while
     * "43" sends the follow request.
     */
    public void followUser(String key, final String userId) {
        if (UserManager.isLogin() && (UserManager.getUser() == null || !(UserManager.getUser().getUserId() + "").equals(userId))) {
            addSubscription(service.followUser("" + UserManager.getUser().getUserId(), userId)
                    .compose(RxSchedulers.transformer())
                    .subscribe((new HttpSubscriber(key, this.view) {
                        @Override
                        public void onSuccess(Object o) {
                            // The success value is expected to be an AttentionBean, and it is
                            // routed to handleAttention.
                            this.handleAttention((AttentionBean)o);
                        }

                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }

                        public void handleAttention(AttentionBean attentionBean) {
                            // The base onSuccess runs first. Then the follow counts are refetched
                            // with the key "myFollowCountBySex", which is the only key that
                            // updates the sex filter, so a successful follow can change that
                            // filter.
                            super.onSuccess(attentionBean);
                            fetchFollowCountBySex("myFollowCountBySex");
                        }
                    }).setShowLoading(true)));
        }
    }

    /**
     * This is a paged request; pageNo is passed through unchanged after the own user id. Nothing
     * is sent when signed out.
     */
    public void getMyFollowStars(String key, String pageNo) {
        if (UserManager.isLogin()) {
            addSubscription(service.getMyFollowStars("" + UserManager.getUser().getUserId(), pageNo)
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * The own user id and starId are sent, and the reply goes only through the base handling.
     */
    public void clockIn(String key, String starId) {
        if (UserManager.isLogin()) {
            addSubscription(service.clockIn("" + UserManager.getUser().getUserId(), starId)
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * This has the same shape as clockIn, using the clock-out endpoint.
     */
    public void clockOut(String key, String starId) {
        if (UserManager.isLogin()) {
            addSubscription(service.clockOut("" + UserManager.getUser().getUserId(), starId)
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * The Context parameter exists only so this subscriber can show an Android Toast of the server
     * message. The subscriber also has setShowToast(true) applied.
     */
    public void billboard(final String key, String starId, final Context context) {
        if (UserManager.isLogin()) {
            addSubscription(service.billboard("" + UserManager.getUser().getUserId(), starId)
                    .compose(RxSchedulers.transformer())
                    .subscribe((new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                            // A null result skips the Toast, because result.getMsg() would
                            // otherwise be called on null.
                            if (result != null) {
                                Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).setShowToast(true)));
        }
    }

    /**
     * The request pairs the own user id with starId. It is skipped when signed out.
     */
    public void getHomeStarDetails(String key, String starId) {
        if (UserManager.isLogin()) {
            addSubscription(service.getHomeStarDetails("" + UserManager.getUser().getUserId(), starId)
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * This is a parameterless request with pass-through handling and no sign-in check.
     */
    public void fetchTopicList(String key) {
        addSubscription(service.fetchTopicList()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * Drafts are requested for the own user id only, and nothing is sent when signed out.
     */
    public void fetchMyDrafts(String key) {
        if (UserManager.isLogin()) {
            addSubscription(service.fetchMyDrafts("" + UserManager.getUser().getUserId())
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * Both the own user id and the userId argument are sent, in that order.
     */
    public void fetchMyNotifications(String key, String userId) {
        if (UserManager.isLogin()) {
            addSubscription(service.fetchMyNotifications("" + UserManager.getUser().getUserId(), userId)
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * This is gated on photoId rather than on sign-in. A null or empty photoId sends nothing,
     * while the token is forwarded as given, even if it is empty.
     */
    public void fetchPhotoDetail(String key, String photoId, String token) {
        if (!TextUtils.isEmpty(photoId)) {
            addSubscription(service.fetchPhotoDetail(photoId, token)
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }

    }

    /**
     * This works when signed out by sending "" in place of the user id. The next argument is
     * forwarded unchanged for paging.
     */
    public void fetchAlbumComments(String key, String albumId, String next) {
        addSubscription(service.fetchAlbumComments(albumId, UserManager.isLogin() ? "" + UserManager.getUser().getUserId() : "", next)
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * This uses the same optional-user rule as fetchAlbumComments: the own id when signed in, ""
     * otherwise.
     */
    public void fetchPhotoComments(String key, String photoId, String next) {
        addSubscription(service.fetchPhotoComments(photoId, UserManager.isLogin() ? "" + UserManager.getUser().getUserId() : "", next)
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * The tag id comes first, then the optional user id ("" when signed out), then the paging
     * argument next.
     */
    public void fetchTagPhotos(String key, String tagId, String next) {
        addSubscription(service.fetchTagPhotos(tagId, UserManager.isLogin() ? "" + UserManager.getUser().getUserId() : "", next)
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * The user id is optional here, while the device and advert ids are always sent. A click is
     * therefore reported even when nobody is signed in.
     */
    public void homeBannerClick(String key, String deviceId, String advertId) {
        addSubscription(service.homeBannerClick(deviceId, UserManager.isLogin() ? "" + UserManager.getUser().getUserId() : "", advertId)
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * This is the same optional-user click report as homeBannerClick, sent to the find-banner
     * endpoint.
     */
    public void findBannerClick(String key, String deviceId, String advertId) {
        addSubscription(service.findBannerClick(deviceId, UserManager.isLogin() ? "" + UserManager.getUser().getUserId() : "", advertId)
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * After the base handling, the server message is always toasted, so the user sees the outcome
     * of posting. Nothing is sent when signed out.
     */
    public void addComment(String key, String objectId, String content) {
        if (UserManager.isLogin()) {
            addSubscription(service.addComment("" + UserManager.getUser().getUserId(), objectId, content)
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                            ToastUtils.show(result.getMsg());
                        }
                    }));
        }
    }

    /**
     * Unlike most per-user calls, this one is not gated. When signed out it sends "" as the user
     * id.
     */
    public void fetchMyCoins(String key) {
        addSubscription(service.fetchMyCoins(UserManager.isLogin() ? "" + UserManager.getUser().getUserId() : "")
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * The optional user id ("" when signed out) is followed by first, category and sortBy, which
     * are passed through unchanged.
     */
    public void fetchAlbumDetail(String key, String first, String category, String sortBy) {
        addSubscription(service.fetchAlbumDetail(UserManager.isLogin() ? "" + UserManager.getUser().getUserId() : "", first, category, sortBy)
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * The optional user id comes first, and the three filter arguments follow in the same order as
     * the parameters.
     */
    public void fetchRanking(String key, String category, String sortBy, String timeFrame) {
        addSubscription(service.fetchRanking(UserManager.isLogin() ? "" + UserManager.getUser().getUserId() : "", category, sortBy, timeFrame)
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * This is a parameterless request with pass-through handling.
     */
    public void fetchBanners(String key) {
        addSubscription(service.fetchBanners()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * Only the token is sent. It is not checked for null or empty, unlike photoId in
     * fetchPhotoDetail.
     */
    public void fetchCategoryPhotos(String key, String token) {
        addSubscription(service.fetchCategoryPhotos(token)
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * Only the token is sent, and the reply is forwarded as-is.
     */
    public void fetchTagDetail(String key, String token) {
        addSubscription(service.fetchTagDetail(token)
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * The own id and the rated user's id are sent. The server message is always toasted after the
     * base handling.
     */
    public void rateUser(String key, String rateUserId) {
        if (UserManager.isLogin()) {
            addSubscription(service.rateUser("" + UserManager.getUser().getUserId(), rateUserId)
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                            ToastUtils.show(result.getMsg());
                        }
                    }));
        }
    }

    /**
     * Records are fetched for the own user id, and nothing is sent when signed out.
     */
    public void fetchMyRecords(String key) {
        if (UserManager.isLogin()) {
            addSubscription(service.fetchMyRecords("" + UserManager.getUser().getUserId())
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * When signed out, the sex filter is reset to "normal" with no request. When signed in, the
     * counts are fetched and, for the key "myFollowCountBySex" only, turned into a filter.
     */
    public void fetchFollowCountBySex(final String key) {
        if (!UserManager.isLogin()) {
            // This is the signed-out default. The filter never keeps a stale value after sign-out,
            // provided this method is called.
            UserManager.setSexFilter("normal");
        } else {
            addSubscription(service.fetchFollowCountBySex("" + UserManager.getUser().getUserId())
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onSuccess(Object o) {
                            // The success value is expected to be a FollowCountSexBean, and it is
                            // handed to handleFollowCount.
                            this.handleFollowCount((FollowCountSexBean)o);
                        }

                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }

                        public void handleFollowCount(FollowCountSexBean followCountBySex) {
                            // The counts reach the view through the base onSuccess before any
                            // filter change. This happens for every key.
                            super.onSuccess(followCountBySex);
                            // Any other key only delivers the counts. The filter is left
                            // untouched.
                            if ("myFollowCountBySex".equals(key)) {

                                // The filter favours the less-followed side. Equal counts give
                                // "normal". More men than women gives "women", so 5 men and 3
                                // women yields "women". More women than men gives "men".
                                if (followCountBySex.getWomen() == followCountBySex.getMen()) {
                                    UserManager.setSexFilter("normal");
                                } else if (followCountBySex.getMen() > followCountBySex.getWomen()) {
                                    UserManager.setSexFilter("women");
                                } else if (followCountBySex.getWomen() > followCountBySex.getMen()) {
                                    UserManager.setSexFilter("men");
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * The optional user id ("" when signed out) leads, followed by the five search arguments in
     * parameter order.
     */
    public void fetchSearchResults(String key, String searchWord, String category, String type, String resultType, String next) {
        addSubscription(service.fetchSearchResults(UserManager.isLogin() ? "" + UserManager.getUser().getUserId() : "", searchWord, category, type, resultType, next)
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * Album, camera brand and camera model are forwarded after the own id. setShowToast(true) is
     * applied, and nothing is sent when signed out.
     */
    public void fetchRecentPhotos(String key, String album, String cameraBrand, String cameraModel) {
        if (UserManager.isLogin()) {
            addSubscription(service.fetchRecentPhotos("" + UserManager.getUser().getUserId(), album, cameraBrand, cameraModel)
                    .compose(RxSchedulers.transformer())
                    .subscribe((new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }).setShowToast(true)));
        }
    }

    /**
     * No onNext override is added, so HttpSubscriber's own methods handle the reply directly. The
     * request is skipped when signed out.
     */
    public void getRechargeList(String key) {
        if (UserManager.isLogin()) {
            addSubscription(service.getRechargeList("" + UserManager.getUser().getUserId())
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view)));
        }
    }

    /**
     * This sends the own id and the chosen recharge id. The reply goes to a plain HttpSubscriber.
     */
    public void weixinPay(String key, String rechargeId) {
        if (UserManager.isLogin()) {
            addSubscription(service.weixinPay("" + UserManager.getUser().getUserId(), rechargeId)
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view)));
        }
    }

    /**
     * This sends the own id with the orderId, so the reply matches that order. It is skipped when
     * signed out.
     */
    public void weixinPayResult(String key, String orderId) {
        if (UserManager.isLogin()) {
            addSubscription(service.weixinPayResult("" + UserManager.getUser().getUserId(), orderId)
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view)));
        }
    }

    /**
     * Signs in with a phone number (or user ID) and its code; the reply is the user with their IM
     * signature. A refusal is toasted.
     */
    public void login(String key, String phone, String code) {
        // There is no sign-in gate, since this is how a session starts. Nothing in this presenter
        // stores the returned user, so the reply reaches the view only through the plain
        // subscriber.
        addSubscription(service.login(phone, code)
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view).setShowToast(true)));
    }

    /**
     * This is a parameterless request with pass-through handling.
     */
    public void fetchRankingFirst(String key) {
        addSubscription(service.fetchRankingFirst()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * This is a parameterless request with pass-through handling and no sign-in check.
     */
    public void fetchFindList(String key) {
        addSubscription(service.fetchFindList()
                .compose(RxSchedulers.transformer())
                .subscribe(new HttpSubscriber(key, this.view) {
                    @Override
                    public void onNext(Object o) {
                        this.handleResult((Result)o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * A user's home page as the signed-in user sees it.
     */
    public void getHomePageInfo(String key, String userId) {
        // The own id comes first, then the userId of the page being viewed. Nothing is sent when
        // signed out.
        if (UserManager.isLogin()) {
            addSubscription(service.getHomePageInfo("" + UserManager.getUser().getUserId(), userId)
                    .compose(RxSchedulers.transformer())
                    .subscribe(new HttpSubscriber(key, this.view) {
                        @Override
                        public void onNext(Object o) {
                            this.handleResult((Result)o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    @Override
    public void onDestroy() {
        // The base clean-up runs before the view is cleared, so it still sees the view.
        super.onDestroy();
        // Dropping the reference means the presenter no longer holds the view. Subscribers created
        // earlier got the view at construction time, so this line does not change what they hold.
        this.view = null;
    }
}
