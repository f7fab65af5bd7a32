/*
 * Chooses the app theme and the title bar background from the gender string that
 * UserManager.getGender returns. "men" and "women" each get their own style and drawable, and any
 * other value, null included, gets the default.
 */
package com.ralravo.picthink.frame.theme;

import android.content.Context;
import android.os.Build;
import android.widget.RelativeLayout;

import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.account.UserManager;

public class ThemeHelper {

    /**
     * setTheme affects only views inflated after it, so it has to run before the activity sets its
     * content.
     */
    public static void applyTheme(Context activity) {
        if ("men".equals(UserManager.getGender())) {
            activity.setTheme(R.style.AppTheme1);
        } else if ("women".equals(UserManager.getGender())) {
            activity.setTheme(R.style.AppTheme2);
        } else {
            activity.setTheme(R.style.AppTheme);
        }
    }
    public static void applyTitleBarBackground(Context activity, RelativeLayout view) {
        // Context.getDrawable(int) exists only from API 21, so on older devices the view keeps its
        // existing background.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if ("men".equals(UserManager.getGender())) {
                view.setBackground(activity.getDrawable(R.drawable.titlebar_shape1));
            } else if ("women".equals(UserManager.getGender())) {
                view.setBackground(activity.getDrawable(R.drawable.titlebar_shape2));
            }else {
                view.setBackground(activity.getDrawable(R.drawable.titlebar_shape));
            }
        }

    }
}
