/*
 * Stand-in for ConvenientBanner's page holder (com.bigkoo.convenientbanner, served by no registry
 * with the support library).
 */
package com.bigkoo.convenientbanner.c;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class b<T> extends RecyclerView.ViewHolder {

    public b(View itemView) {
        super(itemView);
        a(itemView);
    }

    /**
     * Finds the page's views.
     */
    protected abstract void a(View itemView);

    /**
     * Shows one item of the banner's data.
     */
    public abstract void a(T data);
}
