/* Stand-in for the Tencent IM SDK (com.tencent), which no package registry serves. */
package com.tencent;

/** How a join request came about. In every case the request's fromUser is the one who joins. */
public enum TIMGroupPendencyGetType {
    APPLY_BY_SELF, INVITED_BY_OTHER, BOTH_SELFAPPLY_AND_INVITED
}
