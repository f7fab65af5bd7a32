/*
 * Fills one list row for a support item. The row shows a day countdown to its end time, the title
 * and cover, raised versus target amounts with a percentage and progress bar, and the author's
 * avatar, nickname and badge. bind reads the bean at the given position and returns early on null.
 * It then wires two click handlers: the row opens SupportDetailActivity with the item id, and the
 * avatar opens a home screen chosen by the author's role. Theme colors for the support icon and
 * the raised-amount span come from GenderThemeHelper.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SupportListBean;
import com.ralravo.picthink.business.common.activity.SupportDetailActivity;
import com.ralravo.picthink.business.person.activity.NormalUserHomeActivity;
import com.ralravo.picthink.business.person.activity.StationMasterHomeActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.utils.ConstantsUtils;
import com.ralravo.picthink.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class SupportViewHolder extends BaseViewHolder<SupportListBean> {

    /**
     * Used for theme lookups, image loading and starting activities from the click handlers.
     */
    private final Context context;
    private final LinearLayout rootLayout;

    ImageView tagView;
    CircleImageView avatarView;
    TextView nicknameView;

    ImageView supportIcon;
    RelativeLayout coverLayout;
    ImageView coverView;
    TextView titleView;
    TextView moneyView;
    TextView progressRateView;
    ProgressBar progressBar;
    TextView downTimeView;

    public SupportViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        avatarView = itemView.findViewById(R.id.cir_avatar);
        tagView = itemView.findViewById(R.id.cir_tag);
        rootLayout = itemView.findViewById(R.id.ll_root_support);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        supportIcon =  itemView.findViewById(R.id.iv_support);
        coverLayout = itemView.findViewById(R.id.rl_cover);
        coverView = itemView.findViewById(R.id.iv_cover);
        titleView = itemView.findViewById(R.id.tv_title);
        moneyView = itemView.findViewById(R.id.tv_money);
        progressRateView = itemView.findViewById(R.id.tv_progress_rate);
        progressBar = itemView.findViewById(R.id.progressBar);
        downTimeView = itemView.findViewById(R.id.tv_down_time);
    }

    @Override
    public void bind(int position, List<SupportListBean> data) {
        // The support icon is themed before the null check, so it is set even when the entry is
        // null.
        GenderThemeHelper.setSupportIcon(context,supportIcon);
        final SupportListBean bean = data.get(position);
        if (bean==null){
            return;
        }

        // Milliseconds left until the end time. Once the end has passed this is negative, day
        // stays 0, and the label shows zero days instead of a negative count.
        long downTimeMillis = bean.getEndTime() - System.currentTimeMillis();
        long day = 0;
        if(downTimeMillis>= 0){
            Date endDate = new Date(bean.getEndTime());
            Date nowDate = new Date();
            // The day count comes from DateUtils.getInterval with the DAY unit and is only
            // computed while the end is not yet past.
            day = DateUtils.getInterval(endDate, nowDate, ConstantsUtils.TimeUnit.DAY);
        }
        downTimeView.setText("距离结束还有" + day+"天");
        titleView.setText(bean.getTitle());
        ImageLoader.loadImage(context, bean.getCoverImage(), coverView);

        // The badge shows only for author role 1 and is hidden for any other role or a missing
        // author. Both branches set visibility because the row view is reused for other items.
        if(bean.getAuthor() != null && bean.getAuthor().getRole() == 1){
            tagView.setVisibility(View.VISIBLE);
        }else {
            tagView.setVisibility(View.GONE);
        }
        // Both amounts get exactly two decimals, so a raised value of 1234.5 becomes "1234.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String curMoney = decimalFormat.format(bean.getRaisedMoney());
        String allMoney = decimalFormat.format(bean.getTargetMoney());

        curMoney = "\u00a5"+curMoney;
        // The slash belongs to allMoney so that the span split below falls at curMoney.length().
        // For example, raised 50 and target 200 give "¥50.00/¥200.00": the first 6 characters take
        // the theme color and the remaining 8 are gray.
        allMoney = "/"+"\u00a5"+allMoney;

        // Percentage as a float. Raised 50 of target 200 gives 25.0, shown as "25.00%", and the
        // progress bar receives the truncated int 25.
        float proShow = (float)(bean.getRaisedMoney()*100.0/bean.getTargetMoney());
        DecimalFormat decimalFormatP = new DecimalFormat("0.00");
        String proS = decimalFormatP.format(proShow);
        progressRateView.setText(proS+"%");
        // The animated setProgress(int, boolean) exists only from API 24 (N), so older devices use
        // the plain setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress((int)proShow,true);
        }else {
            progressBar.setProgress((int)proShow);
        }
        //参与金额部分样式变换
        String moneyStr = curMoney+allMoney;
        SpannableStringBuilder builder=new SpannableStringBuilder(moneyStr);
        ForegroundColorSpan themeSpan =new ForegroundColorSpan(GenderThemeHelper.getPrimaryColor(context));
        ForegroundColorSpan graySpan=new ForegroundColorSpan(Color.parseColor("#666666"));
        builder.setSpan(themeSpan,0,curMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(graySpan, curMoney.length(),curMoney.length()+allMoney.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        moneyView.setText(builder);
        // A new listener replaces the previous one on every bind. Because bean is final, the
        // anonymous class captures this row's item.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SupportDetailActivity.class);
                // The id is passed as a String extra under the key "supportId".
                intent.putExtra("supportId",""+bean.getId());
                context.startActivity(intent);
            }
        });
        // Without an author, the nickname and avatar views are left as they were from the previous
        // binding.
        if(bean.getAuthor()!=null){
            nicknameView.setText(bean.getAuthor().getNickname());
            ImageLoader.loadAvatar(context,bean.getAuthor().getHeadUrl(),avatarView);
        }
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Role 0 or 3 opens NormalUserHomeActivity and role 1 opens
                // StationMasterHomeActivity. Any other role, or a missing author, does nothing.
                // The user id is passed as a String.
                if(bean.getAuthor()!=null) {
                    if (bean.getAuthor().getRole() == 0 || bean.getAuthor().getRole() == 3) {
                        NormalUserHomeActivity.start(context,""+bean.getAuthor().getUserId());
                    } else if (bean.getAuthor().getRole() == 1) {
                        StationMasterHomeActivity.start(context, "" + bean.getAuthor().getUserId());
                    }
                }
            }
        });

    }

}
