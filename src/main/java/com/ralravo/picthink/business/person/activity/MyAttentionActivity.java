package com.ralravo.picthink.business.person.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.person.fragment.MyAttentionFragment;
import com.ralravo.picthink.frame.base.activity.BaseActivity;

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
        showTabs(fragments, "明星", "站长", "用户");
    }
}
