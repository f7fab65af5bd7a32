/*
 * Presenter that turns each screen action into one request: every public method passes its
 * arguments unchanged to the service method of the same name and hands the resulting Observable,
 * with the caller's key, to send. send moves the work to IO threads, brings the reply back on the
 * main thread and registers the subscription with BasePresenter, so onDestroy clears every request
 * still running. Nothing is cached, merged or deduplicated, so repeated calls send repeated
 * requests.
 */
package com.ralravo.picthink.frame.presenter;

import com.ralravo.picthink.business.biz.UserService;
import com.ralravo.picthink.frame.base.view.BaseView;
import com.ralravo.picthink.frame.di.PresenterVisitor;
import com.ralravo.picthink.frame.http.HttpSubscriber;
import com.ralravo.picthink.frame.utils.RxSchedulers;

import rx.Observable;

/**
 * Presenter for the lists and the actions on their items. Each reply reaches the view under the
 * caller's tag; paged replies carry their Page.
 */
public class ListPresenter extends BasePresenter {
    /**
     * Has no initializer, so a value stored while the super constructor runs accept survives;
     * adding an initializer, even null, would overwrite it after super returns.
     */
    UserService service;

    /**
     * BasePresenter's constructor stores the view and calls accept before any code of this class
     * runs, so service is not yet usable inside accept.
     */
    public ListPresenter(BaseView view) {
        super(view);
    }

    @Override
    protected void accept(PresenterVisitor visitor) {
        // Dispatches to the visitor's overload for ListPresenter; every request method below
        // dereferences service, so it must hold a value before the first call.
        visitor.visit(this);
    }

    /**
     * The raw Observable lets one helper serve replies of every type; compose and subscribe then
     * raise unchecked warnings, which are suppressed here.
     */
    @SuppressWarnings("unchecked")
    private void send(String key, Observable request) {
        // A new HttpSubscriber per request binds the reply to key and to the view held at send
        // time; adding the subscription lets onDestroy clear it so it stops delivering to that
        // view.
        addSubscription(request.compose(RxSchedulers.transformer()).subscribe(new HttpSubscriber(key, this.view)));
    }

    public void getInviteDetail(String key) {
        send(key, service.getInviteDetail());
    }

    public void fillInviteCode(String key, String code, String deviceId) {
        send(key, service.fillInviteCode(code, deviceId));
    }

    /**
     * Unlike the other paged calls, pageNo is an int here and is handed to the service as an int.
     */
    public void getInviteRecordList(String key, int pageNo) {
        send(key, service.getInviteRecordList(pageNo));
    }

    public void loadInfoDetail(String key, String infoId, String deviceId) {
        send(key, service.loadInfoDetail(infoId, deviceId));
    }

    public void loadDetail(String key, String voteId, String deviceId) {
        send(key, service.loadDetail(voteId, deviceId));
    }

    public void loadJubaoReasons(String key, String type) {
        send(key, service.loadJubaoReasons(type));
    }

    /**
     * type, targetId and reasonId are forwarded as given; this layer does not check them against
     * the reasons loaded by loadJubaoReasons.
     */
    public void reportJubao(String key, String type, String targetId, String reasonId, String reason) {
        send(key, service.reportJubao(type, targetId, reasonId, reason));
    }

    public void loadComments(String key, String infoId, String pageNo) {
        send(key, service.loadComments(infoId, pageNo));
    }

    /**
     * parentId is passed through untouched, whether it names a parent comment or not; the service
     * receives exactly the caller's values.
     */
    public void sendComment(String key, String infoId, String parentId, String content, String deviceId) {
        send(key, service.sendComment(infoId, parentId, content, deviceId));
    }

    /**
     * Each call sends its own request: two quick taps send two likes, and both replies come back
     * under the same key.
     */
    public void likeComment(String key, String commentId, String deviceId) {
        send(key, service.likeComment(commentId, deviceId));
    }

    public void deleteComment(String key, String commentId) {
        send(key, service.deleteComment(commentId));
    }

    public void getSonCommentList(String key, String commentId, String pageNo) {
        send(key, service.getSonCommentList(commentId, pageNo));
    }

    public void likeInformation(String key, String infoId, String deviceId) {
        send(key, service.likeInformation(infoId, deviceId));
    }

    public void collectInformation(String key, String infoId) {
        send(key, service.collectInformation(infoId));
    }

    /**
     * All chosen options travel in the single optionIds string, passed to the service unchanged.
     */
    public void submitVote(String key, String voteId, String optionIds) {
        send(key, service.submitVote(voteId, optionIds));
    }

    public void getInfoGiftRankList(String key, String infoId, String pageNo) {
        send(key, service.getInfoGiftRankList(infoId, pageNo));
    }

    public void getGiftRankList(String key, String anchorId, String pageNo) {
        send(key, service.getGiftRankList(anchorId, pageNo));
    }

    public void getSupportDetail(String key, String supportId, String deviceId) {
        send(key, service.getSupportDetail(supportId, deviceId));
    }

    public void getSupportCommentList(String key, String supportId, String pageNo) {
        send(key, service.getSupportCommentList(supportId, pageNo));
    }

    public void postSupportComment(String key, String supportId, String parentId, String content, String deviceId) {
        send(key, service.postSupportComment(supportId, parentId, content, deviceId));
    }

    public void likeSupportComment(String key, String commentId, String deviceId) {
        send(key, service.likeSupportComment(commentId, deviceId));
    }

    public void deleteSupportComment(String key, String commentId) {
        send(key, service.deleteSupportComment(commentId));
    }

    public void getSupportRankList(String key, String supportId, String pageNo) {
        send(key, service.getSupportRankList(supportId, pageNo));
    }

    public void likeSupport(String key, String supportId, String deviceId) {
        send(key, service.likeSupport(supportId, deviceId));
    }

    public void collectSupport(String key, String supportId) {
        send(key, service.collectSupport(supportId));
    }

    public void getSauceList(String key) {
        send(key, service.getSauceList());
    }

    public void supportSauce(String key, String supportId, String sauceId) {
        send(key, service.supportSauce(supportId, sauceId));
    }

    /**
     * Delegates with from set to null, for callers that do not say whose home starId belongs to.
     */
    public void fetchRecommendList(String key, String pageNo, String starId, String type) {
        fetchRecommendList(key, pageNo, starId, type, null);
    }

    /** A home's list: from ("star" or "normal_user") tells whose home starId is. */
    public void fetchRecommendList(String key, String pageNo, String starId, String type, String from) {
        // Both overloads end here, so a change to this request needs making only once.
        send(key, service.fetchRecommendList(pageNo, starId, type, from));
    }

    public void likeVote(String key, String voteId, String deviceId) {
        send(key, service.likeVote(voteId, deviceId));
    }

    public void getSystemMessageList(String key) {
        send(key, service.getSystemMessageList());
    }

    public void getSystemMessageDetail(String key, String id) {
        send(key, service.getSystemMessageDetail(id));
    }

    public void getInfoList(String key, String type, String pageNo) {
        send(key, service.getInfoList(type, pageNo));
    }

    /**
     * Like deleteInformation below, the view learns the outcome only from the reply delivered
     * under key; nothing local changes here.
     */
    public void setInformationTop(String key, String infoId) {
        send(key, service.setInformationTop(infoId));
    }

    public void deleteInformation(String key, String infoId) {
        send(key, service.deleteInformation(infoId));
    }

    public void getSupportList(String key, String pageNo) {
        send(key, service.getSupportList(pageNo));
    }

    public void getSupportJoinList(String key, String pageNo) {
        send(key, service.getSupportJoinList(pageNo));
    }

    public void setSupportTop(String key, String supportId) {
        send(key, service.setSupportTop(supportId));
    }

    public void deleteSupport(String key, String supportId) {
        send(key, service.deleteSupport(supportId));
    }

    public void getCollectionList(String key, String pageNo, String type) {
        send(key, service.getCollectionList(pageNo, type));
    }

    public void getSupportCollection(String key, String pageNo) {
        send(key, service.getSupportCollection(pageNo));
    }

    public void requestFollowStationmaster(String key, String pageNo) {
        send(key, service.requestFollowStationmaster(pageNo));
    }

    public void requestFollowUser(String key, String pageNo) {
        send(key, service.requestFollowUser(pageNo));
    }

    public void getFansList(String key, String pageNo) {
        send(key, service.getFansList(pageNo));
    }

    public void attentionUser(String key, String userId) {
        send(key, service.attentionUser(userId));
    }

    /**
     * Both fields are sent in one request; a value the caller does not want changed must still be
     * supplied.
     */
    public void updateUserInfo(String key, String nickname, String personalitySign) {
        send(key, service.updateUserInfo(nickname, personalitySign));
    }

    public void bindPhone(String key, String phoneNumber) {
        send(key, service.bindPhone(phoneNumber));
    }

    /**
     * realName and idCard are forwarded exactly as given; no check or masking happens in this
     * layer.
     */
    public void applyIdentification(String key, String type, String realName, String idCard, String reason) {
        send(key, service.applyIdentification(type, realName, idCard, reason));
    }

    public void getSupportSquareList(String key, String pageNo) {
        send(key, service.getSupportSquareList(pageNo));
    }

    /**
     * The picture travels as the single string argument, unchanged by this layer.
     */
    public void uploadImage(String key, String image) {
        send(key, service.uploadImage(image));
    }

    /**
     * All fields of the piece go in one request, with id first as in publishSupport below.
     */
    public void publishInformation(String key, String id, String type, String title, String content, String coverImage, String starId) {
        send(key, service.publishInformation(id, type, title, content, coverImage, starId));
    }

    public void publishSupport(String key, String id, String title, String content, String coverImage, String targetMoney, String days, String starId) {
        send(key, service.publishSupport(id, title, content, coverImage, targetMoney, days, starId));
    }
}
