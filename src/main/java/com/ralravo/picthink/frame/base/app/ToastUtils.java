/*
 * Shows short toasts on the application context stored by AppContext, and skips null or empty
 * messages. showToast forwards to show.
 */
package com.ralravo.picthink.frame.base.app;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void show(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(String msg) {
        show(msg);
    }
}
