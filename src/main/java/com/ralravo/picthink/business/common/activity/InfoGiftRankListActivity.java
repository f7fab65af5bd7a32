/*
 * Shows a paged, load-more list of gift ranking entries for one item id that start passes in.
 * initParams reads the id and type from the intent, creates the ListPresenter and requests page 1.
 * The result comes back through onPageSuccess, which fills the GiftRankAdapter set up in initView.
 * The pull-down header is disabled, so paging only moves forward through the footer, and pageNo
 * holds the next page to request.
 */
package com.ralravo.picthink.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.common.adapter.GiftRankAdapter;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.presenter.ListPresenter;

import java.util.ArrayList;
import java.util.List;

public class InfoGiftRankListActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;

    private String informationId;

    /**
     * Picks the presenter call: 2 uses getInfoGiftRankList and 1 uses getGiftRankList; the -1
     * default from a missing extra matches neither.
     */
    private int type;
    //礼物排行列表请求的接口标识
    private static final String INTERFACE_INFO_GIFT_RANK_LIST = "infoGiftRankList";

    private ListPresenter presenter ;
    //页码
    private int pageNo = 1;
    private GiftRankAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_gift_rank_list;
    }

    public static void start(Context context, String informationId, int type) {
        Intent intent = new Intent(context, InfoGiftRankListActivity.class);
        intent.putExtra("informationId", informationId);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        informationId = getIntent().getStringExtra("informationId");
        type = getIntent().getIntExtra("type",-1);
        presenter = new ListPresenter(InfoGiftRankListActivity.this);
        loadData();
        initSpringView();
    }


    private void initSpringView() {
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setEnableHeader(false);
        springView.setEnableFooter(true);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadData();
            }

            @Override
            public void onLoadmore() {
                loadData();
            }
        });
    }


    private void loadData() {
        // An empty or missing id shows a toast and sends nothing; a type other than 1 or 2 also
        // sends nothing, so onPageSuccess is never reached.
        if(!TextUtils.isEmpty(informationId)){
            if(2 == type){
                presenter.getInfoGiftRankList(INTERFACE_INFO_GIFT_RANK_LIST,informationId, "" + pageNo);
            }else if(1 == type){
                presenter.getGiftRankList(INTERFACE_INFO_GIFT_RANK_LIST,informationId, "" + pageNo);
            }
        }else{
            ToastUtils.show("id不存在");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        adapter = new GiftRankAdapter(InfoGiftRankListActivity.this,new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(InfoGiftRankListActivity.this);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void afterInitViews(Bundle savedInstanceState) {
        super.afterInitViews(savedInstanceState);
    }

    @Override
    public void onPageSuccess(String tag, Object data, Page page) {
        super.onPageSuccess(tag, data, page);
        // Both presenter calls use the same tag, so this one branch handles either list.
        if (INTERFACE_INFO_GIFT_RANK_LIST.equals(tag)) {
            // On the first page the old rows are cleared, so a refresh replaces the list instead
            // of appending to it.
            if (pageNo == 1){
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            List beanList = (List) data;
            if(beanList != null && beanList.size() > 0){
                // Taken from the server's page number, not a local count: a reply with page.pageNo
                // 1 sets the next request to page 2.
                pageNo = page.pageNo + 1;
                adapter.getData().addAll(beanList);
                adapter.notifyDataSetChanged();
            }

            // Ten is treated as the page size: 10 rows keeps the footer for another load, while 7
            // rows or an empty or null list disables it.
            if (beanList != null && beanList.size() >= 10) {//当前页的集合长度达到每页条数则代表还有下一页
                springView.setEnableFooter(true);
            } else {//无下一页则已加载最后一页
                springView.setEnableFooter(false);
            }
            // Ends the footer's loading state so it can trigger the next load.
            springView.onFinishFreshAndLoad();
        }

    }
}
