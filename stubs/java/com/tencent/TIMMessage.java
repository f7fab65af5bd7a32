/* Stand-in for the Tencent IM SDK (com.tencent), which no package registry serves. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** A message of text elements. Sender, time and conversation are set when it is sent or received. */
public class TIMMessage {
    final List<TIMTextElem> elems = new ArrayList<>();
    String sender;
    long time;
    TIMConversation conversation;

    public int addElement(TIMTextElem elem) {
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMTextElem getElement(int i) {
        return elems.get(i);
    }

    public String getSender() {
        return sender;
    }

    /** True for messages of the signed-in user, and for one not sent yet. */
    public boolean isSelf() {
        return sender == null || sender.equals(TIMStandIn.loginUser);
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return time;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
