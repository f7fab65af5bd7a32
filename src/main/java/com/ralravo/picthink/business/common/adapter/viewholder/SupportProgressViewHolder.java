/*
 * Shows the funding progress of a support item: its title, the raised and target amounts as
 * two-coloured text, the percentage with two decimals, and a progress bar. All values come from a
 * SupportDetailBean inside the bound WrapperBean. An item holding other data leaves the views
 * unchanged.
 */
package com.ralravo.picthink.business.common.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SupportDetailBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import java.text.DecimalFormat;
import java.util.List;

public class SupportProgressViewHolder extends BaseViewHolder<WrapperBean> {

    TextView title;
    TextView money;
    TextView progressRate;
    ProgressBar progressBar;

    private final Context context;

    public SupportProgressViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        title = itemView.findViewById(R.id.title);
        money = itemView.findViewById(R.id.tv_money);
        progressRate = itemView.findViewById(R.id.tv_progress_rate);
        progressBar = itemView.findViewById(R.id.progressBar);
    }

    @Override
    public void bind(int position, List<WrapperBean> list) {
        WrapperBean wrapperBean = list.get(position);
        if(wrapperBean.data instanceof SupportDetailBean){
            SupportDetailBean data = (SupportDetailBean)wrapperBean.data;
            title.setText(data.getTitle());
            String raisedMoney = "¥" + data.getRaisedMoney();
            String targetMoney = "/¥" + data.getTargetMoney();
            // The percentage is computed in double and then narrowed to float. For example, 250
            // raised of 1000 gives 25.0, shown as "25.00%" with the bar at 25.
            float rate = (float) (data.getRaisedMoney() * 100.0 / data.getTargetMoney());
            // Over-funding is capped, so 1500 of 1000 gives 150, shown as "100.00%" with a full
            // bar.
            if (rate >= 100) {
                rate = 100;
            }
            // The pattern "0.00" always prints two decimals, so 33.333 becomes "33.33" and 5
            // becomes "5.00".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String rateString = decimalFormat.format(rate);
            progressRate.setText(rateString + "%");
            // The animated setProgress overload exists only from API 24 (N); older devices set the
            // value without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The bar (max 100) gets the capped percentage truncated to int.
                progressBar.setProgress((int) rate, true);
            } else {
                progressBar.setProgress((int) rate);
            }

            // The raised part, covering 0 up to raisedMoney's length, gets the theme's primary
            // colour and the target part gets grey. For "¥250/¥1000", the first 4 characters are
            // themed and the next 6 are grey.
            SpannableStringBuilder spannableString = new SpannableStringBuilder(raisedMoney + targetMoney);
            ForegroundColorSpan raisedMoneySpan = new ForegroundColorSpan(GenderThemeHelper.getPrimaryColor(context));
            ForegroundColorSpan targetMoneySpan = new ForegroundColorSpan(Color.parseColor("#666666"));
            spannableString.setSpan(raisedMoneySpan, 0, raisedMoney.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(targetMoneySpan, raisedMoney.length(), raisedMoney.length() + targetMoney.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            money.setText(spannableString);

        }
    }
}
