/*
 * Stand-in for SpringView's default footer (com.liaoinstan.springview, served by no registry):
 * a spinner that SpringView shows at the bottom while a page loads.
 */
package com.liaoinstan.springview.a;

import android.content.Context;
import android.widget.ProgressBar;

public class c_2 extends ProgressBar {

    public c_2(Context context) {
        super(context);
    }
}
