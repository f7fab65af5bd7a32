/*
 * Keeps a horizontal row of equal-width tabs, each an icon above a title, in step with a ViewPager
 * and its adapter. setViewPager must come first, and the pager must already hold an adapter,
 * because the other refresh methods read pager with no null check. A page selection goes from the
 * pager's listener into selectedPosition and then updateTabs, which repaints every tab. An adapter
 * change goes through the data set observer into notifyDataSetChanged, which rebuilds the tab
 * views only when their count differs. Each pager callback is then passed on to the optional
 * delegate listener.
 */
package com.ralravo.pagerSlidingTabStrip;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;

/**
 * The bottom tab strip: one tab per page of the ViewPager, an icon over a title. Icons come from
 * the adapter (IconTabProvider), titles from getPageTitle. The selected page's tab is selected and
 * shows its selected icon and the select text colour. Tapping a tab shows its page, unless the
 * caller put its own listener on getTabView.
 */
public class AdvancedPagerSlidingTabStrip extends LinearLayout {

    /**
     * The icons the pager's adapter gives for each tab.
     */
    public interface IconTabProvider {
        /**
         * The returned Integer is unboxed into setImageResource, so it must be a non-null drawable
         * resource id or updateTabs throws NullPointerException.
         */
        Integer getPageIcon(int position);

        Integer getPageSelectIcon(int position);
    }

    private ViewPager pager;
    /**
     * Read at each callback, so it can be set before or after setViewPager; null means nothing is
     * forwarded.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Not range-checked: a value outside zero to the tab count minus one leaves no tab selected.
     */
    private int selectedPosition;
    private int tabTextColor;
    private int tabTextSelectColor;

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tabTextColor = getResources().getColor(R.color.gray_999999);
        tabTextSelectColor = getResources().getColor(R.color.colorPrimary);
    }

    /**
     * Each call adds one more page listener and adapter observer, and removes none.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Stored before updateTabs so the repaint marks the new page, and before the
                // delegate call so the delegate sees the strip already updated.
                selectedPosition = position;
                updateTabs();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        selectedPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Makes the tabs when their number changed, then redraws icons and titles from the adapter.
     */
    public void notifyDataSetChanged() {
        PagerAdapter adapter = pager.getAdapter();
        // With an unchanged count, the existing views are kept and only repainted, along with any
        // listener set through getTabView. Going from 4 pages to 5 removes all 4 tabs and builds 5
        // new ones.
        if (getChildCount() != adapter.getCount()) {
            removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(i);
            }
        }
        updateTabs();
    }

    private void addTab(final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        // 24 dp in pixels, truncated; at density 3.0 this is 72 px square.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // updateTabs finds the icon at child index 0 and the title at index 1, so this order must
        // hold.
        tab.addView(new ImageView(getContext()), new LayoutParams(iconSize, iconSize));
        TextView title = new TextView(getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tab.addView(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // Zero width with weight 1 splits the width evenly; for example, 4 tabs in 1080 px get 270
        // px each.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void updateTabs() {
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == selectedPosition;
            tab.setSelected(selected);
            // Without IconTabProvider the ImageView is left untouched, so the tabs show no icon.
            if (adapter instanceof IconTabProvider) {
                IconTabProvider icons = (IconTabProvider) adapter;
                ((ImageView) tab.getChildAt(0)).setImageResource(selected ? icons.getPageSelectIcon(i) : icons.getPageIcon(i));
            }
            TextView title = (TextView) tab.getChildAt(1);
            // PagerAdapter's default getPageTitle returns null, which leaves the title empty.
            title.setText(adapter.getPageTitle(i));
            title.setTextColor(selected ? tabTextSelectColor : tabTextColor);
        }
    }

    /**
     * Returns null for an index outside the tabs. The returned view is discarded whenever a count
     * change makes notifyDataSetChanged rebuild.
     */
    public View getTabView(int position) {
        return getChildAt(position);
    }

    /**
     * Selects the tab and shows its page.
     */
    public void setSelectItem(int position) {
        selectedPosition = position;
        // When the pager is already on that page no change is requested and no onPageSelected
        // fires, so the updateTabs below is what repaints.
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position);
        }
        updateTabs();
    }

    public void setTabTextSelectColor(int color) {
        tabTextSelectColor = color;
        // Before setViewPager there is no pager, so the colour is only stored for the first paint.
        if (pager != null) {
            updateTabs();
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }
}
