/*
 * Lets the signed-in user view their profile and save a new nickname and signature. initView fills
 * the fields from UserManager's user, and onResume refreshes the phone number each time the screen
 * returns. The toolbar's right button sends the edit through ListPresenter, and a successful reply
 * replaces the stored user.
 */
package com.ralravo.picthink.business.person.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.presenter.ListPresenter;

/**
 * 个人资料: the signed-in user's avatar, id and phone number; the nickname and signature are edited
 * and saved on the server.
 */
public class PersonalInfoActivity extends BaseActivity {
    private EditText etNickname;
    private EditText etSignature;
    private TextView tvPhone;
    private ListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("个人资料");
        setToolbarRightText("保存");
        presenter = new ListPresenter(this);
        // The user is read once, so the nickname and signature fields do not follow later changes
        // while the screen is open. A null user would fail here.
        UserBean user = UserManager.getUser();
        etNickname = findViewById(R.id.et_nickname);
        etSignature = findViewById(R.id.et_signature);
        tvPhone = findViewById(R.id.tv_phone);
        ImageLoader.loadCircleImage(this, user.getHeadUrl(), (ImageView) findViewById(R.id.cir_avatar));
        ((TextView) findViewById(R.id.tv_user_id)).setText("ID: " + user.getUserId());
        etNickname.setText(user.getNickname());
        etSignature.setText(user.getPersonalitySign());
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the bind screen closes, onResume shows the number again.
                PhoneNumberBindActivity.start(PersonalInfoActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The number may have been bound meanwhile.
        String phone = UserManager.getUser().getPhoneNumber();
        // Both a null and an empty number show the unbound label.
        tvPhone.setText(phone == null || phone.isEmpty() ? "未绑定" : phone);
    }

    @Override
    protected void onRightClick(View v) {
        // After trimming, only the nickname is required: an all-space nickname is rejected, while
        // the signature may be empty.
        String nickname = etNickname.getText().toString().trim();
        if (nickname.isEmpty()) {
            ToastUtils.show("昵称不能为空");
            return;
        }
        presenter.updateUserInfo("updateUserInfo", nickname, etSignature.getText().toString().trim());
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        super.onDataLoaded(tag, data);
        // The server's reply replaces the stored user, so onResume and other screens read the
        // saved values.
        UserManager.saveUser((UserBean) data);
        ToastUtils.show("保存成功");
    }

    @Override
    public void onError(String tag, Throwable e) {
        super.onError(tag, e);
        ToastUtils.show(e.getMessage());
    }
}
