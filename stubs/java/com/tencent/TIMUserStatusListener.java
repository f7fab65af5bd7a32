/* Stand-in for the Tencent IM SDK (com.tencent), which no package registry serves. */
package com.tencent;

/** Told when the signed-in user is put offline by the server. */
public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
