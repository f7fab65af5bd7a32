/*
 * Each WrapperBean row's type field picks its holder, and any type above 2 falls to the live
 * holder. The adapter keeps a reference to the live holder so that the hosting screen's pull-down
 * and load-more calls can be forwarded to it.
 */
package com.ralravo.picthink.business.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.main.home.BannerHolder;
import com.ralravo.picthink.business.main.home.LiveHolder;
import com.ralravo.picthink.business.main.home.StarSquareHolder;
import com.ralravo.picthink.business.main.home.SupportSquareHolder;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.presenter.UserPresenter;

import java.util.List;

/**
 * 发现：0 轮播图，1 明星广场，2 应援广场，3 直播
 */
public class FindAdapter extends BaseListAdapter<WrapperBean> {
    private final UserPresenter presenter;
    private final LiveHolder.LiveCallback callback;
    /**
     * The most recently created live holder. It stays null until a live row is first created, and
     * until then refresh and loadMore do nothing.
     */
    private LiveHolder liveHolder;

    public FindAdapter(Context context, List<WrapperBean> data, UserPresenter presenter, LiveHolder.LiveCallback callback) {
        super(context, data);
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own type field is the view type, so its values must match the cases below.
        return getData().get(position).type;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new BannerHolder(inflate(R.layout.item_banner, parent), context, presenter);
            case 1:
                return new StarSquareHolder(inflate(R.layout.item_find_star_square, parent), context, callback);
            case 2:
                return new SupportSquareHolder(inflate(R.layout.item_find_support_square, parent), context);
            default:
                // Each new live holder overwrites the reference, so refresh and loadMore reach the
                // latest one.
                liveHolder = new LiveHolder(inflate(R.layout.item_find_live, parent), context, callback);
                return liveHolder;
        }
    }

    /**
     * 下拉：直播列表从第一页重新加载
     */
    public void refresh() {
        if (liveHolder != null) {
            liveHolder.clearAndReload();
        }
    }

    /**
     * 上拉：加载直播的下一页
     */
    public void loadMore() {
        if (liveHolder != null) {
            // Load-more uses the holder's refresh, while pull-down uses clearAndReload.
            liveHolder.refresh();
        }
    }
}
