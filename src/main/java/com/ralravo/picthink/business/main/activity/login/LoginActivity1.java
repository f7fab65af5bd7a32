/*
 * Two text fields feed UserPresenter.login, and the tagged callback in onDataLoaded is where the
 * result is stored and navigation happens. The tag string "login" must therefore match in both
 * places.
 */
package com.ralravo.picthink.business.main.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.business.person.activity.AttentionStarActivity;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.live_im.im.business.timchat.model.ChatUserInfoManager;

/**
 * Sign-in with a phone number (or user ID) and a code. The signed-in user and their IM signature
 * are saved; the app then starts anew through the star picker (AttentionStarActivity in first-run
 * mode), which goes on to MainActivity once the user follows a star.
 */
public class LoginActivity1 extends BaseActivity {
    private EditText etPhone;
    private EditText etCode;
    private UserPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("登录");
        presenter = new UserPresenter(this);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed first, so whitespace alone counts as empty. The phone is
                // checked before the code, so only one prompt shows per tap.
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                } else {
                    // The tag passed here is the one onDataLoaded matches on.
                    presenter.login("login", phone, code);
                }
            }
        });
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        // The base handler runs first for every tag; only a non-null "login" result goes further.
        super.onDataLoaded(tag, data);
        if ("login".equals(tag) && data != null) {
            UserBean user = (UserBean) data;
            // The user and their IM signature are stored before the new task is started.
            UserManager.saveUser(user);
            ChatUserInfoManager.getInstance().setUserSig(user.getUserSig());
            // This flag and the "from" extra of 1 below are both set before the star picker opens.
            UserManager.setNeedAttention(true);
            Intent intent = new Intent(this, AttentionStarActivity.class);
            intent.putExtra("from", 1);
            // NEW_TASK with CLEAR_TASK removes this screen and everything under it, so Back from
            // the star picker cannot return here; finish() also ends this activity directly.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
