/*
 * Shows account entries as three swipeable tabs, each a BudgetDetailFragment given a type string:
 * "whole", "income" or "output". initView colours the TabLayout through GenderThemeHelper.
 * initTitle sets the title, builds the fragments and links the pager to the tabs.
 */
package com.ralravo.picthink.business.person.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.person.fragment.BudgetDetailFragment;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.adapter.BaseFragmentPagerAdapter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import java.util.ArrayList;
import java.util.List;

public class BudgetDetailActivity extends BaseActivity {
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_budget_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        GenderThemeHelper.setTabLayoutColors(this, tlTab);
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        super.initTitle(savedInstanceState);
        setTitle("收支明细");

        List<Fragment> fragmentList = new ArrayList<>();

        // setType is called before the adapter gets the fragment, so the type is set before the
        // fragment can be shown.
        BudgetDetailFragment wholeFragment = new BudgetDetailFragment();
        wholeFragment.setType("whole");
        fragmentList.add(wholeFragment);

        BudgetDetailFragment incomeFragment = new BudgetDetailFragment();
        incomeFragment.setType("income");
        BudgetDetailFragment outputFragment = new BudgetDetailFragment();
        outputFragment.setType("output");
        fragmentList.add(incomeFragment);
        fragmentList.add(outputFragment);

        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        tlTab.setupWithViewPager(viewPager);
        // Labels are set after setupWithViewPager, which rebuilds the tabs from the adapter and
        // would drop earlier labels. Indexes 0 to 2 follow the fragment order: whole, income,
        // output.
        tlTab.getTabAt(0).setText("全部");
        tlTab.getTabAt(1).setText("收入");
        tlTab.getTabAt(2).setText("支出");
    }
}
