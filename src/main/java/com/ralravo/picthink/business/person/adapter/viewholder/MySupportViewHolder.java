/*
 * Binds one support campaign, a SupportListBean, to a list row. The row shows the author, cover,
 * title and a countdown of days left. It formats the raised and target money to two decimals, one
 * coloured and one gray, and turns their ratio into a percentage label and a progress bar. The
 * status badge shows for "audit_notpass", and the more button is visible only on the signed-in
 * user's own campaigns. The list type given to the constructor is forwarded unchanged with each
 * menu click. Clicking the row opens SupportDetailActivity with the campaign id.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.ralravo.picthink.business.person.listener.PersonActionListener;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.utils.ConstantsUtils;
import com.ralravo.picthink.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class MySupportViewHolder extends BaseViewHolder<SupportListBean> {

    private final Context context;
    /**
     * Fixed per holder and passed to onMenuClick, so all rows bound by one holder report the same
     * type.
     */
    private final int type;
    CircleImageView avatar;
    ImageView avatarTag;
    TextView nickname;
    ImageView supportIcon;
    RelativeLayout coverLayout;
    ImageView coverImage;
    TextView title;
    TextView moneyText;
    TextView progressRateText;
    ProgressBar progressBar;
    TextView downTimeText;
    ImageView moreButton;
    ImageView badgeImage;
    LinearLayout rootLayout;
    /**
     * May be null; the more button checks before calling it.
     */
    private final PersonActionListener listener;


    public MySupportViewHolder(View rootView, Context context, int type, PersonActionListener listener) {
        super(rootView);
        this.context = context;
        this.type = type;
        this.listener = listener;
        avatar = rootView.findViewById(R.id.cir_avatar);
        rootLayout = rootView.findViewById(R.id.ll_root_support);
        avatarTag = rootView.findViewById(R.id.cir_tag);
        nickname = rootView.findViewById(R.id.tv_nickname);
        supportIcon = rootView.findViewById(R.id.iv_support);
        coverLayout = rootView.findViewById(R.id.rl_cover);
        coverImage = rootView.findViewById(R.id.iv_cover);
        title = rootView.findViewById(R.id.tv_title);
        moneyText = rootView.findViewById(R.id.tv_money);
        progressRateText = rootView.findViewById(R.id.tv_progress_rate);
        progressBar = rootView.findViewById(R.id.progressBar);
        downTimeText = rootView.findViewById(R.id.tv_down_time);
        moreButton = rootView.findViewById(R.id.iv_more);
        badgeImage = rootView.findViewById(R.id.iv_bh);
    }

    @Override
    public void bind(final int position, List<SupportListBean> list) {
        GenderThemeHelper.setSupportIcon(context, supportIcon);
        final SupportListBean info = list.get(position);
        nickname.setText(info.getAuthor().getNickname());
        // The avatar tag shows only for role 1 and is hidden otherwise, so recycled rows do not
        // keep it.
        if (info.getAuthor().getRole() == 1) {
            avatarTag.setVisibility(View.VISIBLE);
        } else {
            avatarTag.setVisibility(View.GONE);
        }

        // Once the end time has passed, day stays 0 instead of calling getInterval, so finished
        // campaigns show zero days.
        long day = 0;
        if (info.getEndTime() - System.currentTimeMillis() >= 0) {
            // Counts the interval between the end time and now in DAY units through DateUtils.
            day = DateUtils.getInterval(new Date(info.getEndTime()), new Date(), ConstantsUtils.TimeUnit.DAY);
        }

        downTimeText.setText("距离结束还有" + day + "天");
        title.setText(info.getTitle());
        ImageLoader.loadAvatar(context, info.getAuthor().getHeadUrl(), avatar);
        ImageLoader.loadCover(context, info.getCoverImage(), coverImage);

        // The "0.00" pattern always gives two decimals, e.g. 250 becomes "250.00" and 1234.5
        // becomes "1234.50".
        DecimalFormat df = new DecimalFormat("0.00"); //保留2位小数
        String s_raisedMoney = df.format(info.getRaisedMoney());
        String s_targetMoney = df.format(info.getTargetMoney());

         // The constant is compared first, so a null status hides the badge instead of throwing.
         if ("audit_notpass".equals(info.getStatus())){
            badgeImage.setVisibility(View.VISIBLE);
        }else{
            badgeImage.setVisibility(View.GONE);
        }

        // The more button is shown only when the author's id matches the signed-in user's id, so
        // the edit menu appears only on one's own campaigns.
        if (info.getAuthor().getUserId() == UserManager.getUser().getUserId()){
            moreButton.setVisibility(View.VISIBLE);
        }else{
            moreButton.setVisibility(View.GONE);
        }
        String raisedPart = "¥" + s_raisedMoney;
        String targetPart = "/¥" + s_targetMoney;

        // Multiplying by 100.0 makes the division floating-point even if the money getters return
        // integers; raised 250 and target 1000 give 25.0.
        float percent = (float) ((info.getRaisedMoney()*100.0) / (info.getTargetMoney()));
        String s_rate = new DecimalFormat("0.00").format(percent);
        // Adding the char '%' to the String gives e.g. "25.00%".
        progressRateText.setText(s_rate + '%');
        // setProgress(int, boolean) exists only from API 24 (N); older devices use the plain
        // overload. The bar (max 100) gets the percentage truncated to int, so 25.01 sets 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress((int) percent, true);   //设置默认进度
        }else{
            progressBar.setProgress((int) percent);   //设置默认进度
        }
        // "¥250.00/¥1000.00" shows "¥250.00" in the theme colour and "/¥1000.00" in gray. The span
        // bounds come from raisedPart's length, so both parts must be built before setting spans.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(raisedPart + targetPart);// 展示数据，传入要拼接的。
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(GenderThemeHelper.getPrimaryColor(context));
        ForegroundColorSpan gray = new ForegroundColorSpan(Color.parseColor("#666666"));
        spannableString.setSpan(colorSpan, 0, raisedPart.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);  //设置字体的样式
        spannableString.setSpan(gray, raisedPart.length(), raisedPart.length() + targetPart.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        moneyText.setText(spannableString);


        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,SupportDetailActivity.class);
                // The detail screen receives the id as a String under "supportId", not "id" as in
                // the feed holders.
                intent.putExtra("supportId","" + info.getId());
                context.startActivity(intent);
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // Forwards the bound position, the holder's fixed type and this row's bean.
                    listener.onMenuClick(position, type,info);
                }
            }
        });

    }

}
