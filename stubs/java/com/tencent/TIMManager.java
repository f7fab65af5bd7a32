/* Stand-in for the Tencent IM SDK (com.tencent), which no package registry serves. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** Sign-in, listeners and the signed-in user's conversations. */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    public static TIMManager getInstance() {
        return instance;
    }

    /** Any non-empty sig is accepted; an unknown identifier becomes a user named after it. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            TIMStandIn.fail(cb, TIMStandIn.ERR_PARAM, "identifier or userSig empty");
            return;
        }
        if (!TIMStandIn.users.containsKey(identifier)) TIMStandIn.addUser(identifier, identifier, "");
        TIMStandIn.loginUser = identifier;
        cb.onSuccess();
    }

    public void logout(TIMCallBack cb) {
        TIMStandIn.loginUser = null;
        if (cb != null) cb.onSuccess();
    }

    public String getLoginUser() {
        return TIMStandIn.loginUser;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        TIMStandIn.statusListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        TIMStandIn.messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        TIMStandIn.messageListeners.remove(listener);
    }

    /** The signed-in user's conversation with peer, made empty if new. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return TIMStandIn.conversation(TIMStandIn.loginUser, type, peer);
    }

    /** The signed-in user's conversations that hold messages, the latest active first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : TIMStandIn.conversations.values()) {
            if (!c.messages.isEmpty() && TIMStandIn.loginUser != null && TIMStandIn.loginUser.equals(c.owner)) list.add(0, c);
        }
        return list;
    }
}
