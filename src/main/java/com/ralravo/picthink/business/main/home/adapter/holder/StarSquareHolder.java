/*
 * Binds one star entry: avatar, nickname, fan count and follow state, with the follow button
 * themed through GenderThemeHelper. A follow tap is passed, with the row position and bean, to the
 * OnFollowClickListener supplied by the adapter, which does the actual follow work. A tap on the
 * row opens that star's home page by id.
 */
package com.ralravo.picthink.business.main.home.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.person.activity.StarUserHomeActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 明星广场的item
 */

public class StarSquareHolder extends BaseViewHolder<StarBean> {

    private final Context context;
    /**
     * 回调监听
     */
    private final OnFollowClickListener listener;
    LinearLayout supportLayout;
    CircleImageView avatar;
    TextView nicknameText;
    TextView fansCountText;
    ImageView followButton;

    public StarSquareHolder(View itemView, Context context, OnFollowClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        supportLayout = itemView.findViewById(R.id.ll_square_support);
        avatar = itemView.findViewById(R.id.cir_avatar);
        nicknameText = itemView.findViewById(R.id.tv_nickname);
        fansCountText = itemView.findViewById(R.id.tv_attention_count);
        followButton = itemView.findViewById(R.id.iv_attention);
    }

    @Override
    public void bind(final int position, List<StarBean> list) {
        final StarBean bean = list.get(position);//当前item对应的bean

        // Applied on every bind, because a recycled holder may have been drawn under an earlier
        // theme.
        GenderThemeHelper.setAttentionUnboldBackground(context, followButton);

        ImageLoader.loadAvatar(context, bean.getHeadUrl(), avatar);
        nicknameText.setText(bean.getNickname());
        fansCountText.setText(bean.getFansCount() + "人关注");
        // The selected state draws followed versus not followed, and is reset on each bind so a
        // reused view does not keep the previous star's state.
        followButton.setSelected(bean.isIsFollow());

        /**
         * 点击关注
         */
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the follow tap does nothing.
                if (listener != null) {
                    listener.onFollowClick(position, bean);//点击的item位置 , 对应的bean
                }
            }
        });

        /**
         * 点击条目进入明星主页
         */
        supportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StarUserHomeActivity.start(context, "" + bean.getId());
            }
        });

    }

    /**
     * 关注的回调
     */
    public interface OnFollowClickListener {
        /**
         * Receives the tapped row's bound position and its bean; changing the bean's follow state
         * and refreshing the row is left to the implementer.
         */
        void onFollowClick(int position, StarBean bean);
    }
}
