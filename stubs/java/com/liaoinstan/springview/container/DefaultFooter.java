/*
 * Stand-in for SpringView's default footer (com.liaoinstan.springview, served by no registry):
 * a spinner that SpringView shows at the bottom while a page loads.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.widget.ProgressBar;

public class DefaultFooter extends ProgressBar {

    public DefaultFooter(Context context) {
        super(context);
    }
}
