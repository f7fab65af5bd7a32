/*
 * Stand-in for ConvenientBanner's page holder creator (com.bigkoo.convenientbanner, served by no
 * registry with the support library).
 */
package com.bigkoo.convenientbanner.c;

import android.view.View;

public interface a_2<H extends b> {

    /**
     * The holder for a page view inflated from a().
     */
    H a(View itemView);

    /**
     * The layout of one page.
     */
    int a();
}
