/*
 * Stand-in for SpringView's density helper (com.liaoinstan.springview, served by no registry).
 */
package com.liaoinstan.springview.utils;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp to px on the device's display.
     */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
