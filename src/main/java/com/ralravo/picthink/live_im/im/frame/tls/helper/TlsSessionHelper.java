/*
 * Wraps the IM SDK's sign-in and sign-out. A successful login registers PresentationEventBus as
 * the message listener, and logout removes it before signing out.
 */
package com.ralravo.picthink.live_im.im.frame.tls.helper;

import com.ralravo.picthink.frame.utils.Logger;
import com.ralravo.picthink.live_im.im.frame.presenter.presentation.event.PresentationEventBus;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

/**
 * The IM session: sign in with the user's signature, sign out.
 */
public class TlsSessionHelper {

    /**
     * Signs in; the messages that then arrive go to PresentationEventBus.
     */
    public static void login(String identifier, String userSig) {
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // A failed login is only logged, and no listener is registered.
                Logger.log("TlsSessionHelper", "login failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                // Removing before adding keeps the bus registered once even after repeated logins,
                // so no message reaches observers twice.
                TIMManager.getInstance().removeMessageListener(PresentationEventBus.getInstance());
                TIMManager.getInstance().addMessageListener(PresentationEventBus.getInstance());
            }
        });
    }

    public static void logout(String userSig) {
        // The listener goes first, so no message is passed on while signing out. The null callback
        // means the logout result is not observed.
        TIMManager.getInstance().removeMessageListener(PresentationEventBus.getInstance());
        TIMManager.getInstance().logout(null);
    }
}
