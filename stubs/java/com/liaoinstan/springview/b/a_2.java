/*
 * Stand-in for SpringView's density helper (com.liaoinstan.springview, served by no registry).
 */
package com.liaoinstan.springview.b;

import android.content.res.Resources;

public class a_2 {

    /**
     * dp to px on the device's display.
     */
    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
