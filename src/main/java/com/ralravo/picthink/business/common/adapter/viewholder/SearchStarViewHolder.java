/*
 * Shows one star search result with avatar, nickname, fans count, follow state and level badge.
 * The untyped data of a SearchBean is turned into a StarBean by writing it to JSON with the shared
 * Gson and parsing it back. A tap anywhere on the row goes to the StarItemClickListener with the
 * position and the parsed star.
 */
package com.ralravo.picthink.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SearchBean;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.common.listener.StarItemClickListener;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.base.app.JsonUtils;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchStarViewHolder extends BaseViewHolder<SearchBean> {

    CircleImageView avatar;
    ImageView level;
    TextView nickname;
    TextView attentionDegree;
    ImageView attentionButton;
    LinearLayout root;


    private final Context context;
    private final StarItemClickListener listener;

    public SearchStarViewHolder(View itemView, Context context, StarItemClickListener listener){
        super(itemView);
        this.context = context;
        this.listener = listener;
        avatar = itemView.findViewById(R.id.cir_avatar);
        level = itemView.findViewById(R.id.cir_level);
        nickname = itemView.findViewById(R.id.tv_nickname);
        attentionDegree = itemView.findViewById(R.id.tv_attention_degree);
        attentionButton = itemView.findViewById(R.id.iv_attention);
        root = itemView.findViewById(R.id.ll_root);
    }

    @Override
    public void bind(int position, List<SearchBean> list) {
        // The themed button background is set again on every bind because holders are reused for
        // other rows.
        GenderThemeHelper.setAttentionUnboldBackground(context, attentionButton);
        SearchBean searchBean =  list.get(position);
        // The JSON round trip turns whatever type data holds into a StarBean by matching field
        // names.
        String json = JsonUtils.gson.toJson(searchBean.data);
        StarBean star = JsonUtils.gson.fromJson(json, StarBean.class);
        ImageLoader.loadAvatar(context, star.getHeadUrl(), avatar);
        nickname.setText(star.getNickname());
        attentionDegree.setText("关注度: " + star.getFansCount());
        attentionButton.setSelected(star.isIsFollow());
        // Role 1 shows the level badge and any other role hides it. The explicit GONE also clears
        // a badge left over from the row this holder showed before.
        if(star.getRole() == 1){
            level.setVisibility(View.VISIBLE);
        } else {
            level.setVisibility(View.GONE);
        }
        // The listener gets the position and star captured at this bind. With a null listener the
        // tap does nothing.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onStarClick(position, star);
                }
            }
        });
    }
}
