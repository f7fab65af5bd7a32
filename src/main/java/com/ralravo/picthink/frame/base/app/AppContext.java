package com.ralravo.picthink.frame.base.app;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the context that the static helpers use.
 */
public class AppContext extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
