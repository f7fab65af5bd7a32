/*
 * Lists all support campaigns in a two-column grid with pull-down refresh and pull-up paging. Both
 * gestures go through ListPresenter.getSupportSquareList under the tag "supportSquare". pageNo is
 * the shared cursor: refresh resets it to 1, load-more sends it unchanged, and onPageSuccess moves
 * it to the page after the one returned. A reply for page 1 clears the grid first, so a refresh
 * replaces the list while later pages append to it.
 */
package com.ralravo.picthink.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.biz.bean.SupportListBean;
import com.ralravo.picthink.business.main.home.adapter.SupportSquareAdapter;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.presenter.ListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 应援广场：全部应援，下拉刷新，上拉加载下一页；点卡片进应援详情
 */
public class SupportSquareActivity extends BaseActivity {
    private SpringView springView;
    private SupportSquareAdapter adapter;
    private ListPresenter presenter;
    private int pageNo = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SupportSquareActivity.class));
    }

    @Override
    protected int getLayoutId() {
        // Reuses the rank list layout; only the rv_content and spring_view ids are looked up from
        // it.
        return R.layout.activity_anchor_gift_rank_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("应援广场");
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SupportSquareAdapter(this, new ArrayList<SupportListBean>());
        rvContent.setAdapter(adapter);
        springView = findViewById(R.id.spring_view);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting here makes the reply carry page 1, which is what triggers the clear in
                // onPageSuccess.
                pageNo = 1;
                presenter.getSupportSquareList("supportSquare", "" + pageNo);
            }

            @Override
            public void onLoadmore() {
                presenter.getSupportSquareList("supportSquare", "" + pageNo);
            }
        });
        presenter = new ListPresenter(this);
        presenter.getSupportSquareList("supportSquare", "" + pageNo);
    }

    @Override
    public void onPageSuccess(String tag, Object data, Page page) {
        if ("supportSquare".equals(tag)) {
            // Clearing depends on the page number in the reply, not on which gesture asked for it,
            // so the first load and a refresh take the same path.
            if (page.pageNo == 1) {
                adapter.getData().clear();
            }
            adapter.getData().addAll((List<SupportListBean>) data);
            adapter.notifyDataSetChanged();
            pageNo = page.pageNo + 1;
            // Pull-up stays enabled only while the returned page is below totalPage. For example,
            // page 1 of 1 turns it off right after the first load.
            springView.setEnableFooter(page.pageNo < page.totalPage);
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onError(String tag, Throwable e) {
        // Only stops the spinner; pageNo is untouched, so the next gesture repeats the failed
        // page.
        springView.onFinishFreshAndLoad();
    }
}
