/*
 * Shows one balance entry with its category as the title, its bill amount, and its creation time
 * formatted by DateUtils. The row keeps no state beyond the looked-up views and has no listeners.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.BalanceOfPayMentsBean;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.utils.DateUtils;

import java.util.List;

/**
 * 余额列表
 */
public class BalanceViewHolder extends BaseViewHolder<BalanceOfPayMentsBean> {

    TextView titleText;
    TextView timeText;
    TextView countText;
    private final Context context;

    public BalanceViewHolder(View view, Context context) {
        super (view);
        this.context = context;
        titleText = view.findViewById (R.id.tv_title);
        timeText = view.findViewById (R.id.tv_time);
        countText = view.findViewById (R.id.tv_count);
    }

    @Override
    public void bind(int position, List<BalanceOfPayMentsBean> data) {

        // The entry at the position is used without a null check, so the list must hold a value
        // there.
        BalanceOfPayMentsBean balanceBean = data.get (position);
        titleText.setText (balanceBean.getCategory ());
        countText.setText (balanceBean.getBill ());
        timeText.setText (DateUtils.formatTime (balanceBean.getCreateTime ()));

    }
}
