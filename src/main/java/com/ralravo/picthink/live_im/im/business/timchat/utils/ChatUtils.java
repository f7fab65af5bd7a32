package com.ralravo.picthink.live_im.im.business.timchat.utils;

/**
 * Whether a chat screen is in front (new messages then raise no red dot).
 */
public class ChatUtils {
    private static final ChatUtils instance = new ChatUtils();
    private boolean chatting;

    public static ChatUtils getInstance() {
        return instance;
    }

    public boolean isChatting() {
        return chatting;
    }

    public void setChatting(boolean chatting) {
        this.chatting = chatting;
    }
}
