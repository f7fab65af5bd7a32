/*
 * Binds a phone number for the signed-in user. The field starts with the current number, and the
 * bind button sends the trimmed input through ListPresenter. A successful reply replaces the
 * stored user and closes the screen; a failure shows its message and leaves the screen open for
 * another try.
 */
package com.ralravo.picthink.business.person.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.presenter.ListPresenter;

/**
 * 绑定手机: saves the signed-in user's phone number on the server.
 */
public class PhoneNumberBindActivity extends BaseActivity {
    private EditText etPhone;
    private ListPresenter presenter;

    /**
     * Opens the screen without waiting for a result.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PhoneNumberBindActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_bind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("绑定手机");
        presenter = new ListPresenter(this);
        etPhone = findViewById(R.id.et_phone);
        etPhone.setText(UserManager.getUser().getPhoneNumber());
        findViewById(R.id.tv_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                // Only empty input is stopped here; any other text goes to the server after
                // trimming, otherwise unchanged.
                if (phone.isEmpty()) {
                    ToastUtils.show("请输入手机号");
                } else {
                    presenter.bindPhone("bindPhone", phone);
                }
            }
        });
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        super.onDataLoaded(tag, data);
        // Saving the returned user is what lets PersonalInfoActivity and SettingActivity show the
        // new number in their onResume.
        UserManager.saveUser((UserBean) data);
        ToastUtils.show("绑定成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(String tag, Throwable e) {
        super.onError(tag, e);
        ToastUtils.show(e.getMessage());
    }
}
