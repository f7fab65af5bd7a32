package com.ralravo.picthink.business.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralravo.pagerSlidingTabStrip.AdvancedPagerSlidingTabStrip;

import java.util.List;

/**
 * The main screen's pages with the tab strip's icons and titles. The icon lists are the caller's
 * own objects, refilled in place when the theme changes.
 */
public class MainPagerAdapter extends FragmentPagerAdapter implements AdvancedPagerSlidingTabStrip.IconTabProvider {
    private final List<Fragment> fragments;
    private final List<Integer> icons;
    private final List<Integer> selectIcons;
    private final List<String> titles;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<Integer> icons, List<Integer> selectIcons, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.icons = icons;
        this.selectIcons = selectIcons;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Integer getPageIcon(int position) {
        return icons.get(position);
    }

    @Override
    public Integer getPageSelectIcon(int position) {
        return selectIcons.get(position);
    }
}
