/* Stand-in for the Tencent IM SDK (com.tencent), which no package registry serves. */
package com.tencent;

/** Outcome for one member of a removal: result 1 removed, 0 not. */
public class TIMGroupMemberResult {
    private final String user;
    private final long result;

    TIMGroupMemberResult(String user, long result) {
        this.user = user;
        this.result = result;
    }

    public String getUser() {
        return user;
    }

    public long getResult() {
        return result;
    }
}
