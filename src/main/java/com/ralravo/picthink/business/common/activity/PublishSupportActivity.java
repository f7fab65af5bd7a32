/*
 * Edits and publishes a support on top of PublishInformationActivity. It shows the money and days
 * fields, takes its id from a string extra and loads a SupportDetailBean for an existing one.
 * Before sending it checks that both fields are filled.
 */
package com.ralravo.picthink.business.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SupportDetailBean;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.enmu.RequestCode;
import com.ralravo.picthink.frame.utils.DeviceUtils;

import java.text.DecimalFormat;

/**
 * 发布应援: a new support, or edits the support with the given id. Besides the title, text and
 * cover it asks the target money and the days it runs.
 */
public class PublishSupportActivity extends PublishInformationActivity {
    /**
     * Milliseconds in a day, 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private EditText etMoney;
    private EditText etDays;

    public static void startEdit(Context context, String id) {
        Intent intent = new Intent(context, PublishSupportActivity.class);
        intent.putExtra("id", id);
        ((Activity) context).startActivityForResult(intent, RequestCode.UPDATE_SUP_LIST.requestCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These views are found and shown before super.initView, which may start the load whose
        // showItem writes into them.
        etMoney = findViewById(R.id.et_money);
        etDays = findViewById(R.id.et_days);
        findViewById(R.id.ll_support).setVisibility(View.VISIBLE);
        super.initView(savedInstanceState);
        setTitle("发布应援");
    }

    @Override
    protected String itemId() {
        // The id comes as a string extra with no mode; no extra means a new support.
        String id = getIntent().getStringExtra("id");
        return id == null ? "" : id;
    }

    @Override
    protected void loadItem() {
        presenter.getSupportDetail("detail", id, DeviceUtils.getDeviceId(this));
    }

    @Override
    protected void showItem(Object data) {
        SupportDetailBean support = (SupportDetailBean) data;
        etTitle.setText(support.getTitle());
        etContent.setText(support.getContent());
        // The pattern 0.## drops a zero fraction: 100.0 shows "100" and 99.5 shows "99.5".
        etMoney.setText(new DecimalFormat("0.##").format(support.getTargetMoney()));
        // Remaining days are rounded up and never negative: 1.5 days left shows 2, and a support
        // that has already ended shows 0.
        etDays.setText("" + Math.max(0, (support.getEndTime() - System.currentTimeMillis() + DAY - 1) / DAY));
        showImages(support.getCoverImage());
    }

    @Override
    protected String resultType() {
        return "sup";
    }

    @Override
    protected void send(String title) {
        if (TextUtils.isEmpty(etMoney.getText()) || TextUtils.isEmpty(etDays.getText())) {
            ToastUtils.show("请填写目标金额和应援天数");
            return;
        }
        // The cover is the first picture or null; money and days go as typed, since only their
        // emptiness is checked.
        presenter.publishSupport("publish", id, title, etContent.getText().toString(), images.isEmpty() ? null : images.get(0),
                etMoney.getText().toString(), etDays.getText().toString(), starId());
    }
}
