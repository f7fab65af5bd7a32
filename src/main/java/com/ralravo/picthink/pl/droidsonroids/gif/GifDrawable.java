/*
 * Reads a whole GIF into memory, decodes it with android.graphics.Movie, and parses its frame
 * delays with GifInfoHandle. A GifScheduleTask is started with this drawable on a scheduled thread
 * shared by all instances. renderFrame moves the movie to the moment due, and draw paints that
 * frame scaled to the bounds. The movie is locked in both, since frame updates and drawing can run
 * on different threads.
 */
package com.ralravo.picthink.pl.droidsonroids.gif;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * A Drawable that plays a GIF: android.graphics.Movie draws the frame due at the moment, and
 * GifScheduleTask redraws it when the next frame is due.
 */
public class GifDrawable extends android.graphics.drawable.Drawable {
    /**
     * Static, so a single scheduler thread serves every GifDrawable.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();

    final ScheduledExecutorService executor = EXECUTOR;
    final InvalidateHandler handler = new InvalidateHandler(this);
    final Collection<AnimationListener> listeners = new ConcurrentLinkedQueue<>();
    final GifInfoHandle gifInfo;
    /**
     * Playback is measured from construction, so the loop position counts from when the drawable
     * was made, not from when it is first shown.
     */
    final long startTime = SystemClock.uptimeMillis();
    volatile long nextFrameRenderTime;
    volatile boolean isRunning = true;
    volatile boolean isRecycled;
    private final Movie movie;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GifDrawable(ContentResolver resolver, Uri uri) throws IOException {
        // openInputStream can return null; read turns that into an IOException.
        this(read(resolver.openInputStream(uri)));
    }

    public GifDrawable(Resources res, int id) throws IOException {
        this(read(res.openRawResource(id)));
    }

    private GifDrawable(byte[] gif) throws IOException {
        // decodeByteArray gives null for data it cannot decode, which becomes an IOException
        // before any task is scheduled.
        movie = Movie.decodeByteArray(gif, 0, gif.length);
        if (movie == null) {
            throw new IOException("not a GIF");
        }
        gifInfo = new GifInfoHandle(gif);
        // Scheduling comes last, so the task only sees a drawable whose movie and gifInfo are set.
        executor.execute(new GifScheduleTask(this));
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no stream");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Stops at end of stream, where read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Moves the movie to the frame due now; true when there is nothing more to render.
     */
    boolean renderFrame() {
        // Once recycled, reports that nothing more is to be rendered.
        if (isRecycled) {
            return true;
        }
        synchronized (movie) {
            // setTime takes milliseconds within one loop. Example: duration 300 and 1000 ms
            // elapsed give 100.
            movie.setTime(gifInfo.position(startTime));
        }
        return false;
    }

    int getCurrentFrame() {
        return gifInfo.frameAt(startTime);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // The guard avoids dividing by zero for a zero-sized movie, which is then drawn unscaled.
        if (movie.width() > 0 && movie.height() > 0) {
            // Stretches the movie to fill the bounds without keeping its aspect ratio. Example:
            // bounds 200x100 and a 100x100 movie scale by 2 and 1.
            canvas.scale(bounds.width() / (float) movie.width(), bounds.height() / (float) movie.height());
        }
        synchronized (movie) {
            movie.draw(canvas, 0, 0, paint);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return movie.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie.height();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, because GIF frames can have transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
