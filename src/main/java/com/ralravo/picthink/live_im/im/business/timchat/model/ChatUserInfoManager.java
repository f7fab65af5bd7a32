package com.ralravo.picthink.live_im.im.business.timchat.model;

import android.content.Context;
import android.text.TextUtils;

import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.app.AppContext;
import com.ralravo.picthink.live_im.im.frame.tls.helper.TlsSessionHelper;
import com.tencent.TIMManager;

/**
 * The IM signature of the signed-in user, saved at sign-in. While one is saved the user is kept
 * signed in to the IM service under their user id (also after the app restarts).
 */
public class ChatUserInfoManager {
    private static final ChatUserInfoManager instance = new ChatUserInfoManager();
    private static final String KEY_SIG = "im_user_sig";

    public static ChatUserInfoManager getInstance() {
        return instance;
    }

    public String getUserSig() {
        String sig = AppContext.getContext().getSharedPreferences("im", Context.MODE_PRIVATE).getString(KEY_SIG, null);
        String userId = UserManager.getUserId();
        if (!TextUtils.isEmpty(sig) && !userId.isEmpty() && !userId.equals(TIMManager.getInstance().getLoginUser())) {
            TlsSessionHelper.login(userId, sig);
        }
        return sig;
    }

    /**
     * Saves the signature (null forgets it) and signs in to the IM service with it.
     */
    public void setUserSig(String userSig) {
        AppContext.getContext().getSharedPreferences("im", Context.MODE_PRIVATE).edit().putString(KEY_SIG, userSig).apply();
        getUserSig();
    }
}
