/*
 * A single Observable registered as the IM SDK's message listener. It hands each new message to
 * its observers one at a time, in the order received.
 */
package com.ralravo.picthink.live_im.im.frame.presenter.presentation.event;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * Passes each IM message that reaches the signed-in user on to the observers.
 */
public class PresentationEventBus extends Observable implements TIMMessageListener {
    private static final PresentationEventBus instance = new PresentationEventBus();

    public static PresentationEventBus getInstance() {
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            // notifyObservers does nothing unless setChanged was called, and it clears the flag,
            // so the call is repeated for every message.
            setChanged();
            notifyObservers(msg);
        }
        return false;
    }
}
