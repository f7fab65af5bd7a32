/*
 * Shows the wallet screen as two tabs, charge and income, each backed by its own fragment in one
 * shared container. The charge fragment is attached in initData. The income fragment is attached
 * on its first tap, after which the tabs only recolor, swap underlines and show one fragment while
 * hiding the other. A toolbar button labelled "明细" opens BudgetDetailActivity.
 */
package com.ralravo.picthink.business.person.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.person.fragment.MyWalletChargeFragment;
import com.ralravo.picthink.business.person.fragment.MyWalletIncomeFragment;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeResources;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;


    private MyWalletChargeFragment chargeFragment;
    private MyWalletIncomeFragment incomeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    /**
     * Convenience launcher with no extras; any Context that can start activities will do.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyWalletActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ThemeResources.setThemeBackgroundColor(this, view1);
        ThemeResources.setThemeBackgroundColor(this, view2);


        // Only the charge label starts in the primary color, because chargeFragment is the one
        // attached first in initData.
        GenderThemeHelper.setTextPrimaryColor(this, tvCharge);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("我的钱包");
        // This toolbar text is the button whose taps arrive in onRightClick below.
        setToolbarRightText("明细");
        chargeFragment = new MyWalletChargeFragment();
        incomeFragment = new MyWalletIncomeFragment();
        // Only chargeFragment is attached here. incomeFragment exists but stays detached until the
        // income tab is first tapped.
        addFragment(R.id.rl_content, chargeFragment, true, false);
    }


    @OnClick({R.id.tv_charge, R.id.tv_income})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_charge:
                GenderThemeHelper.setTextPrimaryColor(this, tvCharge);
                tvIncome.setTextColor(getResources().getColor(R.color.gray_333333));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                showFragment(chargeFragment, true, false, incomeFragment);
                break;
            case R.id.tv_income:
                // Guards against adding incomeFragment twice on repeated taps, since the fragment
                // manager rejects adding an instance that is already added.
                if (!incomeFragment.isAdded()) {
                    addFragment(R.id.rl_content, incomeFragment, true, false);
                }
                tvCharge.setTextColor(getResources().getColor(R.color.gray_333333));
                GenderThemeHelper.setTextPrimaryColor(this, tvIncome);
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                // The argument order is fragment to show first, fragment to hide last.
                showFragment(incomeFragment, true, false, chargeFragment);

                break;
        }
    }

    @Override
    protected void onRightClick(View rightButton) {
        // Opens BudgetDetailActivity without extras each time the toolbar's right text is tapped.
        startActivity(new Intent(this, BudgetDetailActivity.class));
    }
}
