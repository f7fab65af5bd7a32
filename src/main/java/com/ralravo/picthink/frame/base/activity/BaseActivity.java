/*
 * Builds each screen's view by inflating activity_base and nesting the screen's getLayoutId layout
 * inside fl_base_content. The back text, right text and right icon are wired to overridable hooks.
 * The title bar, right text and right icon are revealed by setters when a screen first needs them.
 * Helpers page fragments under tabs and add, show or hide fragments in transactions committed
 * allowing state loss.
 */
package com.ralravo.picthink.frame.base.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.base.adapter.BaseFragmentPagerAdapter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import java.util.List;

/**
 * A screen under the common title bar (back, title, right text, right icon). The bar shows once a
 * title is set. Its content is the screen's layout; a popup container lies over it.
 */
public abstract class BaseActivity extends BaseActivity2 {

    /**
     * BaseActivity2.onCreate calls this before ButterKnife.bind, so bound fields resolve against
     * this tree.
     */
    @Override
    protected View createContentView() {
        // With a null parent the root's own layout_ attributes are not applied.
        View root = layoutInflater.inflate(R.layout.activity_base, null);
        ViewGroup content = root.findViewById(R.id.fl_base_content);
        // Attaching to content makes the screen's ids findable through the activity's
        // findViewById.
        layoutInflater.inflate(getLayoutId(), content, true);
        root.findViewById(R.id.tv_base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
        root.findViewById(R.id.tv_base_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });
        // The icon calls onSearchClick, while the text calls onRightClick.
        root.findViewById(R.id.iv_base_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClick(v);
            }
        });
        return root;
    }

    /**
     * BaseActivity2 treats a 0 id as a request for its toolbar layout, but this createContentView
     * always nests this id, so every subclass must name a real layout.
     */
    @Override
    protected abstract int getLayoutId();

    /**
     * Pages the fragments in the layout's view_pager under its themed tl_tab tabs, titled in order.
     */
    protected void showTabs(List<Fragment> fragments, String... titles) {
        // The screen's layout must contain both view_pager and tl_tab.
        ViewPager viewPager = findViewById(R.id.view_pager);
        // A limit of size minus one keeps every page alive once created: 4 fragments give 3.
        // ViewPager raises values below 1 to 1.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        TabLayout tabLayout = findViewById(R.id.tl_tab);
        GenderThemeHelper.setTabLayoutColors(this, tabLayout);
        // setupWithViewPager rebuilds the tabs from the adapter, which supplies no page titles, so
        // the titles are written afterwards.
        tabLayout.setupWithViewPager(viewPager);
        // Titles are matched to tabs by index, so callers pass at most one title per fragment.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public void setTitle(String title) {
        // The bar stays hidden until the first title is set.
        findViewById(R.id.rl_base_title).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_base_title)).setText(title);
    }

    public void setToolbarRightText(String text) {
        TextView right = findViewById(R.id.tv_base_right);
        right.setText(text);
        right.setVisibility(View.VISIBLE);
    }

    public void setRightIcon(int iconRes, boolean visible) {
        ImageView right = findViewById(R.id.iv_base_right);
        right.setImageResource(iconRes);
        // The icon and its visibility are set in one call.
        setRightVisible(visible);
    }

    public void setRightVisible(boolean visible) {
        // GONE also gives up the icon's space.
        findViewById(R.id.iv_base_right).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * By default, back closes the screen.
     */
    protected void onBackClick(View v) {
        finish();
    }

    protected void onRightClick(View v) {
    }

    protected void onSearchClick(View v) {
    }

    /**
     * The layer over the content where a screen shows its popups.
     */
    public ViewGroup getPopupContainer() {
        return findViewById(R.id.fl_base_popup);
    }

    /**
     * Adds a fragment to a container, shown or hidden, optionally on the back stack.
     */
    public void addFragment(int containerId, Fragment fragment, boolean show, boolean addToBackStack) {
        // The hide is added to the same transaction as the add, so a fragment passed with show
        // false never appears.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().add(containerId, fragment);
        if (!show) {
            transaction.hide(fragment);
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // This commit can run after the state is saved, but the change may then be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows one fragment and hides the other.
     */
    public void showFragment(Fragment show, boolean animate, boolean addToBackStack, Fragment hide) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        transaction.show(show);
        // hide may be null when only a show is wanted.
        if (hide != null) {
            transaction.hide(hide);
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }
}
