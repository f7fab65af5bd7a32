/*
 * Shows the login layout through the BaseActivity2 template and, during view setup, derives the
 * screen's pixels per inch from its display density.
 */
package com.ralravo.picthink.business.main.activity;

import android.os.Bundle;

import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.base.activity.BaseActivity2;

public class LoginActivity extends BaseActivity2 {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Density is a scale relative to 160 dpi, so a density of 2.0 gives 320.
        float dpi = getResources().getDisplayMetrics().density *160.0f;//每英寸多少像素
    }


}
