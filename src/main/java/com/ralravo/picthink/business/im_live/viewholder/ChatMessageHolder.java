/*
 * Binds one IM text message into a chat row. The row's gravity puts the user's own messages on the
 * right and others on the left, and the first element's text becomes the body. The sender ID is
 * shown at once and is replaced by the nickname when the profile lookup returns.
 */
package com.ralravo.picthink.business.im_live.viewholder;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.Collections;
import java.util.List;

/**
 * 聊天消息：发送者昵称与文字，自己的靠右
 */
public class ChatMessageHolder extends BaseViewHolder<TIMMessage> {
    private final LinearLayout rootLayout;
    private final TextView sender;
    private final TextView content;

    public ChatMessageHolder(View view) {
        super(view);
        rootLayout = view.findViewById(R.id.ll_root);
        sender = view.findViewById(R.id.tv_sender);
        content = view.findViewById(R.id.tv_content);
    }

    @Override
    public void bind(int position, List<TIMMessage> data) {
        TIMMessage message = data.get(position);
        rootLayout.setGravity(message.isSelf() ? Gravity.RIGHT : Gravity.LEFT);
        content.setText(message.getElement(0).getText());
        sender.setText(message.getSender());
        // The profile is fetched asynchronously for just this sender; on error the ID stays as the
        // label.
        TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(message.getSender()), new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> list) {
                // Only the first profile is read, as the request named a single user.
                sender.setText(list.get(0).getNickName());
            }
        });
    }
}
