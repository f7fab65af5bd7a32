/*
 * Binds one support campaign row: days left until its end time, title, cover image, raised and
 * target amounts in two colours, a percentage and a progress bar. The percentage is the raised
 * amount over the target, and it feeds both the text and the bar. A tap on the row opens
 * SupportDetailActivity with the campaign id as the supportId extra.
 */
package com.ralravo.picthink.business.main.home.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SupportListBean;
import com.ralravo.picthink.business.common.activity.SupportDetailActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.utils.ConstantsUtils;
import com.ralravo.picthink.frame.utils.DateUtils;
import com.ralravo.picthink.frame.widget.RoundImageView;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * 应援广场的item
 */

public class SupportSquareHolder extends BaseViewHolder<SupportListBean> {

    private final Context context;
    LinearLayout container;
    RoundImageView cover;
    TextView titleText;
    TextView moneyText;
    ProgressBar progressView;
    TextView downTimeText;
    TextView percentText;

    public SupportSquareHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        container = itemView.findViewById(R.id.ll_square_support);
        cover = itemView.findViewById(R.id.riv_cover);
        titleText = itemView.findViewById(R.id.tv_title);
        moneyText = itemView.findViewById(R.id.tv_money);
        progressView = itemView.findViewById(R.id.progressBar);
        downTimeText = itemView.findViewById(R.id.tv_down_time);
        percentText = itemView.findViewById(R.id.tv_percent);
    }

    @Override
    public void bind(final int position, List<SupportListBean> list) {
        final SupportListBean bean = list.get(position);//当前item对应的bean
        // A null entry returns early, so the reused views keep whatever was bound to them last.
        if(bean == null) {
            return;
        }

        // Stays 0 once the end time has passed, so an ended campaign shows 0 days. Otherwise
        // DateUtils measures the gap from now to the end in days.
        long down = 0;
        // 距离结束时间
        if(bean.getEndTime() - System.currentTimeMillis() >= 0) {
            down = DateUtils.getInterval(new Date(bean.getEndTime()), new Date(), ConstantsUtils.TimeUnit.DAY);
        }
        downTimeText.setText("距离结束还有" + down + "天");
        titleText.setText(bean.getTitle());
        ImageLoader.loadImage(context, bean.getCoverImage(), cover);

        // The pattern always prints two decimals, e.g. 1234.5 becomes "1234.50" and 8 becomes
        // "8.00".
        DecimalFormat df = new DecimalFormat("0.00"); //格式化小数
        String raised = df.format(bean.getRaisedMoney());//返回的是String类型
        String target = df.format(bean.getTargetMoney());
        String raisedText = "¥" + raised;//已筹金额
        String targetText = "/¥" + target;//目标金额

        //获取百分比
        float percent = (float) (bean.getRaisedMoney() * 100.0 / bean.getTargetMoney());
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化小数
        String progressStr = decimalFormat.format(percent);
        percentText.setText(progressStr +"%");

        //设置进度条已经筹多少钱
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The animated setProgress overload exists only from API 24. Progress is the percentage
            // cut to an int, against the bar's default max of 100.
            progressView.setProgress((int)percent,true);
        } else {
            progressView.setProgress((int)percent);
        }

        //控制字体颜色
        SpannableStringBuilder builder = new SpannableStringBuilder(raisedText + targetText);
        // The raised part uses the theme's primary colour and the target part grey. With "¥25.00"
        // and "/¥100.00", the spans cover characters 0–6 and 6–14.
        ForegroundColorSpan  foregroundColorSpan = new ForegroundColorSpan(GenderThemeHelper.getPrimaryColor(context));
        ForegroundColorSpan greyForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
        builder.setSpan(foregroundColorSpan,0,raisedText.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//已筹金额用主题色
        builder.setSpan(greyForegroundColorSpan,raisedText.length(),raisedText.length() + targetText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//目标金额用灰色
        moneyText.setText(builder);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the holder's context; the id is passed as a string.
                Intent intent = new Intent(context, SupportDetailActivity.class);
                intent.putExtra("supportId", "" + bean.getId());
                context.startActivity(intent);
            }
        });
    }
}
