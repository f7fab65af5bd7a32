/*
 * Shows a dialog without a title, with buttons for WeChat friends, Moments and cancel. A share
 * button sends a web page through ShareSDK, built from the values given to setShareInfo.
 * setShareInfo must run before a share button is tapped, since onClick reads the stored fields.
 * ShareSDK's callbacks report the outcome by toast, and only success closes the dialog.
 */
package com.ralravo.picthink.business.person.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.base.app.ToastUtils;

import java.util.HashMap;

/**
 * 分享弹窗：把一个网页分享到微信好友或朋友圈
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener, PlatformActionListener {
    private String url;
    private String title;
    private String content;
    private String imageUrl;

    /**
     * type names where the share comes from (billboard, invite); every share is a web page.
     */
    public void setShareInfo(String url, String title, String content, String imageUrl, String type) {
        this.url = url;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog and its view are created, or it has no
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.ActivityDialogNoAnim);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        view.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_share_moments).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_share_cancel) {
            dismiss();
            return;
        }
        // Only three views use this listener, so any tap that is neither cancel nor the WeChat
        // button is the Moments button.
        Platform platform = ShareSDK.getPlatform(v.getId() == R.id.tv_share_wechat ? Wechat.NAME : WechatMoments.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(content);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        // Set before share so the outcome comes back to this fragment's callbacks.
        platform.setPlatformActionListener(this);
        platform.share(params);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        ToastUtils.show("分享成功");
        dismiss();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Error and cancel keep the dialog open, so the user can try again or pick the other
        // target.
        ToastUtils.show("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtils.show("取消分享");
    }
}
