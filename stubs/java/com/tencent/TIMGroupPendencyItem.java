/* Stand-in for the Tencent IM SDK (com.tencent), which no package registry serves. */
package com.tencent;

/** A request for fromUser to join a group; the group's owner or an admin accepts or refuses it once. */
public class TIMGroupPendencyItem {
    private final String groupId;
    private final String fromUser;
    private final String requestMsg;
    private final TIMGroupPendencyGetType pendencyType;
    private TIMGroupPendencyHandledStatus handledStatus = TIMGroupPendencyHandledStatus.NOT_HANDLED;

    TIMGroupPendencyItem(String groupId, String fromUser, String requestMsg, TIMGroupPendencyGetType pendencyType) {
        this.groupId = groupId;
        this.fromUser = fromUser;
        this.requestMsg = requestMsg;
        this.pendencyType = pendencyType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public TIMGroupPendencyGetType getPendencyType() {
        return pendencyType;
    }

    public TIMGroupPendencyHandledStatus getHandledStatus() {
        return handledStatus;
    }

    /** Adds fromUser to the group as a plain member. */
    public void accept(String msg, TIMCallBack cb) {
        handle(true, cb);
    }

    public void refuse(String msg, TIMCallBack cb) {
        handle(false, cb);
    }

    private void handle(boolean accept, TIMCallBack cb) {
        if (TIMStandIn.notLoggedIn(cb) || TIMStandIn.notFound(groupId, cb) || TIMStandIn.notManager(groupId, cb)) return;
        if (handledStatus != TIMGroupPendencyHandledStatus.NOT_HANDLED) {
            TIMStandIn.fail(cb, TIMStandIn.ERR_PARAM, "already handled");
            return;
        }
        handledStatus = TIMGroupPendencyHandledStatus.HANDLED_BY_SELF;
        if (accept && TIMStandIn.getMember(groupId, fromUser) == null) {
            TIMStandIn.addMember(groupId, fromUser, TIMGroupMemberRoleType.Normal);
        }
        cb.onSuccess();
    }
}
