/*
 * Shows the bound phone number, opens PhoneNumberBindActivity on tap, and signs the user out.
 * onResume refreshes the number so it is current after returning from the bind screen.
 */
package com.ralravo.picthink.business.person.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.main.activity.MainActivity;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.activity.BaseActivity;

/**
 * 设置: the phone binding and signing out.
 */
public class SettingActivity extends BaseActivity {
    private TextView tvPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("设置");
        tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneNumberBindActivity.start(SettingActivity.this);
            }
        });
        findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-out clears the stored user first, then hands over to MainActivity.logout
                // and closes this screen.
                UserManager.saveUser(null);
                MainActivity.logout(SettingActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check is needed because the user may be signed out when this runs; in that case
        // getUser is not dereferenced and the label is left as it was.
        if (UserManager.isLogin()) {
            String phone = UserManager.getUser().getPhoneNumber();
            tvPhone.setText(phone == null || phone.isEmpty() ? "未绑定" : phone);
        }
    }
}
