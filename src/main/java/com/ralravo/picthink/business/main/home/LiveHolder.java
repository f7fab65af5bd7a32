/*
 * Runs the home live module: a vertical list of live entries loaded page by page, plus a link to
 * the full live list. The constructor starts the first request at once. Replies come back to
 * eventListener, which appends rows to the adapter created on the first bind and advances pageNo.
 * refresh asks for the next page, while clearAndReload empties the rows and starts again from page
 * one. The callback is told each time a reply arrives.
 */
package com.ralravo.picthink.business.main.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.activity.LiveListActivity;
import com.ralravo.picthink.business.common.adapter.LiveAdapter;
import com.ralravo.picthink.frame.base.app.BaseEventListener;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.presenter.EventTracker;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import java.util.ArrayList;
import java.util.List;

// 首页直播模块
public class LiveHolder extends BaseViewHolder<WrapperBean> {
    private final Context context;
    private LinearLayout moreLayout;
    private RecyclerView recyclerView;
    private LiveAdapter adapter;
    private final EventTracker tracker;
    private final LiveCallback callback;

    /**
     * The next page to request. It moves only after a non-empty reply and goes back to 1 in
     * clearAndReload.
     */
    private int pageNo = 1;

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * tracker is built with it.
     */
    private BaseEventListener eventListener = new BaseEventListener() {
        @Override
        public void onPageSuccess(String tag, Object data, Page page) {
            super.onPageSuccess(tag, data, page);
            // 数据返回完成
            if (callback != null) {
                // Called for every successful paged reply, whatever its tag, before the tag is
                // checked.
                callback.onLoadFinished();
            }
            if ("liveList".equals(tag)) {
                List list = (List) data;
                if (list != null && list.size()>0) {
                    // The next page follows the one the server answered, so a reply for page 3
                    // makes the next request ask for page 4.
                    pageNo = page.pageNo+1;
                    adapter.getData().addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page leaves pageNo as it was, so the next refresh asks for the same
                    // page again.
                    ToastUtils.showToast("已经没有数据了哦");
                }
            }

        }
    };
    private final TextView titleView;

    public LiveHolder(View itemView, Context context, LiveCallback callback) {
        super(itemView);
        this.context = context;
        this.callback = callback;
        moreLayout = itemView.findViewById(R.id.ll_live_more);
        recyclerView = itemView.findViewById(R.id.rv_find_live);
        titleView = itemView.findViewById(R.id.tv_name);
        tracker = new EventTracker(eventListener);
        requestLiveList();
    }

    /**
     * 请求直播页面数据
     */
    void requestLiveList() {
        if (tracker != null) {
            // The page number is sent as a string, such as "1" on the first call.
            tracker.getLiveList("liveList", pageNo + "");
        }
    }

    @Override
    public void bind(int position, List<WrapperBean> data) {
        GenderThemeHelper.setTextPrimaryColor(context, titleView);
        // The adapter is made on the first bind, so a rebind keeps the rows loaded so far.
        if (adapter == null) {
            adapter = new LiveAdapter(context, new ArrayList<>());
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
        // 更多
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LiveListActivity.class));
            }
        });
    }

    /**
     * 刷新直播推荐列表
     */
    public void refresh() {
        requestLiveList();
    }

    /**
     * Does nothing before the first bind. The reload starts again from the first page.
     */
    public void clearAndReload() {
        if(adapter != null){
           pageNo = 1;
           adapter.getData().clear();
           adapter.notifyDataSetChanged();
           requestLiveList();
        }
    }

    public interface LiveCallback {
        void onRefresh();
        void onLoadFinished();
    }
}
