/* Stand-in for the Tencent IM SDK (com.tencent), which no package registry serves. */
package com.tencent;

/** A group member; the object is the service's own record, so a role change shows in it at once. */
public class TIMGroupMemberInfo {
    private final String user;
    TIMGroupMemberRoleType role;

    TIMGroupMemberInfo(String user, TIMGroupMemberRoleType role) {
        this.user = user;
        this.role = role;
    }

    public String getUser() {
        return user;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }
}
