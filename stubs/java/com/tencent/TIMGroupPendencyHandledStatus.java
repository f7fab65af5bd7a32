/* Stand-in for the Tencent IM SDK (com.tencent), which no package registry serves. */
package com.tencent;

public enum TIMGroupPendencyHandledStatus {
    NOT_HANDLED, HANDLED_BY_SELF
}
