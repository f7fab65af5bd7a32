/*
 * Binds a star to a row with avatar, name, fan count and a follow button. The gender passed at
 * construction picks the button style on each bind. The button's selected state carries the follow
 * flag. A click sends the row's position and bean to the listener as a follow or an unfollow. The
 * holder never changes the button state itself.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.person.activity.AttentionStarActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StarViewHolder extends BaseViewHolder<StarBean> {

    private final Context context;

    CircleImageView avatar;
    TextView nickname;
    TextView fansCount;
    ImageView attentionButton;

    /**
     * May be null; clicks then do nothing.
     */
    private final StarAttentionListener listener;

    private final String gender;

    /**
     * gender is handed to the theme helper on every bind to pick the follow button style.
     */
    public StarViewHolder(View itemView, Context context, StarViewHolder.StarAttentionListener listener,String gender) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        this.gender = gender;
        avatar = itemView.findViewById(R.id.cir_avatar);
        nickname = itemView.findViewById(R.id.tv_star_name);
        fansCount = itemView.findViewById(R.id.tv_fanscount);
        attentionButton = itemView.findViewById(R.id.iv_attention);
    }

    @Override
    public void bind(final int position, final List<StarBean> list) {
        // Restyled on every bind because a recycled holder may carry another look.
        GenderThemeHelper.setAttentionBackgroundFor(context, attentionButton, gender);
        StarBean starBean = list.get(position);
        ImageLoader.loadAvatar(context, starBean.getHeadUrl(), avatar);
        nickname.setText(starBean.getNickname());
        fansCount.setText("粉丝:" + starBean.getFansCount());
        // The selected state is what the click handler reads, so it must be set before any click
        // can arrive.
        attentionButton.setSelected(starBean.isIsFollow());
        // A new handler is attached on every bind, capturing this position and list so a recycled
        // row reports its current entry.
        attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unfollow when the button shows followed, follow otherwise; the choice reads the
                // view, not the bean.
                if (attentionButton.isSelected()) {
                    if (listener != null) {
                        // The entry is read from the list at click time and paired with its
                        // position for the listener.
                        listener.onUnfollow(new AttentionStarActivity.PositionedStar(position, list.get(position)));
                    }
                } else {
                    if (listener != null) {
                        listener.onFollow(new AttentionStarActivity.PositionedStar(position, list.get(position)));
                    }
                }
            }
        });
    }


    /**
     * Callbacks for the follow button; updating the bean and rebinding so the button shows the new
     * state is left to the implementer.
     */
    public interface StarAttentionListener {

        void onFollow(AttentionStarActivity.PositionedStar star);

        void onUnfollow(AttentionStarActivity.PositionedStar star);
    }
}
