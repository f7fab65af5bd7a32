/*
 * Pages through a list of prebuilt views for a ViewPager, using each view itself as the page key.
 * instantiateItem adds the view at a position to the container and destroyItem removes it. Each
 * view must therefore have no other parent when it is paged in.
 */
package com.ralravo.picthink.business.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 大图浏览的分页，每页一个现成的 View
 */
public class PicPagerAdapter extends PagerAdapter {
    private List<View> views;

    public PicPagerAdapter(List<View> views) {
        this.views = views;
    }

    /**
     * Replaces the whole list and tells the pager to read getCount again.
     */
    public void setViews(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because instantiateItem returns the view itself, matching by identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
