/*
 * Shows one system message: start() passes its numeric id as the "id" extra, initData asks
 * ListPresenter for the detail under the tag "getSystemMessageDetail", and onDataLoaded fills the
 * title, time and content views from the returned SystemMessageListBean.
 */
package com.ralravo.picthink.business.im_live.activity.im.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.SystemMessageListBean;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.live_im.im.business.timchat.utils.TimeUtils;

/**
 * 系统消息详情
 */
public class SystemMessageDetailActivity extends BaseActivity {

    public static void start(Context context, int id) {
        context.startActivity(new Intent(context, SystemMessageDetailActivity.class).putExtra("id", id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("系统消息");
        // The id goes to the presenter as a string. An intent without the extra falls back to 0,
        // so the request is then sent as "0".
        new ListPresenter(this).getSystemMessageDetail("getSystemMessageDetail", "" + getIntent().getIntExtra("id", 0));
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        // The data is cast without checking the tag, since initData sends only the one request.
        // createTime is divided by 1000 before formatting, so 1500000000000 is passed on as
        // 1500000000.
        SystemMessageListBean message = (SystemMessageListBean) data;
        ((TextView) findViewById(R.id.tv_title)).setText(message.getTitle());
        ((TextView) findViewById(R.id.tv_time)).setText(TimeUtils.formatTime(message.getCreateTime() / 1000L));
        ((TextView) findViewById(R.id.tv_content)).setText(message.getContent());
    }
}
