/*
 * Lets the user vote on a VoteDetailBean's options, then shows the results in the same row. bind
 * keeps the row and calls show, which copies the options into optionList, shared with
 * VoteOptionAdapter, and chooses between selectable mode and result mode. Tapping the vote button
 * runs submit, which sends the selected option ids through a ListPresenter owned by this holder.
 * The "submitVote" reply replaces the row's data with the returned detail and calls show again, so
 * results appear without a rebind.
 */
package com.ralravo.picthink.business.common.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.OptionListBean;
import com.ralravo.picthink.business.biz.bean.VoteDetailBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.business.person.adapter.VoteOptionAdapter;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.base.app.BaseEventListener;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票的选项：未投且未结束时可勾选并投票（单选或多选），投过或结束后显示各选项票数
 */
public class VoteOptionsViewHolder extends BaseViewHolder<WrapperBean> {
    RecyclerView options;
    TextView vote;

    private final Context context;
    /**
     * Refilled in place for VoteOptionAdapter; submit reads the isSelected flags back from these
     * same beans.
     */
    private final List<OptionListBean> optionList = new ArrayList<>();
    private final VoteOptionAdapter adapter;
    private final ListPresenter presenter;
    /**
     * The row last bound. The reply handler writes the returned detail into it, so a later rebind
     * also shows the result.
     */
    private WrapperBean row;

    /**
     * "submitVote" 返回投票后的详情，换上后显示票数
     */
    private BaseEventListener eventListener = new BaseEventListener() {
        @Override
        public void onDataLoaded(String tag, Object data) {
            // The null check skips a reply that arrives before any row was bound.
            if ("submitVote".equals(tag) && row != null) {
                row.data = data;
                show((VoteDetailBean) data);
            }
        }

        @Override
        public void onError(String tag, Throwable e) {
            // An error only shows its message as a toast; the options stay selectable for another
            // try.
            ToastUtils.show(e.getMessage());
        }
    };

    public VoteOptionsViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        options = itemView.findViewById(R.id.rv_options);
        vote = itemView.findViewById(R.id.tv_vote);
        GenderThemeHelper.setTextViewPrimaryBackground(context, vote);
        adapter = new VoteOptionAdapter(context, optionList);
        options.setLayoutManager(new LinearLayoutManager(context));
        options.setAdapter(adapter);
        presenter = new ListPresenter(eventListener);
        vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void bind(int position, List<WrapperBean> list) {
        if (list.get(position).data instanceof VoteDetailBean) {
            row = list.get(position);
            show((VoteDetailBean) row.data);
        }
    }

    private void show(VoteDetailBean detail) {
        // Result mode applies once the user has voted or the end time has passed; the vote button
        // is hidden in that mode.
        boolean closed = detail.isVoted() || detail.getEndTime() < System.currentTimeMillis();
        optionList.clear();
        // A null option list leaves the list empty instead of failing.
        if (detail.getOptionList() != null) {
            optionList.addAll(detail.getOptionList());
        }
        adapter.setShowResult(closed);
        vote.setVisibility(closed ? View.GONE : View.VISIBLE);
    }

    private void submit() {
        // A logged-out user is sent to the login screen and nothing is submitted.
        if (!UserManager.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity1.class));
            return;
        }
        List<String> ids = new ArrayList<>();
        for (OptionListBean option : optionList) {
            if (option.isSelected()) {
                ids.add("" + option.getId());
            }
        }
        // With nothing ticked, a prompt is shown and no request is made.
        if (ids.isEmpty()) {
            ToastUtils.show("请选择投票选项");
            return;
        }
        // Option ids are joined with commas; for example, ticked options 3 and 7 on vote 12 send
        // "12" and "3,7".
        presenter.submitVote("submitVote", "" + ((VoteDetailBean) row.data).getId(), TextUtils.join(",", ids));
    }
}
