/*
 * Lists the group-notification entry, the IM conversations and the system messages on one screen.
 * Conversations come from ConversationManager, and system messages come from a ListPresenter
 * request made once in initData. refresh merges both into one list for the adapter and updates the
 * user's unread flag. It runs on each resume, whenever the PresentationEventBus notifies, and when
 * the system messages arrive. The bus observer stays registered from initListener until onDestroy,
 * so updates also arrive while the screen is in the background.
 */
package com.ralravo.picthink.business.im_live.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.im_live.activity.im.group.GroupNotificationActivity;
import com.ralravo.picthink.business.im_live.viewholder.ConversationHolder;
import com.ralravo.picthink.business.im_live.viewholder.SystemMessageHolder;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.theme.ThemeResources;
import com.ralravo.picthink.live_im.im.business.timchat.model.ChatUserInfoManager;
import com.ralravo.picthink.live_im.im.business.timchat.model.ConversationManager;
import com.ralravo.picthink.live_im.im.frame.presenter.presentation.event.PresentationEventBus;
import com.tencent.TIMConversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 消息：群通知入口、会话（含未读数）与系统消息
 */
public class MessageListActivity extends BaseActivity implements Observer {
    /**
     * The list the adapter draws; refresh rebuilds it in place.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Last loaded system messages, kept apart so refresh can append them after a fresh
     * conversation list.
     */
    private final List<Object> systemMessages = new ArrayList<>();
    private BaseListAdapter<Object> adapter;
    private ListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("消息");
        // 恢复IM登录（已保存票据时）
        ChatUserInfoManager.getInstance().getUserSig();
        // The activity itself is the presenter's listener; results arrive in onDataLoaded.
        presenter = new ListPresenter(this);
        presenter.getSystemMessageList("getSystemMessageList");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((ImageView) findViewById(R.id.iv_group_notification)).setImageResource(ThemeResources.getGroupNotificationIcon());
        findViewById(R.id.ll_group_notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, GroupNotificationActivity.class));
            }
        });
        RecyclerView rvMessage = findViewById(R.id.rv_message);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseListAdapter<Object>(this, items) {
            @Override
            public int getItemViewType(int position) {
                // Type 1 for a TIMConversation row and 0 for anything else, which in this list is
                // a system message.
                return getData().get(position) instanceof TIMConversation ? 1 : 0;
            }

            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                View view = inflate(R.layout.item_conversation, parent);
                if (viewType == 1) return new ConversationHolder(view, context);
                ((ImageView) view.findViewById(R.id.avatar)).setImageResource(ThemeResources.getSystemMessageIcon());
                ((TextView) view.findViewById(R.id.tv_name)).setText("系统消息");
                return new SystemMessageHolder(view, context);
            }
        };
        rvMessage.setAdapter(adapter);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        PresentationEventBus.getInstance().addObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * 会话在前、系统消息在后；红点随未读数
     */
    private void refresh() {
        items.clear();
        // With 3 conversations and 2 system messages, positions 0 to 2 are conversations and
        // positions 3 and 4 are system rows.
        items.addAll(ConversationManager.getInstance().refresh());
        items.addAll(systemMessages);
        adapter.notifyDataSetChanged();
        // The unread flag counts only conversation unread numbers, not system messages.
        UserManager.setHasUnreadMessage(ConversationManager.getInstance().getUnreadNum() > 0);
    }

    @Override
    public void update(Observable o, Object arg) {
        refresh();
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        if ("getSystemMessageList".equals(tag)) {
            systemMessages.clear();
            // Replaces the stored system messages, then rebuilds so they appear after the
            // conversations.
            systemMessages.addAll((List<?>) data);
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the observer registered in initListener.
        PresentationEventBus.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
