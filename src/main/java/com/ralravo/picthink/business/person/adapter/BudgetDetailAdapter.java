package com.ralravo.picthink.business.person.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.BalanceOfPayMentsBean;
import com.ralravo.picthink.business.person.adapter.viewholder.BalanceViewHolder;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * 收支明细
 */
public class BudgetDetailAdapter extends BaseListAdapter<BalanceOfPayMentsBean> {

    public BudgetDetailAdapter(Context context, List<BalanceOfPayMentsBean> items) {
        super(context, items);
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BalanceViewHolder(inflate(R.layout.item_balance, parent), context);
    }

    /**
     * Called when a page request ends. The list shows no loading row, so there is nothing to clear.
     */
    public void onLoadFinished() {
    }
}
