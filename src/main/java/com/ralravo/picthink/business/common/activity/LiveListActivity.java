/*
 * Lists all live rooms one page at a time. Pulling down asks for page 1, pulling up asks for
 * pageNo, and each request goes through EventTracker under the tag "liveList". onPageSuccess
 * merges the reply into the adapter, records the next page and turns the footer off on the last
 * page.
 */
package com.ralravo.picthink.business.common.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.LiveBean;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.common.adapter.LiveAdapter;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.presenter.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部直播间，下拉刷新，上拉加载下一页
 */
public class LiveListActivity extends BaseActivity {
    private SpringView springView;
    private LiveAdapter adapter;
    private EventTracker tracker;
    /**
     * The page the next load-more asks for; a refresh resets it to 1 and each reply sets it to the
     * page after the one received.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_gift_rank_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("直播");
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveAdapter(this, new ArrayList<LiveBean>());
        rvContent.setAdapter(adapter);
        springView = findViewById(R.id.spring_view);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                tracker.getLiveList("liveList", "" + pageNo);
            }

            @Override
            public void onLoadmore() {
                tracker.getLiveList("liveList", "" + pageNo);
            }
        });
        // The listener reads tracker only when a pull fires, so creating it here, before the first
        // request, is in time.
        tracker = new EventTracker(this);
        tracker.getLiveList("liveList", "" + pageNo);
    }

    @Override
    public void onPageSuccess(String tag, Object data, Page page) {
        if ("liveList".equals(tag)) {
            // Page 1 replaces the list, so a refresh never duplicates rows; later pages append.
            if (page.pageNo == 1) {
                adapter.getData().clear();
            }
            adapter.getData().addAll((List<LiveBean>) data);
            adapter.notifyDataSetChanged();
            // Page 2 of 3 sets pageNo to 3 and keeps the footer, while page 3 of 3 hides it, so no
            // load-more goes past the last page.
            pageNo = page.pageNo + 1;
            springView.setEnableFooter(page.pageNo < page.totalPage);
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onError(String tag, Throwable e) {
        // Ends the spin so the indicator stops; pageNo is left alone, so the next pull asks for
        // the same page again.
        springView.onFinishFreshAndLoad();
    }
}
