/*
 * Binds a followed user to a row showing avatar, nickname, fan count and a level badge. The view
 * fields carry binding annotations and are also looked up directly in the constructor, so they are
 * filled even without a bind call. bind shows the badge only for role 1. It attaches an avatar
 * click that opens a home screen chosen by the user's role.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.AttentionUserBean;
import com.ralravo.picthink.business.person.activity.NormalUserHomeActivity;
import com.ralravo.picthink.business.person.activity.StationMasterHomeActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyAttentionStationMasterViewHolder extends BaseViewHolder<AttentionUserBean>{

    private final Context context;

    @BindView(R.id.cir_avatar)
    CircleImageView cirAvatar;
    @BindView(R.id.cir_level)
    ImageView cirLevel;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_fanscount)
    TextView tvFanscount;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;

    public MyAttentionStationMasterViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        cirAvatar = itemView.findViewById(R.id.cir_avatar);
        cirLevel = itemView.findViewById(R.id.cir_level);
        tvNickname = itemView.findViewById(R.id.tv_nickname);
        tvFanscount = itemView.findViewById(R.id.tv_fanscount);
        ivAttention = itemView.findViewById(R.id.iv_attention);
    }

    @Override
    public void bind(int position,List<AttentionUserBean> list) {
        // A null or empty list leaves the row as it was, including any avatar click handler from
        // an earlier bind.
        if(list == null || list.size() == 0){
            return;
        }
        // Declared final so the click handler created below captures this entry.
        final AttentionUserBean user = list.get(position);
        ImageLoader.loadAvatar(context, user.getHeadUrl(), cirAvatar);
        tvNickname.setText(user.getNickname());
        tvFanscount.setText("粉丝:" + user.getFansCount());
        // Role 1 shows the badge; every other role hides it, so a recycled row does not keep a
        // stale badge.
        if (user.getRole() == 1) {
            cirLevel.setVisibility(View.VISIBLE);
        } else {
            cirLevel.setVisibility(View.GONE);
        }
        // The handler is replaced on each bind, so a recycled row opens the user it is currently
        // showing.
        cirAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Roles 0 and 3 open the normal user home and role 1 opens the station master
                // home; any other role does nothing on click.
                if (user.getRole() == 0 || user.getRole() == 3) {
                    // The user id is turned into a string by concatenating it with an empty
                    // string.
                    NormalUserHomeActivity.start(context, user.getUserId()+"");
                } else if (user.getRole() == 1) {
                    StationMasterHomeActivity.start(context, user.getUserId()+"");
                }
            }
        });

    }
}
