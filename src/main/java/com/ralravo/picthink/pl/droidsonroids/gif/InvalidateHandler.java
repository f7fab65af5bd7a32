/*
 * Handler on the main looper that calls invalidateSelf() on its GifDrawable for any message; the
 * drawable is held only weakly, so messages arriving after it is collected do nothing.
 */
package com.ralravo.picthink.pl.droidsonroids.gif;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Invalidates GifDrawable on the main thread
 */
class InvalidateHandler extends Handler {

    private final WeakReference<GifDrawable> drawableRef;

    public InvalidateHandler(GifDrawable drawable) {
        super(Looper.getMainLooper());
        drawableRef=new WeakReference<GifDrawable>(drawable);
    }

    @Override
    public void handleMessage(Message msg) {
        final GifDrawable drawable = drawableRef.get();
        if(drawable!=null){
            drawable.invalidateSelf();
        }
    }
}
