/*
 * Binds one IM conversation into a list row and opens the chat when the row is tapped. The last
 * message's first element and its timestamp fill the preview and time, and the unread badge shows
 * only above zero. The peer ID is shown as the name until an asynchronous lookup replaces it.
 * Group conversations look up the group name and keep a fixed icon, while all others look up the
 * user's nickname and avatar. The conversation's peer and type are then handed to
 * IMChatActivity.start on click.
 */
package com.ralravo.picthink.business.im_live.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.im_live.activity.im.IMChatActivity;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.live_im.im.business.timchat.utils.TimeUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.Collections;
import java.util.List;

/**
 * 会话：对方（或群）、最后一条消息、时间与未读数，点击进入聊天
 */
public class ConversationHolder extends BaseViewHolder<TIMConversation> {
    /**
     * Kept for avatar loading and for starting the chat screen from the click listener.
     */
    private final Context context;
    private final ImageView avatar;
    private final TextView name;
    private final TextView lastMessage;
    private final TextView messageTime;
    private final TextView unread;

    public ConversationHolder(View view, Context context) {
        super(view);
        this.context = context;
        avatar = view.findViewById(R.id.avatar);
        name = view.findViewById(R.id.tv_name);
        lastMessage = view.findViewById(R.id.last_message);
        messageTime = view.findViewById(R.id.message_time);
        unread = view.findViewById(R.id.tv_unread);
    }

    @Override
    public void bind(int position, List<TIMConversation> data) {
        final TIMConversation conversation = data.get(position);
        TIMMessage last = conversation.getLastMsg();
        // A conversation with no last message gets empty preview and time text, so nothing from an
        // earlier binding of this row is left showing.
        lastMessage.setText(last == null ? "" : last.getElement(0).getText());
        messageTime.setText(last == null ? "" : TimeUtils.formatTime(last.timestamp()));
        long num = conversation.getUnreadMessageNum();
        // The count is always written but the badge is hidden at zero: 3 shows "3", and 0 shows
        // nothing.
        unread.setText(String.valueOf(num));
        unread.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        // The peer ID stands as the name until the lookup below returns; if the lookup fails it
        // remains.
        name.setText(conversation.getPeer());
        if (conversation.getType() == TIMConversationType.Group) {
            // Group rows get the fixed message icon; only the user branch loads a remote avatar.
            avatar.setImageResource(R.mipmap.icon_im_message);
            TIMGroupManager.getInstance().getGroupDetailInfo(Collections.singletonList(conversation.getPeer()), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess(List<TIMGroupDetailInfo> list) {
                    name.setText(list.get(0).getGroupName());
                }
            });
        } else {
            TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(conversation.getPeer()), new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess(List<TIMUserProfile> list) {
                    name.setText(list.get(0).getNickName());
                    ImageLoader.loadAvatar(context, list.get(0).getFaceUrl(), avatar);
                }
            });
        }
        // The listener captures this conversation, so a rebound row opens whichever conversation
        // it was last bound to.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMChatActivity.start(context, conversation.getPeer(), conversation.getType());
            }
        });
    }
}
