/*
 * Stand-in for ConvenientBanner's page holder creator (com.bigkoo.convenientbanner, served by no
 * registry with the support library).
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator<H extends Holder> {

    /**
     * The holder for a page view inflated from getLayoutId().
     */
    H createHolder(View itemView);

    /**
     * The layout of one page.
     */
    int getLayoutId();
}
