/*
 * Runs one text chat, either one-to-one or in a group, through the Tencent IM SDK. The peer id and
 * conversation type arrive as intent extras built by start. initData turns them into a
 * TIMConversation and sets the title from the group name or the user's nickname. The shown
 * messages come from the shared ChatMessageManager list. This screen reloads that list on each
 * resume and appends to it after a send succeeds or a matching message arrives through the
 * PresentationEventBus. The observer and chatting flag are set only between onResume and onPause,
 * so incoming messages are handled only while the chat is in front.
 */
package com.ralravo.picthink.business.im_live.activity.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.im_live.activity.im.group.GroupMemberListActivity;
import com.ralravo.picthink.business.im_live.viewholder.ChatMessageHolder;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.live_im.im.business.timchat.model.ChatMessageManager;
import com.ralravo.picthink.live_im.im.business.timchat.model.ChatUserInfoManager;
import com.ralravo.picthink.live_im.im.business.timchat.utils.ChatUtils;
import com.ralravo.picthink.live_im.im.frame.presenter.presentation.event.PresentationEventBus;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 聊天：与一个用户（C2C）或在一个群里（Group）收发文字消息
 */
public class IMChatActivity extends BaseActivity implements Observer {
    private String identify;
    private TIMConversationType type;
    private TIMConversation conversation;
    private RecyclerView rvChat;
    private EditText etMessage;
    private BaseListAdapter<TIMMessage> adapter;

    /**
     * identify is a user id for C2C and a group id for Group; the type travels as a Serializable
     * extra.
     */
    public static void start(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_chat;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        identify = getIntent().getStringExtra("identify");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");
        ChatUserInfoManager.getInstance().getUserSig();
        conversation = TIMManager.getInstance().getConversation(type, identify);
        // The raw id is shown first and replaced when the lookup below succeeds; if the lookup
        // fails it stays.
        setTitle(identify);
        if (type == TIMConversationType.Group) {
            // Only group chats get the more icon.
            setRightIcon(R.mipmap.icon_im_more, true);
            TIMGroupManager.getInstance().getGroupDetailInfo(Collections.singletonList(identify), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess(List<TIMGroupDetailInfo> list) {
                    // Takes the first entry because exactly one id was asked for.
                    setTitle(list.get(0).getGroupName());
                }
            });
        } else {
            TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(identify), new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess(List<TIMUserProfile> list) {
                    setTitle(list.get(0).getNickName());
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        etMessage = findViewById(R.id.et_message);
        rvChat = findViewById(R.id.rv_chat);
        rvChat.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the manager's shared message list, so the adds made to that list in
        // this class appear after a notify.
        adapter = new BaseListAdapter<TIMMessage>(this, ChatMessageManager.getInstance().getMessages()) {
            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new ChatMessageHolder(inflate(R.layout.item_chat_message, parent));
            }
        };
        rvChat.setAdapter(adapter);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });
    }

    private void send() {
        // Text is trimmed, and empty text sends nothing; the input is cleared only on success, so
        // after a failed send the typed text stays for another try.
        String text = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                ToastUtils.show("发送失败");
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                etMessage.setText("");
                // The sent message is appended to the shared list and the view jumps to it.
                ChatMessageManager.getInstance().getMessages().add(timMessage);
                showLast();
            }
        });
    }

    private void showLast() {
        // Notifies the whole list, then scrolls to the last index; with 10 messages it scrolls to
        // position 9, and an empty list skips the scroll because index -1 is invalid.
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() > 0) rvChat.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * 本会话收到的新消息, while this chat is on screen (observed from onResume to onPause)
     */
    @Override
    public void update(Observable o, Object arg) {
        // Bus events are cast straight to TIMMessage, so this observer expects only messages on
        // that bus.
        TIMMessage msg = (TIMMessage) arg;
        // Keeps only messages of this same conversation, so a message from another group or
        // another user is ignored; one read while on screen marks the conversation read at once.
        if (msg.getConversation().getType() == type && msg.getConversation().getPeer().equals(identify)) {
            conversation.setReadMessage();
            ChatMessageManager.getInstance().getMessages().add(msg);
            showLast();
        }
    }

    @Override
    protected void onSearchClick(View v) {
        // Opens the member list with identify as the group id.
        GroupMemberListActivity.start(this, identify);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag and the observer are paired with onPause, so both are set only while this chat
        // is resumed.
        ChatUtils.getInstance().setChatting(true);
        PresentationEventBus.getInstance().addObserver(this);
        // 进入即已读；从别的聊天返回时重新载入本会话
        conversation.setReadMessage();
        // The shared list may still hold another conversation's messages, so it is reloaded for
        // this one, with a count of 50.
        ChatMessageManager.getInstance().load(conversation, 50);
        showLast();
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so the bus stops delivering to this screen once it leaves
        // the front.
        ChatUtils.getInstance().setChatting(false);
        PresentationEventBus.getInstance().deleteObserver(this);
        super.onPause();
    }
}
