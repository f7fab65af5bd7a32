/*
 * Turns result codes from StarUserHomeActivity into small confirmation dialogs. showDialog picks
 * the title and message from the code and the data's type, and show builds and opens a new dialog
 * each time, so two calls stack two dialogs.
 */
package com.ralravo.picthink.business.person.activity;

import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.BillBoardBean;
import com.ralravo.picthink.business.biz.bean.SignBean;
import com.ralravo.picthink.business.biz.bean.StarHomeBean;

/**
 * StarUserHomeActivity's counterpart of MainOverlayController's overlays, as dialogs: 1 billboard,
 * 2 clock-out, 3 clock-in. Other data (the follow result's star home) shows nothing.
 */
class StarGuardHelper {
    private final StarUserHomeActivity activity;

    StarGuardHelper(StarUserHomeActivity activity) {
        this.activity = activity;
    }

    void showDialog(int code, Object data) {
        // Without a star home, the clock-out message has an empty star name.
        showDialog(code, data, null);
    }

    void showDialog(int code, Object data, StarHomeBean starHome) {
        // The code and the data type must both match; any other pair shows nothing.
        if (code == 1 && data instanceof BillBoardBean) {
            BillBoardBean billBoard = (BillBoardBean) data;
            show("打榜", "打榜成功！已连续打榜" + billBoard.getContinuityDay() + "天，亲密度+" + billBoard.getGetIntimacy());
        } else if (code == 2 && data instanceof SignBean) {
            SignBean sign = (SignBean) data;
            String nickname = starHome != null ? starHome.getNickname() : "";
            // Integer division splits the minutes into hours and minutes; for example, 135 minutes
            // reads 2时15分.
            show("亲密度+" + sign.getGetIntimacy(), "您今天陪伴" + nickname + sign.getGuardMinute() / 60 + "时" + sign.getGuardMinute() % 60 + "分");
        } else if (code == 3 && data instanceof SignBean) {
            show("签到成功，亲密度+" + ((SignBean) data).getGetIntimacy(), "守护中，离开前记得签退");
        }
    }

    private void show(String title, String content) {
        final AppCompatDialog dialog = new AppCompatDialog(activity, R.style.ActivityDialogNoAnim);
        dialog.setContentView(R.layout.dialog_star_guard);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
        // The confirm button only dismisses the dialog; nothing is reported back to the activity.
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
