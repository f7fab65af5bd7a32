/*
 * Publishes or edits an image post on top of PublishInformationActivity. The text field is hidden
 * and each uploaded picture is appended rather than replacing the last. The pictures' addresses,
 * joined by commas, are sent as the post's content, with the first as its cover.
 */
package com.ralravo.picthink.business.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralravo.picthink.business.biz.bean.InfoDetailBean;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.enmu.RequestCode;

/**
 * 发布图片: mode 1 new, mode 2 edits the image post with the given id; also a support's images.
 */
public class PublishImagesActivity extends PublishInformationActivity {

    public static void start(Context context, int mode) {
        start(context, mode, 0);
    }

    /**
     * context must be an Activity, because of the cast and startActivityForResult; mode 2 with id
     * 7 edits post "7".
     */
    public static void start(Context context, int mode, int id) {
        Intent intent = new Intent(context, PublishImagesActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("id", id);
        ((Activity) context).startActivityForResult(intent, RequestCode.UPDATE_INFO_LIST.requestCode);
    }

    /**
     * No mode is passed, so itemId gives "" and a new post is made; the result returns under
     * UPDATE_SUP_LIST instead of UPDATE_INFO_LIST.
     */
    public static void startForSupport(Context context, int supportId) {
        Intent intent = new Intent(context, PublishImagesActivity.class);
        intent.putExtra("supportId", supportId);
        ((Activity) context).startActivityForResult(intent, RequestCode.UPDATE_SUP_LIST.requestCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("发布图片");
        etContent.setVisibility(View.GONE);
    }

    @Override
    protected void showItem(Object data) {
        InfoDetailBean info = (InfoDetailBean) data;
        etTitle.setText(info.getTitle());
        // An image post's content holds its addresses, such as "a.jpg,b.jpg", which showImages
        // splits back into the list.
        showImages(info.getContent());
    }

    @Override
    protected boolean singleImage() {
        return false;
    }

    @Override
    protected String resultType() {
        return "img";
    }

    @Override
    protected void send(String title) {
        if (images.isEmpty()) {
            ToastUtils.show("请添加图片");
            return;
        }
        // Type "2" marks an image post; images [a, b] send content "a,b" and cover "a".
        presenter.publishInformation("publish", id, "2", title, TextUtils.join(",", images), images.get(0), starId());
    }
}
