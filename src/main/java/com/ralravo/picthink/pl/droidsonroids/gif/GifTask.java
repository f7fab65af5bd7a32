/*
 * Base for work run against a GifDrawable: run() renders a frame first and passes control to the
 * subclass's execute() only when renderFrame() returns false.
 */
package com.ralravo.picthink.pl.droidsonroids.gif;

/**
 * Task working on a GifDrawable; failures go to the default uncaught exception handler.
 */
abstract class GifTask implements Runnable{
    final GifDrawable drawable;

    GifTask(GifDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        try {
            if (!drawable.renderFrame()) {
                execute();
            }
        } catch (Throwable t) {
            // The throwable reaches the default handler only if one is set; its stack trace is
            // then printed, so run() never throws.
            final Thread.UncaughtExceptionHandler handler=Thread.getDefaultUncaughtExceptionHandler();
            if(handler!=null){
                handler.uncaughtException(Thread.currentThread(), t);
            }
            try {
                throw t;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract void execute();
}
