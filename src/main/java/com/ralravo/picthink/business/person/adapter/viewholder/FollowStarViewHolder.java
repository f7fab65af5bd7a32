/*
 * Shows only the avatar of one followed star. bind loads the head image URL of the entry at the
 * given position into the circular view, and the row has no click handling.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.UserHomeBean;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 关注的明星头像
 */
public class FollowStarViewHolder extends BaseViewHolder<UserHomeBean.FollowStarList> {

    CircleImageView avatar;
    private final Context context;

    public FollowStarViewHolder(View view, Context context) {
        super (view);
        this.context = context;
        avatar = view.findViewById (R.id.cir_avatar);
    }

    @Override
    public void bind(int position, List<UserHomeBean.FollowStarList> data) {
        // The entry is used without a null check.
        UserHomeBean.FollowStarList followStarList = data.get (position);
        ImageLoader.loadImage (context, followStarList.getHeadUrl (), avatar);
    }
}
