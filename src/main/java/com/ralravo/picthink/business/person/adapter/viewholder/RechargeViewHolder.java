/*
 * Shows one recharge package: the coins obtained, the price in yuan, and an optional extra-info
 * label. Taps on the price go to the OnRechargeClickListener given at construction, with the row
 * position and package. The label depends on the category string: "first_recharge" gets a newcomer
 * label, and "normal_recharge" gets the donated coin count.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.ReChargeBean;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.theme.ThemeResources;

import java.util.List;

/**
 * 充值列表
 */
public class RechargeViewHolder extends BaseViewHolder<ReChargeBean> {

    TextView rewardText;
    TextView extraInfoText;
    TextView moneyText;
    private final Context context;
    private final OnRechargeClickListener listener;

    public RechargeViewHolder(View view, Context context, OnRechargeClickListener listener) {
        super (view);
        this.context = context;
        this.listener = listener;
        rewardText = view.findViewById (R.id.tv_jiang);
        extraInfoText = view.findViewById (R.id.tv_extra_info);
        moneyText = view.findViewById (R.id.tv_charge_money);
    }

    @Override
    public void bind(final int position, List<ReChargeBean> data) {
        // Applied on every bind, before any text is set.
        ThemeResources.setEnterAppSelectedBackground (context, moneyText);
        final ReChargeBean bean = data.get (position);
        // A null package leaves the row's views and listener as they were.
        if (bean != null) {
            if ("first_recharge".equals (bean.getCategory ())) {
                extraInfoText.setText ("新人礼包");
                extraInfoText.setVisibility (View.VISIBLE);
            } else if ("normal_recharge".equals (bean.getCategory ())) {
                // A donation of 50 gives the label "赠送50银币". A donation of zero or less hides the
                // label.
                if (bean.getDonateSauce () > 0) {
                    extraInfoText.setText ("赠送" + bean.getDonateSauce () + "银币");
                    extraInfoText.setVisibility (View.VISIBLE);
                } else {
                    // INVISIBLE keeps the label's space in the layout, unlike GONE.
                    extraInfoText.setVisibility (View.INVISIBLE);
                }
            }

            rewardText.setText (bean.getObtainSauce () + "  银币");
            moneyText.setText ("¥ " + bean.getRechargeRmb ());
            moneyText.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The listener is replaced on each bind, so a tap reports this bind's
                        // position and package. When the listener is null, taps are ignored.
                        listener.onRechargeClick (position, bean);
                    }
                }
            });
        }

    }

    public interface OnRechargeClickListener {
        void onRechargeClick(int position, ReChargeBean bean);
    }
}
