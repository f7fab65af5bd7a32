package com.ralravo.picthink.stub;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.frame.account.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the API stand-in, then an activity of the app under
 * Robolectric with native graphics, prints the texts on its screen and writes a PNG of its window
 * to target/screens/. System properties: start.activity (a class name; the launcher when empty),
 * start.extras (key=value pairs, comma-separated, put as string extras), start.user (a seed user
 * id to sign in first), start.wait (milliseconds to let replies arrive, default 3000).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer api = ImSeed.seed(ApiServer.startShared());
        long wait = Long.parseLong(System.getProperty("start.wait", "3000"));
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            signIn(api, user);
            // The screen asked for is shown, not the ones the sign-in screen went on to.
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        }
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            name = "com.ralravo.picthink.business.common.activity.IntroduceActivity";
        } else if (!name.contains(".")) {
            name = findActivity(name);
        }
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Class.forName(name));
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup();
        Activity activity = controller.get();
        AppDriver.settle(wait);
        // A launcher that hands on to another screen: follow it, as the host would.
        ShadowActivity shadow = shadowOf(activity);
        Intent next = shadow.getNextStartedActivity();
        while (next != null && next.getComponent() != null) {
            System.out.println("started " + next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, next).setup().get();
            AppDriver.settle(wait);
            next = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("screen " + activity.getClass().getName());
        for (String text : AppDriver.texts(activity.getWindow().getDecorView())) {
            System.out.println("text " + text);
        }
        File png = AppDriver.screenshot(activity, new File("target/screens/" + activity.getClass().getSimpleName() + ".png"));
        System.out.println("png " + png.getPath());
    }

    /** Signs a seed user in through the app's sign-in screen, with their user ID and code. */
    private static void signIn(ApiServer api, String userId) {
        Activity login = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(userId);
        ((EditText) login.findViewById(R.id.et_code)).setText(api.find("users", "userId", userId).get("code").getAsString());
        login.findViewById(R.id.tv_login).performClick();
        if (!AppDriver.waitFor(UserManager::isLogin, 10000)) {
            throw new IllegalStateException("sign-in failed for " + userId);
        }
        // The screen it hands on to is left aside: the start goes on from the launcher.
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
    }

    private static String findActivity(String simpleName) throws Exception {
        for (android.content.pm.ActivityInfo info : org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.ralravo.picthink", android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + simpleName)) {
                return info.name;
            }
        }
        throw new ClassNotFoundException(simpleName);
    }
}
