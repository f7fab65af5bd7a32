/*
 * Lists the signed-in user's followers with pull-up paging only. initView requests page 1, each
 * SpringView load-more asks ListPresenter for the next page, and onPageSuccess appends the rows
 * and decides whether more pages remain. pageNo is the single piece of paging state, shared by the
 * listener and the callbacks.
 */
package com.ralravo.picthink.business.person.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.AttentionUserBean;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.person.adapter.AttentionAdapter;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.presenter.ListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝: the users who follow the signed-in user, a page at a time.
 */
public class MyFansActivity extends BaseActivity {
    private SpringView springView;
    private AttentionAdapter<AttentionUserBean> adapter;
    private ListPresenter presenter;
    /**
     * Next page to request, counted from 1; it advances only after a successful page.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_attention;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("我的粉丝");
        // Type 2 makes AttentionAdapter use its user row rather than its star row.
        adapter = new AttentionAdapter<>(this, new ArrayList<AttentionUserBean>(), 2);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        springView = findViewById(R.id.spring_view);
        // Pull-down refresh is off, so rows are only ever appended, never replaced.
        springView.setEnableHeader(false);
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                presenter.getFansList("fansList", "" + pageNo);
            }
        });
        presenter = new ListPresenter(this);
        presenter.getFansList("fansList", "" + pageNo);
    }

    @Override
    public void onPageSuccess(String tag, Object data, Page page) {
        super.onPageSuccess(tag, data, page);
        springView.onFinishFreshAndLoad();
        // For example, page 2 of 3 sets pageNo to 3 and keeps the footer, while page 3 of 3 hides
        // the footer.
        pageNo = page.pageNo + 1;
        springView.setEnableFooter(page.pageNo < page.totalPage);
        adapter.getData().addAll((List<AttentionUserBean>) data);
        adapter.onLoadFinished();
    }

    @Override
    public void onError(String tag, Throwable e) {
        // On failure pageNo stays as it was, so the next pull retries the same page.
        super.onError(tag, e);
        springView.onFinishFreshAndLoad();
        adapter.onLoadFinished();
    }
}
