/*
 * Stand-in for ConvenientBanner's page holder (com.bigkoo.convenientbanner, served by no registry
 * with the support library).
 */
package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    /**
     * Finds the page's views.
     */
    protected abstract void initView(View itemView);

    /**
     * Shows one item of the banner's data.
     */
    public abstract void updateUI(T data);
}
