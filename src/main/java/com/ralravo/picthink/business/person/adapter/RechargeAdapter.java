/*
 * Binds recharge options to rows of a single kind, each RechargeViewHolder handed the adapter's
 * context and the click listener given at construction.
 */
package com.ralravo.picthink.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.ReChargeBean;
import com.ralravo.picthink.business.person.adapter.viewholder.RechargeViewHolder;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * 充值选项
 */
public class RechargeAdapter extends BaseListAdapter<ReChargeBean> {
    /**
     * Shared by every row, so one listener receives the clicks of all options.
     */
    private final RechargeViewHolder.OnRechargeClickListener listener;

    public RechargeAdapter(Context context, List<ReChargeBean> items, RechargeViewHolder.OnRechargeClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses item_recharge.
        return new RechargeViewHolder(inflate(R.layout.item_recharge, parent), context, listener);
    }
}
