/*
 * Fills one invite-friend row with the friend's avatar, loaded from its head URL, and the friend's
 * nickname. The views are final and looked up once in the constructor. bind sets both on every
 * call, so a recycled row shows only the current friend.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.InviteFriend;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 邀请好友的列表
 */
public class InviteFriendViewHolder extends BaseViewHolder<InviteFriend> {

    private final CircleImageView avatar;
    private final Context context;
    private final TextView nameText;

    public InviteFriendViewHolder(View view, Context context) {
        super (view);
        this.context = context;
        avatar = view.findViewById (R.id.civ_avatar);
        nameText = view.findViewById (R.id.tv_user_name);

    }

    @Override
    public void bind(int position, List<InviteFriend> data) {
        InviteFriend bean = data.get (position);
        ImageLoader.loadImage (context, bean.getHeadUrl (), avatar);
        nameText.setText (bean.getNickname ());
    }
}
