/*
 * Shows the signed-in user's level and whether they hold the publishing privilege. The check runs
 * once in initView, from UserManager's user and its publish threshold, and the screen does not
 * recompute it afterwards.
 */
package com.ralravo.picthink.business.person.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.activity.BaseActivity;

/**
 * 等级特权: the user's level and whether it lets them publish (as MyPublishActivity decides).
 */
public class LevelPrivilegeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level_privilege;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("等级特权");
        UserBean user = UserManager.getUser();
        // A verified station master qualifies at any level; otherwise the level must reach the
        // threshold. For example, with a threshold of 3, level 3 qualifies and level 2 does not.
        boolean canPublish = "authpass".equals(user.getStationmasterStatus()) || user.getLevel() >= UserManager.getPublishLevel();
        ((TextView) findViewById(R.id.tv_level)).setText("当前等级 LV" + user.getLevel());
        ((TextView) findViewById(R.id.tv_privilege)).setText("发布资讯和图片：LV" + UserManager.getPublishLevel() + "及以上或认证站长"
                + (canPublish ? "（已拥有）" : "（未拥有）"));
    }
}
