package com.ralravo.picthink.pl.droidsonroids.gif;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

class GifScheduleTask extends GifTask {

    GifScheduleTask(GifDrawable drawable) {
        super(drawable);
    }
    
    private final Runnable notifyListenersTask = new Runnable() {
        @Override
        public void run() {
            for (AnimationListener listener: drawable.listeners) {
                listener.onAnimationCompleted();
            }
        }
    };

    @Override
    public void execute() {
        long delay = drawable.gifInfo.computeDelay(drawable.startTime);
        // A negative delay ends the animation: there is no next render time and it stops running.
        if (delay < 0) {
            drawable.nextFrameRenderTime = Long.MIN_VALUE;
            drawable.isRunning = false;
        } else {
            drawable.nextFrameRenderTime = SystemClock.uptimeMillis() + delay;
            // The task reschedules itself only while the drawable is visible, running and not
            // recycled.
            if (drawable.isVisible() && drawable.isRunning && !drawable.isRecycled) {
                drawable.executor.schedule(this, delay, TimeUnit.MILLISECONDS);
            }
            // Frames are zero-based, so with frameCount 10 this matches frame 9. Listeners are
            // notified at the next render time.
            if (!drawable.listeners.isEmpty() && drawable.getCurrentFrame() == drawable.gifInfo.frameCount - 1) { // this is the last frame of the animation
                drawable.scheduleSelf(notifyListenersTask, drawable.nextFrameRenderTime);
            }

        }
        // We need to call invalidateSelf() method to make sure that the Drawable is redrawn so we send a message to the UI Thread
        if (drawable.isVisible() && !drawable.handler.hasMessages(0)) {
            // Time 0 is already past, so the message is delivered at once. The hasMessages check
            // keeps it to one queued invalidate.
            drawable.handler.sendEmptyMessageAtTime(0, 0);
        }
    }

}
