/*
 * Shows every supporter of one support campaign in a vertical list that grows page by page. The
 * campaign is identified by the id passed through start. initView reads that id and wires the
 * SpringView footer, so pulling up asks ListPresenter for the page held in pageNo, and it requests
 * the first page at once. Replies tagged "supportRankList" reach onPageSuccess, which appends them
 * and moves pageNo on. onError only ends the loading animation, so another pull can try again.
 */
package com.ralravo.picthink.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.biz.bean.SupportRankListBean;
import com.ralravo.picthink.business.common.adapter.GiftRankAdapter;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.presenter.ListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个应援的全部支持者，按应援数排列，上拉加载下一页
 */
public class SupportGiftRankListActivity extends BaseActivity {
    private SpringView springView;
    private GiftRankAdapter adapter;
    private ListPresenter presenter;
    private String supportId;
    /**
     * Next page to request. It starts at 1 and is set from the page number the server returns, not
     * increased when a request is sent.
     */
    private int pageNo = 1;

    public static void start(Context context, String supportId) {
        Intent intent = new Intent(context, SupportGiftRankListActivity.class);
        intent.putExtra("supportId", supportId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_gift_rank_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("应援榜");
        supportId = getIntent().getStringExtra("supportId");
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GiftRankAdapter(this, new ArrayList<SupportRankListBean>());
        rvContent.setAdapter(adapter);
        springView = findViewById(R.id.spring_view);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        // Pull-down is turned off, so the empty onRefresh below is never triggered and the list is
        // only appended to, never cleared.
        springView.setEnableHeader(false);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                presenter.getSupportRankList("supportRankList", supportId, "" + pageNo);
            }
        });
        // The listener only fires on a user gesture after initView returns, so the presenter is
        // created here before any onLoadmore can use it.
        presenter = new ListPresenter(this);
        presenter.getSupportRankList("supportRankList", supportId, "" + pageNo);
    }

    @Override
    public void onPageSuccess(String tag, Object data, Page page) {
        if ("supportRankList".equals(tag)) {
            adapter.getData().addAll((List<SupportRankListBean>) data);
            adapter.notifyDataSetChanged();
            // For example, if the server reports page 2 of totalPage 3, the next request asks for
            // page 3 and the footer stays on. On page 3 of 3 the footer is turned off.
            pageNo = page.pageNo + 1;
            springView.setEnableFooter(page.pageNo < page.totalPage);
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onError(String tag, Throwable e) {
        // pageNo is left unchanged, so the next pull asks for the same page again.
        springView.onFinishFreshAndLoad();
    }
}
