/*
 * Keeps an app-wide snapshot of the IM SDK's conversation list. refresh replaces the snapshot,
 * getUnreadNum sums unread counts over it, and clear empties it.
 */
package com.ralravo.picthink.live_im.im.business.timchat.model;

import com.tencent.TIMConversation;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's conversations, the latest active first.
 */
public class ConversationManager {
    private static final ConversationManager instance = new ConversationManager();
    private final List<TIMConversation> conversations = new ArrayList<>();

    public static ConversationManager getInstance() {
        return instance;
    }

    /**
     * Reloads the list from the IM service.
     */
    public List<TIMConversation> refresh() {
        conversations.clear();
        conversations.addAll(TIMManager.getInstance().getConversationList());
        // Returns the internal list, so a later refresh or clear changes what the caller holds.
        return conversations;
    }

    /**
     * Counts only the conversations from the last refresh. It is zero before any refresh and after
     * clear.
     */
    public long getUnreadNum() {
        long num = 0;
        for (TIMConversation c : conversations) num += c.getUnreadMessageNum();
        return num;
    }

    public void clear() {
        conversations.clear();
    }
}
