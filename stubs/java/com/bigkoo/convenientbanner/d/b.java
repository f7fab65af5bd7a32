/*
 * Stand-in for ConvenientBanner's item click listener (com.bigkoo.convenientbanner, served by no
 * registry with the support library).
 */
package com.bigkoo.convenientbanner.d;

public interface b {

    void a(int position);
}
