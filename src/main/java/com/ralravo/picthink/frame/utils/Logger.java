/*
 * Writes each message at debug level through android.util.Log under the given tag.
 */
package com.ralravo.picthink.frame.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
