/*
 * Shows a star's header card with background image, avatar, name, fans count and follow button.
 * The SearchBean's untyped data is written to JSON with the shared Gson and parsed back as a
 * StarBean. A tap on the follow button first passes the current follow state and the star to
 * MainOverlayController.updateStarList, then notifies the SearchItemListener with the type "star".
 * Taps on the background image and on the avatar area both open StarUserHomeActivity for the
 * star's id. The source string passed at construction picks the themed background of the follow
 * button.
 */
package com.ralravo.picthink.business.common.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SearchBean;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.common.listener.SearchItemListener;
import com.ralravo.picthink.business.main.activity.MainOverlayController;
import com.ralravo.picthink.business.person.activity.StarUserHomeActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.base.app.JsonUtils;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StarDetailViewHolder extends BaseViewHolder<SearchBean> {

    CircleImageView avatar;
    ImageView level;
    TextView name;
    private final ImageView backgroundImage;
    private final RelativeLayout avatarLayout;
    TextView fansCount;
    ImageView attentionButton;
    RecyclerView attentionStarList;

    private final Context context;
    private final String source;
    private final SearchItemListener listener;

    public StarDetailViewHolder(View itemView, Context context, SearchItemListener listener, String source){
        super(itemView);
        this.context = context;
        this.listener = listener;
        this.source = source;
        avatar = itemView.findViewById(R.id.cir_avatar);
        level = itemView.findViewById(R.id.cir_level);
        name = itemView.findViewById(R.id.tv_name);
        backgroundImage = itemView.findViewById(R.id.iv_bg);
        avatarLayout = itemView.findViewById(R.id.rl_avatar);
        fansCount = itemView.findViewById(R.id.tv_fanscount);
        attentionButton = itemView.findViewById(R.id.iv_attention);
        attentionStarList = itemView.findViewById(R.id.rv_attention_star);
    }

    @Override
    public void bind(int position, List<SearchBean> list) {
        // The background is chosen from source and set on every bind, since holders are reused.
        GenderThemeHelper.setAttentionBackgroundFor(context, attentionButton, source);
        SearchBean searchBean =  list.get(position);
        String json = JsonUtils.gson.toJson(searchBean.data);
        StarBean star = JsonUtils.gson.fromJson(json, StarBean.class);
        // When the data parses to null, no view or click listener is updated, so the reused holder
        // keeps its previous row's content.
        if (star != null) {
            ImageLoader.loadImage(context, star.getBackgroundUrl(), backgroundImage);
            ImageLoader.loadImage(context, star.getHeadUrl(), avatar);
            name.setText(star.getNickname());
            // Joining with an empty string passes the count as text. A bare int passed to setText
            // would be read as a string resource id.
            fansCount.setText("" + star.getFansCount());
            attentionButton.setSelected(star.isIsFollow());
            attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first argument is 1 while the button is selected, meaning already
                    // followed, and 0 otherwise. It is read before anything changes, and this
                    // handler never flips the selected state itself.
                    MainOverlayController.updateStarList(
                            attentionButton.isSelected() ? 1 : 0,
                            star);
                    if(listener != null){
                        listener.onStarAttentionClick(position, "star", star);
                    }
                }
            });
            // Both the background image and the avatar area open the same star home page, with the
            // star's id turned into a string.
            backgroundImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StarUserHomeActivity.start(context, "" + star.getId());
                }
            });
            avatarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StarUserHomeActivity.start(context, "" + star.getId());
                }
            });
        }


    }
}
