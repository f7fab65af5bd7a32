/*
 * Stand-in for ConvenientBanner's item click listener (com.bigkoo.convenientbanner, served by no
 * registry with the support library).
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
