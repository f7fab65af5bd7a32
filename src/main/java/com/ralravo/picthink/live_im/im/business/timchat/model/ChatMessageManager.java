/*
 * Holds one app-wide list of messages. load empties it and then fills it when the IM SDK's
 * callback delivers the page. Callers read the list through getMessages.
 */
package com.ralravo.picthink.live_im.im.business.timchat.model;

import com.tencent.TIMConversation;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages of the open chat, oldest first.
 */
public class ChatMessageManager {
    private static final ChatMessageManager instance = new ChatMessageManager();
    private final List<TIMMessage> messages = new ArrayList<>();

    public static ChatMessageManager getInstance() {
        return instance;
    }

    public List<TIMMessage> getMessages() {
        // Returns the live list itself, so callers see later loads and clears, and their own edits
        // change it.
        return messages;
    }

    /**
     * Loads the latest count messages of the conversation.
     */
    public void load(TIMConversation conversation, int count) {
        // Cleared before the request, so the list stays empty until the callback runs. A failed
        // load leaves it empty, because onError does nothing.
        messages.clear();
        conversation.getMessage(count, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                messages.addAll(list);
                // Reverses the whole list just after the page is added, turning the delivered
                // order around.
                Collections.reverse(messages);
            }
        });
    }

    public void clear() {
        messages.clear();
    }
}
