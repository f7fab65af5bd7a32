/*
 * Shows two lists of support entries in one container, switched by a pair of text tabs. Both lists
 * are MySupportFragment instances, told apart only by a "type" argument of 1 or 2. Only the first
 * is attached at start; the second is attached on its first tap. Each tap then recolors the tabs,
 * swaps the underline views, and shows one fragment while hiding the other. A result returned
 * under UPDATE_SUP_LIST with type "sup" reloads the first list.
 */
package com.ralravo.picthink.business.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.person.fragment.MySupportFragment;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.enmu.RequestCode;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeResources;

/**
 * 我的应援
 */

public class MySupportActivity extends BaseActivity {
    @BindView(R.id.tv_sponsor)
    TextView tvSponsor;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_attend)
    TextView tvAttend;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    private int currentTab = 1;
    private MySupportFragment sponsorFragment;
    private MySupportFragment attendFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_support;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        super.initPresenter(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Both underline views take the theme background color. Only the sponsor tab starts in the
        // primary text color, matching the fragment that initData shows first.
        ThemeResources.setThemeBackgroundColor(this, view1);
        ThemeResources.setThemeBackgroundColor(this, view2);

        GenderThemeHelper.setTextPrimaryColor(this, tvSponsor);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("我的应援");
        sponsorFragment = new MySupportFragment();
        Bundle bundle1 = new Bundle();
        // The integer "type" argument is the only difference between the two fragments: 1 for the
        // sponsor list here, 2 for the attend list below.
        bundle1.putInt("type", 1);
        sponsorFragment.setArguments(bundle1);

        attendFragment = new MySupportFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        attendFragment.setArguments(bundle2);

        // Only the sponsor fragment goes into the container now. The attend fragment is created
        // but not attached until its tab is tapped.
        addFragment(R.id.rl_content, sponsorFragment, true, false);
    }


    @OnClick({R.id.tv_sponsor, R.id.tv_attend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sponsor:
                GenderThemeHelper.setTextPrimaryColor(this, tvSponsor);
                tvAttend.setTextColor(getResources().getColor(R.color.gray_333333));
                view1.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the hidden underline's space in the layout, so the tab row does
                // not shift when the selection changes.
                view2.setVisibility(View.INVISIBLE);
                showFragment(sponsorFragment, true, false, attendFragment);
                break;
            case R.id.tv_attend:
                // The first tap attaches the attend fragment. The isAdded check stops later taps
                // from adding the same instance again, which the fragment manager would reject.
                if (!attendFragment.isAdded()) {
                    addFragment(R.id.rl_content, attendFragment, true, false);
                }
                tvSponsor.setTextColor(getResources().getColor(R.color.gray_333333));
                GenderThemeHelper.setTextPrimaryColor(this, tvAttend);
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);

                // showFragment takes the fragment to show first and the one to hide last. Swapping
                // these two arguments would show the wrong list.
                showFragment(attendFragment, true, false, sponsorFragment);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload needs all of these: this request code, RESULT_OK, and a non-empty "type"
        // extra equal to "sup". Any other result, including a different type, leaves both lists as
        // they are.
        if (requestCode == RequestCode.UPDATE_SUP_LIST.requestCode) {
            if (resultCode == RESULT_OK) {
                String type = data.getStringExtra("type");
                if (!TextUtils.isEmpty(type)) {
                    if ("sup".equals(type)) {
                        sponsorFragment.reload();
                    }
                }
            }
        }
    }
}
