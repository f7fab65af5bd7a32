/*
 * Lays out the home list from WrapperBean rows by type, with the recommended list held inside the
 * third row. Until a HomeContentHolder has been bound, setData and addData write into that row's
 * data list. After that, they go straight to the bound holder.
 */
package com.ralravo.picthink.business.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.main.home.BillboardHolder;
import com.ralravo.picthink.business.main.home.HomeBannerHolder;
import com.ralravo.picthink.business.main.home.HomeContentHolder;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：0 轮播图，1 周榜月榜，2 推荐列表
 */
public class HomeAdapter extends BaseListAdapter<WrapperBean> {
    private final UserPresenter presenter;
    /**
     * Set when a content holder is bound; null before that.
     */
    private HomeContentHolder contentHolder;

    public HomeAdapter(Context context, List<WrapperBean> data, UserPresenter presenter) {
        super(context, data);
        this.presenter = presenter;
        // The list needs at least three rows. The third row's data is replaced by an empty list
        // that buffers recommendations until the holder exists.
        data.get(2).data = new ArrayList<WrapperBean>();
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).type;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new HomeBannerHolder(inflate(R.layout.item_banner, parent), context, presenter);
            case 1:
                return new BillboardHolder(inflate(R.layout.item_home_billboard, parent), context);
            default:
                // Type 2 and any other value besides 0 and 1 use the content holder.
                return new HomeContentHolder(inflate(R.layout.item_home_content, parent), context);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Keeps the last bound content holder so later updates bypass the buffer.
        if (holder instanceof HomeContentHolder) {
            contentHolder = (HomeContentHolder) holder;
        }
    }

    /**
     * 刷新推荐列表（覆盖）
     */
    @SuppressWarnings("unchecked")
    public void setData(List<WrapperBean> list) {
        if (contentHolder != null) {
            contentHolder.replaceItems(list);
        } else {
            ((List<WrapperBean>) getData().get(2).data).clear();
            addData(list);
        }
    }

    /**
     * 加载更多（追加）
     */
    @SuppressWarnings("unchecked")
    public void addData(List<WrapperBean> list) {
        if (contentHolder != null) {
            contentHolder.appendItems(list);
        } else {
            ((List<WrapperBean>) getData().get(2).data).addAll(list);
        }
    }
}
