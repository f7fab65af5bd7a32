/*
 * Supplies the star-square list: each row is inflated from item_item_star_square and bound by a
 * StarSquareHolder. The follow listener passed in here is handed to every holder, so follow taps
 * reach whoever created the adapter.
 */
package com.ralravo.picthink.business.main.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.main.home.adapter.holder.StarSquareHolder;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * 明星广场
 */
public class StarSquareAdapter extends BaseListAdapter<StarBean> {

    private final StarSquareHolder.OnFollowClickListener listener;

    public StarSquareAdapter(Context context, List<StarBean> items, StarSquareHolder.OnFollowClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row gets the same holder and layout.
        return new StarSquareHolder(inflate(R.layout.item_item_star_square, parent), context, listener);
    }
}
