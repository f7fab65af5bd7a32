package com.ralravo.picthink.business.person.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.person.fragment.MyCollectionFragment;
import com.ralravo.picthink.frame.base.activity.BaseActivity;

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
        showTabs(fragments, "资讯", "应援", "图片");
    }
}
