package com.ralravo.picthink.pl.droidsonroids.gif;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame timing of a GIF: its frame count and each frame's delay, read from the file's blocks.
 */
class GifInfoHandle {
    final int frameCount;
    private final int[] delays;
    private final int duration;

    GifInfoHandle(byte[] gif) {
        List<Integer> frames = new ArrayList<>();
        int delay = 0;
        // header (6) and logical screen descriptor (7), then the global colour table if flagged
        int i = 13;
        if (gif.length > 10 && (gif[10] & 0x80) != 0) {
            i += 3 << ((gif[10] & 7) + 1);
        }
        while (i < gif.length && gif[i] != 0x3B) {
            if (gif[i] == 0x21) {
                // extension: a graphic control extension carries the next frame's delay (1/100 s)
                if (i + 5 < gif.length && (gif[i + 1] & 0xFF) == 0xF9) {
                    delay = ((gif[i + 4] & 0xFF) | (gif[i + 5] & 0xFF) << 8) * 10;
                }
                i = skipSubBlocks(gif, i + 2);
            } else if (gif[i] == 0x2C) {
                // image: descriptor, local colour table if flagged, LZW code size, data sub-blocks
                frames.add(delay > 0 ? delay : 100);
                delay = 0;
                int flags = i + 9 < gif.length ? gif[i + 9] : 0;
                i += 10;
                if ((flags & 0x80) != 0) {
                    i += 3 << ((flags & 7) + 1);
                }
                i = skipSubBlocks(gif, i + 1);
            } else {
                break;
            }
        }
        frameCount = frames.size();
        delays = new int[frameCount];
        int total = 0;
        for (int f = 0; f < frameCount; f++) {
            delays[f] = frames.get(f);
            total += delays[f];
        }
        duration = total;
    }

    private static int skipSubBlocks(byte[] gif, int i) {
        while (i < gif.length && gif[i] != 0) {
            i += (gif[i] & 0xFF) + 1;
        }
        return i + 1;
    }

    /**
     * Milliseconds the animation has run, within one loop.
     */
    int position(long startTime) {
        return duration == 0 ? 0 : (int) ((SystemClock.uptimeMillis() - startTime) % duration);
    }

    int frameAt(long startTime) {
        int position = position(startTime);
        int f = 0;
        while (f < frameCount - 1 && position >= delays[f]) {
            position -= delays[f];
            f++;
        }
        return f;
    }

    /**
     * Time until the next frame is due; -1 when there is nothing to animate.
     */
    long computeDelay(long startTime) {
        if (frameCount < 2) {
            return -1;
        }
        int position = position(startTime);
        int end = 0;
        for (int delay : delays) {
            end += delay;
            if (position < end) {
                break;
            }
        }
        return end - position;
    }
}
