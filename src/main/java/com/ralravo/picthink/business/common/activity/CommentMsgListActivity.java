/*
 * Lists all replies under one comment, loading them a page at a time. The caller passes the parent
 * comment as JSON in the Intent. initView decodes it, shows the comment text and requests page 1,
 * and each pull-up requests the page held in pageNo. onPageSuccess appends the rows, moves pageNo
 * past the returned page and turns load-more off at the last page. onError only ends the loading
 * indicator.
 */
package com.ralravo.picthink.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.CommentParentBean;
import com.ralravo.picthink.business.biz.bean.CommentSonBean;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.base.app.JsonUtils;
import com.ralravo.picthink.frame.presenter.ListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条评论的全部回复，上拉加载下一页。type 为评论所在的详情：1 资讯/图片，2 应援，3 投票。
 */
public class CommentMsgListActivity extends BaseActivity {
    private SpringView springView;
    private SonCommentAdapter adapter;
    private ListPresenter presenter;
    private CommentParentBean comment;
    /**
     * The next page to request, starting at 1. onPageSuccess sets it from the server's returned
     * page number rather than by counting calls.
     */
    private int pageNo = 1;

    public static void start(Context context, int type, CommentParentBean comment) {
        Intent intent = new Intent(context, CommentMsgListActivity.class);
        intent.putExtra("type", type);
        // The comment travels as a JSON string and is decoded in initView, so CommentParentBean
        // must survive a round trip through JsonUtils.
        intent.putExtra("comment", JsonUtils.toJson(comment));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_msg_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("全部回复");
        // The comment must be present: the header text, every page request and the reply list all
        // depend on its id and userInfo.
        comment = JsonUtils.fromJson(getIntent().getStringExtra("comment"), CommentParentBean.class);
        ((TextView) findViewById(R.id.tv_comment)).setText(comment.getUserInfo().getNickname() + "：" + comment.getContent());
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SonCommentAdapter(this, new ArrayList<CommentSonBean>());
        rvContent.setAdapter(adapter);
        springView = findViewById(R.id.spring_view);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        // Pull-down refresh is disabled, so only the footer's load-more fires; that is why
        // onRefresh is empty.
        springView.setEnableHeader(false);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // Requests whatever pageNo onPageSuccess last set, for example 2 once page 1 has
                // arrived.
                presenter.getSonCommentList("sonCommentList", "" + comment.getId(), "" + pageNo);
            }
        });
        // presenter is assigned after the listener is set. The listener reads it only when a
        // load-more fires, not when it is registered.
        presenter = new ListPresenter(this);
        // The initial load of page 1, tagged "sonCommentList" so onPageSuccess can match the
        // reply.
        presenter.getSonCommentList("sonCommentList", "" + comment.getId(), "" + pageNo);
    }

    @Override
    public void onPageSuccess(String tag, Object data, Page page) {
        if ("sonCommentList".equals(tag)) {
            // Rows are only appended, never cleared, because refresh is off and each successful
            // call brings the next page.
            adapter.getData().addAll((List<CommentSonBean>) data);
            adapter.notifyDataSetChanged();
            // For example, a returned page 2 of 5 sets pageNo to 3 and keeps the footer on. Page 5
            // of 5 turns the footer off, so no further load-more is offered.
            pageNo = page.pageNo + 1;
            springView.setEnableFooter(page.pageNo < page.totalPage);
            // Ends the footer's loading state whether or not more pages remain.
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onError(String tag, Throwable e) {
        // Only stops the loading indicator. pageNo is unchanged, so pulling again asks for the
        // same page.
        springView.onFinishFreshAndLoad();
    }

    /**
     * 一条回复："昵称 回复 昵称：内容"
     */
    static class SonCommentAdapter extends BaseListAdapter<CommentSonBean> {

        SonCommentAdapter(Context context, List<CommentSonBean> data) {
            super(context, data);
        }

        @Override
        protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // The item layout's root view must itself be the TextView, because bind casts itemView
            // to TextView.
            return new BaseViewHolder<CommentSonBean>(inflate(R.layout.item_son_comment, parent)) {
                @Override
                public void bind(int position, List<CommentSonBean> data) {
                    CommentSonBean son = data.get(position);
                    // A reply with no replyUserInfo shows "nickname：content". Otherwise the target
                    // is inserted, as in "A 回复 B：hi".
                    String target = son.getReplyUserInfo() == null ? "" : " 回复 " + son.getReplyUserInfo().getNickname();
                    ((TextView) itemView).setText(son.getUserInfo().getNickname() + target + "：" + son.getContent());
                }
            };
        }
    }
}
