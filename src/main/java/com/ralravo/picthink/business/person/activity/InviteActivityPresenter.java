/*
 * Drives the invite screen's overlays through views that MyInviteActivity has already bound to its
 * fields, which the constructor reads at once. It themes the cancel and confirm icons, turns their
 * clicks into visibility changes, and passes a non-empty invite code to OnFillInviteCodeListener.
 * Record paging is guarded by two flags: loading blocks a new request until setInviteFriends or
 * onError answers, and noMore stops requests after an empty page.
 */
package com.ralravo.picthink.business.person.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.FillInviteCodeBean;
import com.ralravo.picthink.business.biz.bean.InviteFriend;
import com.ralravo.picthink.business.person.adapter.InviteFriendAdapter;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请页的浮层：邀请规则、填写邀请码、邀请记录和填写结果，用 MyInviteActivity 绑定的控件。
 * The record list asks for its next page through OnInviteRecordRefreshListener when it is first
 * shown and when it is scrolled to its end, until a page comes back empty.
 */
public class InviteActivityPresenter implements View.OnClickListener {
    private final MyInviteActivity activity;
    private final InviteFriendAdapter adapter;
    private final View fillResultRoot;
    private final TextView fillResultText;
    private final ImageView ivIKnow;
    private OnFillInviteCodeListener onFillInviteCodeListener;
    private OnInviteRecordRefreshListener onInviteRecordRefreshListener;
    /**
     * True from a page request until setInviteFriends or onError answers it, so repeated scroll
     * events cannot send a second request meanwhile.
     */
    private boolean loading;
    /**
     * Set by an empty page and never cleared in this class, so paging stops for this presenter's
     * lifetime.
     */
    private boolean noMore;

    public InviteActivityPresenter(MyInviteActivity activity) {
        this.activity = activity;
        fillResultRoot = activity.findViewById(R.id.rl_root_fill_result);
        fillResultText = activity.findViewById(R.id.tv_fill_result);
        ivIKnow = activity.findViewById(R.id.iv_i_know);
        GenderThemeHelper.setInviteRuleCancelIcon(activity, activity.ivCancel);
        GenderThemeHelper.setInviteRuleCancelIcon(activity, activity.ivWriteInviteCodeCancel);
        GenderThemeHelper.setInviteRuleCancelIcon(activity, activity.ivInviteListCancel);
        GenderThemeHelper.setWriteInviteCodeBackground(activity, activity.etWriteInviteCode);
        GenderThemeHelper.setConfirmInviteCodeButton(activity, activity.ivWriteInviteCodeConfirm);
        GenderThemeHelper.setIKnowButton(activity, ivIKnow);
        activity.ivCancel.setOnClickListener(this);
        activity.ivWriteInviteCodeCancel.setOnClickListener(this);
        activity.ivWriteInviteCodeConfirm.setOnClickListener(this);
        activity.ivInviteListCancel.setOnClickListener(this);
        ivIKnow.setOnClickListener(this);

        // The adapter starts with an empty list, which setInviteListVisible checks to decide on
        // the first request.
        adapter = new InviteFriendAdapter(activity, new ArrayList<InviteFriend>());
        activity.rvInviteList.setLayoutManager(new LinearLayoutManager(activity));
        activity.rvInviteList.setAdapter(adapter);
        activity.rvInviteList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, so each
                // scroll event at the end tries for another page; loadNextPage filters out the
                // repeats.
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view identity, and the four cancel-style buttons only hide
        // their overlay.
        if (view == activity.ivCancel) {
            setRuleVisible(false);
        } else if (view == activity.ivWriteInviteCodeCancel) {
            setWriteInviteCodeVisible(false);
        } else if (view == activity.ivInviteListCancel) {
            setInviteListVisible(false);
        } else if (view == ivIKnow) {
            setFillResultVisible(false);
        } else if (view == activity.ivWriteInviteCodeConfirm) {
            // The code is trimmed, so spaces alone count as empty. With no listener set, a valid
            // code is dropped without notice.
            String code = activity.etWriteInviteCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入邀请码");
            } else if (onFillInviteCodeListener != null) {
                onFillInviteCodeListener.onFillInviteCode(code);
            }
        }
    }

    private void loadNextPage() {
        // A request is sent only when none is out, no empty page has come back and a listener is
        // set. The flag is raised before the listener runs.
        if (!loading && !noMore && onInviteRecordRefreshListener != null) {
            loading = true;
            onInviteRecordRefreshListener.onRefresh();
        }
    }

    /**
     * The rule is an HTML text.
     */
    public void setRule(String rule) {
        // A null rule loads as an empty document.
        activity.webview.loadDataWithBaseURL(null, rule == null ? "" : rule, "text/html", "utf-8", null);
    }

    public void setRuleVisible(boolean visible) {
        activity.rlRootInviteRule.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWriteInviteCodeVisible(boolean visible) {
        activity.rlRootWriteInviteCode.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Showing the list for the first time asks for its first page.
     */
    public void setInviteListVisible(boolean visible) {
        activity.rlRootInviteList.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Only a first showing with an empty list asks for data; reopening a filled list keeps
        // what it already has.
        if (visible && adapter.getItemCount() == 0) {
            loadNextPage();
        }
    }

    /**
     * Page 1 replaces the list, later pages are appended; an empty page ends the paging.
     */
    public void setInviteFriends(List<InviteFriend> friends, int pageNo) {
        // Cleared first so the next end-of-list scroll can ask again.
        loading = false;
        if (pageNo == 1) {
            // Page 1 clears the list even when it comes back empty, so an empty first page leaves
            // an empty list with paging stopped.
            adapter.getData().clear();
        }
        if (friends == null || friends.isEmpty()) {
            noMore = true;
        } else {
            adapter.getData().addAll(friends);
        }
        // A single full notify covers both the clear and the append.
        adapter.notifyDataSetChanged();
    }

    /**
     * A refused request: its message as a toast; a failed page of the record list may be asked
     * again.
     */
    public void onError(Throwable tr) {
        // Only the loading flag is reset; noMore and the list are left as they were.
        loading = false;
        ToastUtils.show(tr.getMessage());
    }

    public void setFillInviteResult(FillInviteCodeBean result) {
        // A null result still reads as success. Otherwise the count is placed between the two text
        // parts, so a count of 5 gives 恭喜获得5酱.
        fillResultText.setText(result == null ? "填写成功" : "恭喜获得" + result.getGetSauceCount() + "酱");
    }

    public void setFillResultVisible(boolean visible) {
        fillResultRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnFillInviteCodeListener(OnFillInviteCodeListener listener) {
        this.onFillInviteCodeListener = listener;
    }

    public void setOnInviteRecordRefreshListener(OnInviteRecordRefreshListener listener) {
        this.onInviteRecordRefreshListener = listener;
    }

    public interface OnFillInviteCodeListener {
        void onFillInviteCode(String code);
    }

    public interface OnInviteRecordRefreshListener {
        void onRefresh();
    }
}
