/*
 * Shows one system message as its title and creation time, and opens that message's detail screen
 * on tap. bind skips a null item entirely, so the row keeps the text and click listener from its
 * previous bind.
 */
package com.ralravo.picthink.business.im_live.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SystemMessageListBean;
import com.ralravo.picthink.business.im_live.activity.im.setting.SystemMessageDetailActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.live_im.im.business.timchat.utils.TimeUtils;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SystemMessageHolder extends BaseViewHolder<SystemMessageListBean> {

    private final Context context;

    LinearLayout rootLayout;

    CircleImageView avatar;

    TextView lastMessage;

    TextView messageTime;

    public SystemMessageHolder(View view, Context context) {
        super(view);
        this.context = context;
        rootLayout = view.findViewById(R.id.ll_root);
        avatar = view.findViewById(R.id.avatar);
        lastMessage = view.findViewById(R.id.last_message);
        messageTime = view.findViewById(R.id.message_time);
    }

    @Override
    public void bind(int position, List<SystemMessageListBean> data) {
        final SystemMessageListBean message = data.get(position);
        if(message != null){
            lastMessage.setText(message.getTitle());
            // The creation time is divided by 1000 before formatting. For example, 90000 becomes
            // 90.
            messageTime.setText(TimeUtils.formatTime(message.getCreateTime() / 1000L));

            // The listener captures this message, so a tap opens the detail screen for its id even
            // after later binds of other rows.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //查看系统详情
                    SystemMessageDetailActivity.start(context,message.getId());
                }
            });
        }

    }
}
