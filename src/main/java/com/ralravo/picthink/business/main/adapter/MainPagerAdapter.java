package com.ralravo.picthink.business.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ralravo.pagerSlidingTabStrip.AdvancedPagerSlidingTabStrip;
import com.ralravo.picthink.frame.base.adapter.BaseFragmentPagerAdapter;

import java.util.List;

/**
 * The main screen's pages with the tab strip's icons and titles. The icon lists are the caller's
 * own objects, refilled in place when the theme changes.
 */
public class MainPagerAdapter extends BaseFragmentPagerAdapter implements AdvancedPagerSlidingTabStrip.IconTabProvider {
    private final List<Integer> icons;
    private final List<Integer> selectIcons;
    private final List<String> titles;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<Integer> icons, List<Integer> selectIcons, List<String> titles) {
        super(fm, fragments);
        this.icons = icons;
        this.selectIcons = selectIcons;
        this.titles = titles;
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
