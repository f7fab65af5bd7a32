/* Stand-in for the Tencent IM SDK (com.tencent), which no package registry serves. */
package com.tencent;

/** One added friend. */
public class TIMFriendResult {
    private final String identifier;

    TIMFriendResult(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
