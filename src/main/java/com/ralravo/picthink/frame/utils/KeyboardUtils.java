/*
 * Both methods cast the context to Activity, so an application context throws ClassCastException;
 * each acts only when a view holds focus and otherwise does nothing.
 */
package com.ralravo.picthink.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for the focused view of an activity.
 */
public class KeyboardUtils {

    /**
     * SHOW_IMPLICIT marks this as an implicit request, which the input method may decline.
     */
    public static void showKeyboard(Context context) {
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context) {
        // The window token of the focused view names the window; flags 0 hides the keyboard
        // however it was opened.
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
