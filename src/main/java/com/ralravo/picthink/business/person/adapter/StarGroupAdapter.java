/*
 * Lists a star's fan groups as rows with an avatar and a name, and a tap on a row opens the IM
 * chat screen for that group. The row holder is an inner class, so it can use the adapter's
 * context both to load images and to start the chat.
 */
package com.ralravo.picthink.business.person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.StarGroupBean;
import com.ralravo.picthink.business.im_live.activity.im.IMChatActivity;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.tencent.TIMConversationType;

import java.util.List;

/**
 * 明星的粉丝群：点击进入群聊
 */
public class StarGroupAdapter extends BaseListAdapter<StarGroupBean> {

    public StarGroupAdapter(Context context, List<StarGroupBean> data) {
        super(context, data);
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(inflate(R.layout.item_star_group, parent));
    }

    /**
     * Not static, because it reads the enclosing adapter's context.
     */
    class GroupViewHolder extends BaseViewHolder<StarGroupBean> {
        ImageView image;
        TextView name;

        GroupViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.civ_image);
            name = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bind(int position, List<StarGroupBean> data) {
            final StarGroupBean group = data.get(position);
            ImageLoader.loadAvatar(context, group.getFaceUrl(), image);
            name.setText(group.getGroupName());
            // The listener is replaced on every bind and captures the bound group, so a recycled
            // row opens the group it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group id names the conversation, and TIMConversationType.Group marks it
                    // as a group chat rather than one-to-one.
                    IMChatActivity.start(context, group.getGroupId(), TIMConversationType.Group);
                }
            });
        }
    }
}
