/*
 * Shows a followed star with a delete icon. bind loads the avatar and nickname and wires the icon
 * to the OnStarDeleteListener given at construction, which receives the row position and the star.
 * The gender string, also given at construction, selects the icon's background through
 * ThemeResources. The holder removes nothing itself and leaves that to the listener.
 */
package com.ralravo.picthink.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.ThemeResources;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 明星用户列表
 */
public class MyAttentionStarViewHolder extends BaseViewHolder<StarBean> {

    CircleImageView avatar;
    TextView nameText;
    ImageView deleteIcon;
    private final Context context;
    private final OnStarDeleteListener listener;
    /**
     * Passed unchanged to ThemeResources on each bind.
     */
    private final String gender;

    public MyAttentionStarViewHolder(View view, Context context, OnStarDeleteListener listener, String gender) {
        super (view);
        this.context = context;
        this.listener = listener;
        this.gender = gender;
        deleteIcon = view.findViewById (R.id.iv_delete);
        avatar = view.findViewById (R.id.cir_avatar);
        nameText = view.findViewById (R.id.tv_star_name);
    }

    @Override
    public void bind(final int position, List<StarBean> data) {
        // The delete icon background follows the gender given at construction and is reapplied on
        // every bind.
        ThemeResources.setDeleteBackground (context, deleteIcon, gender);

        final StarBean star = data.get (position);
        ImageLoader.loadImage (context, star.getHeadUrl (), avatar);
        nameText.setText (star.getNickname ());
        // Each bind replaces the previous listener, so a tap reports this bind's position and
        // star. When the listener is null, taps are ignored.
        deleteIcon.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDelete (position, star);
                }
            }
        });
    }

    public interface OnStarDeleteListener {
        void onDelete(int position, StarBean star);
    }
}
