/*
 * Binds one circular avatar in a star row whose list has one extra slot after the last star. A
 * position inside the list shows that star's head image. The position equal to the list size shows
 * a themed placeholder, and tapping it opens the follow-star screen for a result. Every tap, in
 * either case, is then passed to the shared click listener.
 */
package com.ralravo.picthink.business.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.main.adapter.StarAdapterHolder;
import com.ralravo.picthink.business.main.activity.MainOverlayController;
import com.ralravo.picthink.business.person.activity.AttentionStarActivity;
import com.ralravo.picthink.frame.enmu.RequestCode;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.ThemeResources;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AttentionStarHolder extends RecyclerView.ViewHolder {
    private StarAdapterHolder adapter;
    private CircleImageView avatar;
    private Context context;
    private final MainOverlayController.StarClickListener listener;

    public AttentionStarHolder(View itemView, Context context, StarAdapterHolder adapter, MainOverlayController.StarClickListener listener) {
        super(itemView);
        this.adapter = adapter;
        this.context = context;
        this.listener = listener;
        avatar = itemView.findViewById(R.id.civ_image);
    }

    public void bind(List<StarBean> starList, int position) {
        StarBean starBean = null;
        // Only the exact index starList.size() counts as the extra slot, so position must lie in
        // 0..size. For a list of 3 stars, positions 0 to 2 load avatars and position 3 shows the
        // placeholder.
        if (starList.size() != position) {
            starBean = starList.get(position);
            ImageLoader.loadAvatar(context, starBean.getHeadUrl(), avatar);
        } else {
            ThemeResources.setAttentionStarImage(context, avatar);
        }
        // Copied into a final local so the anonymous click listener can capture it. It stays null
        // for the extra slot, so the listener receives null there.
        final StarBean finalStarBean = starBean;
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == starList.size()) {
                    //跳转关注明星界面
                    AttentionStarActivity.startForResult(context, RequestCode.ATTENTION_STAR.requestCode, 2);
                }
                //调用明星点击回调
                if (listener != null) {
                    listener.onStarClick(position, finalStarBean);
                }
            }
        });
    }
}
