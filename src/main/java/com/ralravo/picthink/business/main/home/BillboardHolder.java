/*
 * Shows the week and month leaders of a ranking in one home list row. The constructor looks up
 * every view once. bind reads the wrapper at the bound position and acts only when its payload is
 * a BillboardStarBean. It then applies themed backgrounds, fills each side that has a leader, and
 * wires each side to open the ranking screen for that period.
 */
package com.ralravo.picthink.business.main.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.BillboardStarBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.activity.BillBoardActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.widget.AlwaysMarqueeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description:闪亮值排行榜
 */
public class BillboardHolder extends BaseViewHolder<WrapperBean> {
    private final Context context;
    private final RelativeLayout monthBg;
    private final RelativeLayout weekBg;

    ImageView weekFirstImage;
    CircleImageView weekAvatar;
    AlwaysMarqueeTextView weekNickname;
    TextView weekValue;
    private final ImageView weekTag;
    View monthView;
    View weekView;
    ImageView monthFirstImage;
    ImageView monthChampion;
    private final ImageView monthTag;
    AlwaysMarqueeTextView monthNickname;
    CircleImageView monthAvatar;
    TextView monthValue;
    ImageView weekChampion;

    public BillboardHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Each lookup needs the row layout to hold these ids. A missing id leaves the field null,
        // and a later bind that touches it throws.
        weekView = itemView.findViewById(R.id.view_week);
        monthFirstImage = itemView.findViewById(R.id.iv_month_first);
        monthNickname = itemView.findViewById(R.id.tv_month_nickname);
        monthAvatar = itemView.findViewById(R.id.cir_month_avatar);
        monthValue = itemView.findViewById(R.id.tv_month_billboard_value);
        weekAvatar = itemView.findViewById(R.id.cir_week_avatar);
        weekFirstImage = itemView.findViewById(R.id.iv_week_first);
        weekNickname = itemView.findViewById(R.id.tv_week_nickname);
        weekValue = itemView.findViewById(R.id.tv_week_billboard_value);
        monthView = itemView.findViewById(R.id.view_month);
        monthBg = itemView.findViewById(R.id.rl_bg_month);
        weekBg = itemView.findViewById(R.id.rl_bg_week);
        weekTag = itemView.findViewById(R.id.iv_week_tag);
        monthTag = itemView.findViewById(R.id.iv_month_tag);
        monthChampion = itemView.findViewById(R.id.iv_champion_month);
        weekChampion = itemView.findViewById(R.id.iv_champion_week);
    }

    @Override
    public void bind(int position, List<WrapperBean> data) {
        WrapperBean wrapperBean = data.get(position);
        // Any other payload type leaves every view as the previous bind left it, including old
        // names and click listeners.
        if (wrapperBean.data instanceof BillboardStarBean) {
            BillboardStarBean billboardStarBean = (BillboardStarBean) wrapperBean.data;
            BillboardStarBean.WeekBean week = billboardStarBean.getWeek();
            BillboardStarBean.MonthBean month = billboardStarBean.getMonth();
            // 设置背景
            GenderThemeHelper.setBillboardBackgrounds(context, weekBg, monthBg, weekTag, monthTag);
            // A null side is skipped rather than cleared, so a recycled row can keep the previous
            // leader's avatar and text there.
            if (week != null) {
                ImageLoader.loadAvatar(context, week.getHeadUrl(), weekAvatar);
                weekNickname.setText(week.getNickname());
                // The count is joined to the fixed label by string concatenation, so a count of
                // 1200 shows as the label followed by 1200.
                weekValue.setText("闪亮值: " + week.getHitListCount());
            }
            if (month != null) {
                ImageLoader.loadAvatar(context, month.getHeadUrl(), monthAvatar);
                monthNickname.setText(month.getNickname());
                monthValue.setText("闪亮值: " + month.getHitListCount());
            }
            // Listeners are set again on each bind and replace the earlier ones. The period
            // constant decides which ranking the screen opens.
            weekView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BillBoardActivity.start(context, BillBoardActivity.WEEK);
                }
            });
            monthView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BillBoardActivity.start(context, BillBoardActivity.MONTH);
                }
            });
        }
    }

}
