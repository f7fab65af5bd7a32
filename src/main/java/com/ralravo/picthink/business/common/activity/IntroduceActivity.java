package com.ralravo.picthink.business.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralravo.picthink.business.main.activity.MainActivity;
import com.ralravo.picthink.business.person.activity.AttentionStarActivity;
import com.ralravo.picthink.frame.account.UserManager;

/**
 * The launcher. A link in the app's own scheme, picthink://open?type=info&id=3 (type: a
 * SchemeCode's type), is kept in pendingScheme for MainActivity to open once. Then the app
 * opens: MainActivity, or the star picker while a signed-in user has still to pick their stars.
 */
public class IntroduceActivity extends AppCompatActivity {
    public static Scheme pendingScheme;

    /**
     * The screen a link asks for and the id of what it shows.
     */
    public static class Scheme {
        private final String type;
        private final String id;

        public Scheme(String type, String id) {
            this.type = type;
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data != null && "picthink".equals(data.getScheme())) {
            pendingScheme = new Scheme(data.getQueryParameter("type"), data.getQueryParameter("id"));
        }
        if (UserManager.isLogin() && UserManager.isNeedAttention()) {
            AttentionStarActivity.start(this, 1);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
