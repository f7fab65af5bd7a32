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
    UserService service;

    public ListPresenter(BaseView view) {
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

    public void getInviteDetail(String key) {
        send(key, service.getInviteDetail());
    }

    public void fillInviteCode(String key, String code, String deviceId) {
        send(key, service.fillInviteCode(code, deviceId));
    }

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

    public void reportJubao(String key, String type, String targetId, String reasonId, String reason) {
        send(key, service.reportJubao(type, targetId, reasonId, reason));
    }

    public void loadComments(String key, String infoId, String pageNo) {
        send(key, service.loadComments(infoId, pageNo));
    }

    public void sendComment(String key, String infoId, String parentId, String content, String deviceId) {
        send(key, service.sendComment(infoId, parentId, content, deviceId));
    }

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

    public void fetchRecommendList(String key, String pageNo, String starId, String type) {
        send(key, service.fetchRecommendList(pageNo, starId, type));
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
}
