package com.ralravo.picthink.business.person.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.person.fragment.MyCollectionFragment;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.adapter.BaseFragmentPagerAdapter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the collected articles, supports and image posts, one tab each.
 */
public class MyCollectionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_budget_detail;
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        super.initTitle(savedInstanceState);
        setTitle("我的收藏");
        // Tab i shows MyCollectionFragment type i: 0 articles, 1 supports, 2 image posts.
        List<Fragment> fragments = new ArrayList<>();
        for (int type = 0; type < 3; type++) {
            MyCollectionFragment fragment = new MyCollectionFragment();
            fragment.setType(type);
            fragments.add(fragment);
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        TabLayout tabLayout = findViewById(R.id.tl_tab);
        GenderThemeHelper.setTabLayoutColors(this, tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("资讯");
        tabLayout.getTabAt(1).setText("应援");
        tabLayout.getTabAt(2).setText("图片");
    }
}
