/*
 * Stand-in for SpringView's default header (com.liaoinstan.springview, served by no registry):
 * a spinner that SpringView shows at the top while a refresh runs.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.widget.ProgressBar;

public class DefaultHeader extends ProgressBar {

    public DefaultHeader(Context context) {
        super(context);
    }
}
