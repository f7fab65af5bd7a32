package com.ralravo.picthink.business.person.activity;

import android.content.Context;
import android.content.Intent;

import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.frame.account.UserManager;

/**
 * 站长主页: a station master's home, shown as a user's home.
 */
public class StationMasterHomeActivity extends NormalUserHomeActivity {

    /**
     * Logged-out users are sent to login instead.
     */
    public static void start(Context context, String userId) {
        if (!UserManager.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity1.class));
        } else {
            Intent starter = new Intent(context, StationMasterHomeActivity.class);
            starter.putExtra("userId", userId);
            context.startActivity(starter);
        }
    }
}
