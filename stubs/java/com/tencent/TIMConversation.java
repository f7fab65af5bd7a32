/* Stand-in for the Tencent IM SDK (com.tencent), which no package registry serves. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** One user's conversation with a user (C2C, peer = user id) or in a group (Group, peer = group id). */
public class TIMConversation {
    final String owner;
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    long unread;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    public void setReadMessage() {
        unread = 0;
    }

    /** The newest message, or null. */
    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Up to count messages older than lastMsg (the newest ones when lastMsg is null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        if (TIMStandIn.notLoggedIn(cb)) return;
        List<TIMMessage> list = new ArrayList<>();
        int i = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
        while (--i >= 0 && list.size() < count) list.add(messages.get(i));
        cb.onSuccess(list);
    }

    /** Sends as the signed-in user; C2C needs a known peer, Group needs the sender to be a member. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        if (TIMStandIn.notLoggedIn(cb)) return;
        int code = TIMStandIn.send(TIMStandIn.loginUser, type, peer, msg);
        if (code != 0) TIMStandIn.fail(cb, code, "send failed");
        else cb.onSuccess(msg);
    }
}
