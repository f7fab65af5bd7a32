/*
 * Supplies the support-square list by inflating item_item_support_square for each row and binding
 * it through SupportSquareHolder. It takes no listener, since each holder opens the detail screen
 * itself.
 */
package com.ralravo.picthink.business.main.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SupportListBean;
import com.ralravo.picthink.business.main.home.adapter.holder.SupportSquareHolder;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * 应援广场
 */
public class SupportSquareAdapter extends BaseListAdapter<SupportListBean> {

    public SupportSquareAdapter(Context context, List<SupportListBean> items) {
        super(context, items);
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted; all rows share one layout.
        return new SupportSquareHolder(inflate(R.layout.item_item_support_square, parent), context);
    }
}
