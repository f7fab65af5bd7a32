/* Stand-in for the Tencent IM SDK (com.tencent), which no package registry serves. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** Groups, their members and roles, and join requests. */
public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        if (TIMStandIn.notLoggedIn(cb)) return;
        List<TIMGroupDetailInfo> list = new ArrayList<>();
        for (String id : groupIds) {
            if (TIMStandIn.groups.containsKey(id)) list.add(TIMStandIn.groups.get(id));
        }
        if (list.isEmpty()) TIMStandIn.fail(cb, TIMStandIn.ERR_NOT_FOUND, "group not found");
        else cb.onSuccess(list);
    }

    /** All members, in join order. */
    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        if (TIMStandIn.notLoggedIn(cb) || TIMStandIn.notFound(groupId, cb)) return;
        cb.onSuccess(new ArrayList<>(TIMStandIn.groups.get(groupId).members.values()));
    }

    /** The members among ids; an error when none of them is a member. */
    public void getGroupMembersInfo(String groupId, List<String> ids, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        if (TIMStandIn.notLoggedIn(cb) || TIMStandIn.notFound(groupId, cb)) return;
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (String id : ids) {
            if (TIMStandIn.getMember(groupId, id) != null) list.add(TIMStandIn.getMember(groupId, id));
        }
        if (list.isEmpty()) TIMStandIn.fail(cb, TIMStandIn.ERR_NOT_FOUND, "not a member");
        else cb.onSuccess(list);
    }

    /** Owner or admin only. The owner can remove anyone else, an admin only plain members. */
    public void deleteGroupMemberWithReason(String groupId, String reason, List<String> ids, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        if (TIMStandIn.notLoggedIn(cb) || TIMStandIn.notFound(groupId, cb) || TIMStandIn.notManager(groupId, cb)) return;
        TIMGroupMemberRoleType self = TIMStandIn.getMember(groupId, TIMStandIn.loginUser).role;
        List<TIMGroupMemberResult> results = new ArrayList<>();
        for (String id : ids) {
            TIMGroupMemberInfo m = TIMStandIn.getMember(groupId, id);
            boolean ok = m != null && m.role != TIMGroupMemberRoleType.Owner
                    && (m.role == TIMGroupMemberRoleType.Normal || self == TIMGroupMemberRoleType.Owner);
            if (ok) TIMStandIn.groups.get(groupId).members.remove(id);
            results.add(new TIMGroupMemberResult(id, ok ? 1 : 0));
        }
        cb.onSuccess(results);
    }

    /** Owner only: makes a member Admin or Normal. */
    public void modifyGroupMemberInfoSetRole(String groupId, String identifier, TIMGroupMemberRoleType role, TIMCallBack cb) {
        if (TIMStandIn.notLoggedIn(cb) || TIMStandIn.notFound(groupId, cb)) return;
        TIMGroupMemberInfo self = TIMStandIn.getMember(groupId, TIMStandIn.loginUser);
        TIMGroupMemberInfo m = TIMStandIn.getMember(groupId, identifier);
        if (self == null || self.role != TIMGroupMemberRoleType.Owner) {
            TIMStandIn.fail(cb, TIMStandIn.ERR_NO_PERMISSION, "owner only");
        } else if (m == null || m.role == TIMGroupMemberRoleType.Owner || role == TIMGroupMemberRoleType.Owner) {
            TIMStandIn.fail(cb, TIMStandIn.ERR_PARAM, "cannot set this role");
        } else {
            m.role = role;
            cb.onSuccess();
        }
    }

    /** Join requests to the groups the signed-in user owns or manages, newest first. */
    public void getGroupPendencyList(TIMValueCallBack<List<TIMGroupPendencyItem>> cb) {
        if (TIMStandIn.notLoggedIn(cb)) return;
        List<TIMGroupPendencyItem> list = new ArrayList<>();
        for (TIMGroupPendencyItem item : TIMStandIn.pendencies) {
            if (TIMStandIn.isManager(item.getGroupId(), TIMStandIn.loginUser)) list.add(0, item);
        }
        cb.onSuccess(list);
    }
}
