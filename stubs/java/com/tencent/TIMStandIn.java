/* Stand-in for the Tencent IM SDK (com.tencent), which no package registry serves. */
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The in-memory IM service behind the TIM* classes: users, friends, groups and their members, join
 * requests and every user's conversations. Calls answer at once, on the calling thread; every call but
 * login needs a signed-in user. The public methods let tests and the start harness seed the service
 * and play the server's part.
 */
public final class TIMStandIn {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_PARAM = 6017;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_NOT_FOUND = 10010;

    static final Map<String, TIMUserProfile> users = new LinkedHashMap<>();
    /** "a|b" for each friend b of a. */
    static final Set<String> friends = new HashSet<>();
    static final Map<String, TIMGroupDetailInfo> groups = new LinkedHashMap<>();
    static final List<TIMGroupPendencyItem> pendencies = new ArrayList<>();
    /** By "owner|type|peer", the least recently active first. */
    static final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    static final List<TIMMessageListener> messageListeners = new ArrayList<>();
    static TIMUserStatusListener statusListener;
    static String loginUser;

    private TIMStandIn() {
    }

    /** Forgets everything: state, sign-in and listeners. */
    public static void reset() {
        users.clear();
        friends.clear();
        groups.clear();
        pendencies.clear();
        conversations.clear();
        messageListeners.clear();
        statusListener = null;
        loginUser = null;
    }

    public static TIMUserProfile addUser(String identifier, String nickName, String faceUrl) {
        TIMUserProfile profile = new TIMUserProfile(identifier, nickName, faceUrl);
        users.put(identifier, profile);
        return profile;
    }

    /** A group owned by owner, with the others as plain members. */
    public static TIMGroupDetailInfo addGroup(String groupId, String groupName, String owner, String... members) {
        groups.put(groupId, new TIMGroupDetailInfo(groupId, groupName));
        addMember(groupId, owner, TIMGroupMemberRoleType.Owner);
        for (String m : members) addMember(groupId, m, TIMGroupMemberRoleType.Normal);
        return groups.get(groupId);
    }

    /** Adds a member to a group, or sets the role of one. */
    public static void addMember(String groupId, String user, TIMGroupMemberRoleType role) {
        groups.get(groupId).members.put(user, new TIMGroupMemberInfo(user, role));
    }

    public static TIMGroupMemberInfo getMember(String groupId, String user) {
        TIMGroupDetailInfo group = groups.get(groupId);
        return group == null ? null : group.members.get(user);
    }

    public static TIMGroupPendencyItem addPendency(String groupId, String fromUser, String requestMsg, TIMGroupPendencyGetType type) {
        TIMGroupPendencyItem item = new TIMGroupPendencyItem(groupId, fromUser, requestMsg, type);
        pendencies.add(item);
        return item;
    }

    public static boolean isFriend(String a, String b) {
        return friends.contains(a + "|" + b);
    }

    /**
     * The server pushes a text from sender to the user peer (C2C) or to the group peer (Group). It lands
     * unread; message listeners hear of it when it reaches the signed-in user. Returns 0 or an error code.
     */
    public static int pushMessage(String sender, TIMConversationType type, String peer, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return send(sender, type, peer, msg);
    }

    /** The server puts the signed-in user offline (signed in elsewhere). */
    public static void forceOffline() {
        loginUser = null;
        if (statusListener != null) statusListener.onForceOffline();
    }

    public static void expireUserSig() {
        loginUser = null;
        if (statusListener != null) statusListener.onUserSigExpired();
    }

    static TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        String key = owner + "|" + type + "|" + peer;
        if (!conversations.containsKey(key)) conversations.put(key, new TIMConversation(owner, type, peer));
        return conversations.get(key);
    }

    /** Stores msg in the sender's conversation and a copy, unread, in each recipient's. */
    static int send(String sender, TIMConversationType type, String peer, TIMMessage msg) {
        List<String> to;
        if (type == TIMConversationType.C2C) {
            if (!users.containsKey(peer)) return ERR_NOT_FOUND;
            to = Collections.singletonList(peer);
        } else {
            if (!groups.containsKey(peer)) return ERR_NOT_FOUND;
            if (getMember(peer, sender) == null) return ERR_NO_PERMISSION;
            to = new ArrayList<>(groups.get(peer).members.keySet());
        }
        msg.sender = sender;
        msg.time = System.currentTimeMillis() / 1000;
        store(conversation(sender, type, peer), msg);
        for (String user : to) {
            if (user.equals(sender)) continue;
            TIMMessage copy = new TIMMessage();
            copy.elems.addAll(msg.elems);
            copy.sender = sender;
            copy.time = msg.time;
            TIMConversation c = conversation(user, type, type == TIMConversationType.C2C ? sender : peer);
            store(c, copy);
            c.unread++;
            if (!user.equals(loginUser)) continue;
            for (TIMMessageListener l : new ArrayList<>(messageListeners)) {
                if (l.onNewMessages(Collections.singletonList(copy))) break;
            }
        }
        return 0;
    }

    private static void store(TIMConversation c, TIMMessage msg) {
        msg.conversation = c;
        c.messages.add(msg);
        String key = c.owner + "|" + c.getType() + "|" + c.getPeer();
        conversations.remove(key);
        conversations.put(key, c);
    }

    static boolean isManager(String groupId, String user) {
        TIMGroupMemberInfo m = getMember(groupId, user);
        return m != null && m.role != TIMGroupMemberRoleType.Normal;
    }

    static void fail(Object cb, int code, String desc) {
        if (cb instanceof TIMCallBack) ((TIMCallBack) cb).onError(code, desc);
        else if (cb instanceof TIMValueCallBack) ((TIMValueCallBack<?>) cb).onError(code, desc);
    }

    /** The checks below answer the error to cb and return true when the call must stop. */
    static boolean notLoggedIn(Object cb) {
        if (loginUser != null) return false;
        fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
        return true;
    }

    static boolean notFound(String groupId, Object cb) {
        if (groups.containsKey(groupId)) return false;
        fail(cb, ERR_NOT_FOUND, "group not found");
        return true;
    }

    static boolean notManager(String groupId, Object cb) {
        if (isManager(groupId, loginUser)) return false;
        fail(cb, ERR_NO_PERMISSION, "owner or admin only");
        return true;
    }
}
