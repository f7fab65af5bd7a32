/* Stand-in for the Tencent IM SDK (com.tencent), which no package registry serves. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** Friends and user profiles. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** Befriends the signed-in user with every known user asked for (both ways, no approval). */
    public void addFriend(List<TIMAddFriendRequest> reqs, TIMValueCallBack<List<TIMFriendResult>> cb) {
        if (TIMStandIn.notLoggedIn(cb)) return;
        List<TIMFriendResult> results = new ArrayList<>();
        for (TIMAddFriendRequest req : reqs) {
            String id = req.getIdentifier();
            if (!TIMStandIn.users.containsKey(id)) continue;
            TIMStandIn.friends.add(TIMStandIn.loginUser + "|" + id);
            TIMStandIn.friends.add(id + "|" + TIMStandIn.loginUser);
            results.add(new TIMFriendResult(id));
        }
        if (results.isEmpty()) TIMStandIn.fail(cb, TIMStandIn.ERR_NOT_FOUND, "user not found");
        else cb.onSuccess(results);
    }

    /** Profiles of the known users among ids, in that order; an error when none is known. */
    public void getUsersProfile(List<String> ids, TIMValueCallBack<List<TIMUserProfile>> cb) {
        if (TIMStandIn.notLoggedIn(cb)) return;
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : ids) {
            if (TIMStandIn.users.containsKey(id)) list.add(TIMStandIn.users.get(id));
        }
        if (list.isEmpty()) TIMStandIn.fail(cb, TIMStandIn.ERR_NOT_FOUND, "user not found");
        else cb.onSuccess(list);
    }
}
