/*
 * Shows one user search result with avatar, nickname, level badge, fans count and follow state.
 * The untyped data of a SearchBean is written to JSON with the shared Gson and parsed back as a
 * SearchUserBean. The source string passed at construction picks the themed background of the
 * follow button. Taps on the follow button are reported to the SearchItemListener.
 */
package com.ralravo.picthink.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SearchBean;
import com.ralravo.picthink.business.biz.bean.SearchUserBean;
import com.ralravo.picthink.business.common.listener.SearchItemListener;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.base.app.JsonUtils;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchUserViewHolder extends BaseViewHolder<SearchBean> {

    CircleImageView avatar;
    ImageView level;
    TextView nickname;
    TextView attentionDegree;
    ImageView attentionButton;
    LinearLayout root;

    private final Context context;
    private final String source;
    private final SearchItemListener listener;

    public SearchUserViewHolder(View itemView, Context context, SearchItemListener listener, String source){
        super(itemView);
        this.context = context;
        this.listener = listener;
        this.source = source;
        avatar = itemView.findViewById(R.id.cir_avatar);
        level = itemView.findViewById(R.id.cir_level);
        nickname = itemView.findViewById(R.id.tv_nickname);
        attentionDegree = itemView.findViewById(R.id.tv_attention_degree);
        attentionButton = itemView.findViewById(R.id.iv_attention);
        root = itemView.findViewById(R.id.ll_root);
    }

    @Override
    public void bind(int position, List<SearchBean> list) {
        // The background is chosen from source and set on every bind, since holders are reused.
        GenderThemeHelper.setAttentionBackgroundFor(context, attentionButton, source);
        SearchBean searchBean =  list.get(position);
        String json = JsonUtils.gson.toJson(searchBean.data);
        SearchUserBean user = JsonUtils.gson.fromJson(json, SearchUserBean.class);
        // When the data parses to null, every view keeps what the previous row bound into this
        // reused holder.
        if(user != null){
            ImageLoader.loadAvatar(context, user.getHeadUrl(), avatar);
            nickname.setText(user.getNickname());
            if(user.getRole() == 1){
                level.setVisibility(View.VISIBLE);
            } else {
                level.setVisibility(View.GONE);
            }
            attentionDegree.setText("关注度: " + user.getFansCount());
            attentionButton.setSelected(user.isFollow());
            // The listener gets the position captured at bind time, the fixed type "user_info" and
            // the parsed user. The button's selected state is not changed here, so showing the new
            // follow state is left to the listener.
            attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onUserAttentionClick(position, "user_info", user);
                    }
                }
            });
        }


    }
}
