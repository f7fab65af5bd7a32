package com.ralravo.picthink.business.person.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.person.fragment.MyAttentionFragment;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.adapter.BaseFragmentPagerAdapter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注: the followed stars, station masters and users, one tab each.
 */
public class MyAttentionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_budget_detail;
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        super.initTitle(savedInstanceState);
        setTitle("我的关注");
        // Tab i shows MyAttentionFragment type i: 0 stars, 1 station masters, 2 users.
        List<Fragment> fragments = new ArrayList<>();
        for (int type = 0; type < 3; type++) {
            MyAttentionFragment fragment = new MyAttentionFragment();
            fragment.setType(type);
            fragments.add(fragment);
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        TabLayout tabLayout = findViewById(R.id.tl_tab);
        GenderThemeHelper.setTabLayoutColors(this, tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("明星");
        tabLayout.getTabAt(1).setText("站长");
        tabLayout.getTabAt(2).setText("用户");
    }
}
