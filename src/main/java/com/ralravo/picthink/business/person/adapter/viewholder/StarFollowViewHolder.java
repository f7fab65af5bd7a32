/*
 * Shows one followed star with its avatar, nickname and fan count, and opens the star's home page
 * when the avatar is tapped. bind returns without touching the views when the list is null or
 * empty, and otherwise expects an entry at the position. The level badge, attention icon and item
 * layout are looked up in the constructor, but bind does not change them.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 关注列表
 */
public class StarFollowViewHolder extends BaseViewHolder<StarBean> {

    CircleImageView avatar;
    ImageView levelBadge;
    TextView nameText;
    TextView fansCountText;
    ImageView attentionIcon;
    LinearLayout itemLayout;
    private final Context context;

    public StarFollowViewHolder(View view, Context context) {
        super (view);
        this.context = context;
        avatar = view.findViewById (R.id.cir_avatar);
        levelBadge = view.findViewById (R.id.cir_level);
        nameText = view.findViewById (R.id.tv_nickname);
        fansCountText = view.findViewById (R.id.tv_fanscount);
        attentionIcon = view.findViewById (R.id.iv_attention);
        itemLayout = view.findViewById (R.id.ll_item_attention);
    }

    @Override
    public void bind(int position, List<StarBean> data) {
        if (data != null && data.size () != 0) {
            final StarBean starBean = data.get (position);
            ImageLoader.loadImage (context, starBean.getHeadUrl (), avatar);
            nameText.setText (starBean.getNickname ());
            // For example, 1200 fans is shown as "粉丝: 1200".
            fansCountText.setText ("粉丝: " + starBean.getFansCount ());
            avatar.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    // The star id is sent as a string, so id 7 becomes "7".
                    StarUserHomeActivity.start (context, "" + starBean.getId ());
                }
            });
        }
    }
}
