/*
 * Binds MyInviteActivity's view fields to views found under a source view, and wires the six
 * clickable views to onViewClicked. The constructor fills every field and throws if any id is
 * absent or of the wrong type. unbind clears the fields, detaches the click listeners and can run
 * only once per instance. The click listeners are ButterKnife debouncing listeners, which drop a
 * click arriving before the main thread re-enables clicks after the previous one, across all such
 * listeners.
 */
package com.ralravo.picthink.business.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.picthink.R;

public class MyInviteActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as already cleared.
     */
    private MyInviteActivity target;

    /**
     * The six clickable views are kept separately so unbind can still remove their listeners after
     * the activity's fields are nulled.
     */
    private View ivRuleView;
    private View tvNormalRightTxtView;
    private View tvInviteRecordView;
    private View ivCopyInviteView;
    private View ivInviteRightNowView;
    private View ivNormalLeftImgView;

    /**
     * Every lookup searches source. The layout must therefore contain all these ids, or
     * construction stops at the first one missing.
     */
    public MyInviteActivity_ViewBinding(final MyInviteActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException when the id is absent, using this
        // description in the message.
        View view = Utils.findRequiredView(source, R.id.iv_rule, "field 'ivRule' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so the field type and the layout
        // element must agree.
        target.ivRule = Utils.castView(view, R.id.iv_rule, "field 'ivRule'", ImageView.class);
        ivRuleView = view;
        // The anonymous listener captures the final target and passes the clicked view, so
        // onViewClicked picks its branch by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast for fields that have no click
        // handler.
        target.tvInviteFriends = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends, "field 'tvInviteFriends'", TextView.class);
        target.tvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'tvInviteCount'", TextView.class);
        // The local view variable is reused for each clickable view before being stored in its own
        // field.
        view = Utils.findRequiredView(source, R.id.tv_normal_right_txt, "field 'tvNormalRightTxt' and method 'onViewClicked'");
        target.tvNormalRightTxt = Utils.castView(view, R.id.tv_normal_right_txt, "field 'tvNormalRightTxt'", TextView.class);
        tvNormalRightTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These five text views are bound but have no listeners.
        target.tvTotalGetFriends = Utils.findRequiredViewAsType(source, R.id.tv_total_get_friends, "field 'tvTotalGetFriends'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
        target.tvSaucePerCount = Utils.findRequiredViewAsType(source, R.id.tv_sauce_per_count, "field 'tvSaucePerCount'", TextView.class);
        target.tvSauce = Utils.findRequiredViewAsType(source, R.id.tv_sauce, "field 'tvSauce'", TextView.class);

        // Record, copy, share and back views follow the same pattern: bind, remember the view,
        // attach a listener to the shared handler.
        view = Utils.findRequiredView(source, R.id.tv_invite_record, "field 'tvInviteRecord' and method 'onViewClicked'");
        target.tvInviteRecord = Utils.castView(view, R.id.tv_invite_record, "field 'tvInviteRecord'", TextView.class);
        tvInviteRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy_invite, "field 'ivCopyInvite' and method 'onViewClicked'");
        target.ivCopyInvite = Utils.castView(view, R.id.iv_copy_invite, "field 'ivCopyInvite'", ImageView.class);
        ivCopyInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_invite_right_now, "field 'ivInviteRightNow' and method 'onViewClicked'");
        target.ivInviteRightNow = Utils.castView(view, R.id.iv_invite_right_now, "field 'ivInviteRightNow'", ImageView.class);
        ivInviteRightNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
        target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
        ivNormalLeftImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Toolbar and header views are bound for theming and title text only.
        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
        target.rlNormalToolbar = Utils.findRequiredViewAsType(source, R.id.rl_normal_toolbar, "field 'rlNormalToolbar'", RelativeLayout.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);

        // Views of the rule panel.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.llInviteRule = Utils.findRequiredViewAsType(source, R.id.ll_invite_rule, "field 'llInviteRule'", LinearLayout.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.rlRootInviteRule = Utils.findRequiredViewAsType(source, R.id.rl_root_invite_rule, "field 'rlRootInviteRule'", RelativeLayout.class);

        // Views of the code-entry panel.
        target.etWriteInviteCode = Utils.findRequiredViewAsType(source, R.id.et_write_invite_code, "field 'etWriteInviteCode'", EditText.class);
        // Bound as a plain View with no cast, matching the field's declared type.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.llInviteRecord = Utils.findRequiredViewAsType(source, R.id.ll_invite_record, "field 'llInviteRecord'", LinearLayout.class);
        target.llInviteCodeBg = Utils.findRequiredViewAsType(source, R.id.ll_invite_code_bg, "field 'llInviteCodeBg'", LinearLayout.class);
        target.tvMyInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_my_invite_code, "field 'tvMyInviteCode'", TextView.class);
        target.ivWriteInviteCodeConfirm = Utils.findRequiredViewAsType(source, R.id.iv_write_invite_code_confirm, "field 'ivWriteInviteCodeConfirm'", ImageView.class);
        target.llWriteInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_write_invite_code, "field 'llWriteInviteCode'", LinearLayout.class);
        target.ivWriteInviteCodeCancel = Utils.findRequiredViewAsType(source, R.id.iv_write_invite_code_cancel, "field 'ivWriteInviteCodeCancel'", ImageView.class);
        target.rlRootWriteInviteCode = Utils.findRequiredViewAsType(source, R.id.rl_root_write_invite_code, "field 'rlRootWriteInviteCode'", RelativeLayout.class);

        // Views of the invite-list panel.
        target.rvInviteList = Utils.findRequiredViewAsType(source, R.id.rv_invite_list, "field 'rvInviteList'", RecyclerView.class);
        target.llInviteList = Utils.findRequiredViewAsType(source, R.id.ll_invite_list, "field 'llInviteList'", LinearLayout.class);
        target.ivInviteListCancel = Utils.findRequiredViewAsType(source, R.id.iv_invite_list_cancel, "field 'ivInviteListCancel'", ImageView.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.rlRootInviteList = Utils.findRequiredViewAsType(source, R.id.rl_root_invite_list, "field 'rlRootInviteList'", RelativeLayout.class);
    }

    /**
     * Meant to be called once when the activity's views go away; afterwards the activity's bound
     * fields read as null.
     */
    @Override
    public void unbind() {
        MyInviteActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated call is detected even if a later step fails.
        this.target = null;

        // Nulling every field drops the activity's references to its views.
        target.ivRule = null;
        target.tvInviteFriends = null;
        target.tvInviteCount = null;
        target.tvNormalRightTxt = null;
        target.tvTotalGetFriends = null;
        target.tvTotalTime = null;
        target.tvMultiple = null;
        target.tvSaucePerCount = null;
        target.tvSauce = null;
        target.tvInviteRecord = null;
        target.ivCopyInvite = null;
        target.ivInviteRightNow = null;
        target.ivNormalLeftImg = null;
        target.rlLeft = null;
        target.tvNormalTitle = null;
        target.rlNormalToolbar = null;
        target.rlHeader = null;

        // Rule panel fields.
        target.webview = null;
        target.llInviteRule = null;
        target.ivCancel = null;
        target.rlRootInviteRule = null;

        // Code-entry panel fields.
        target.etWriteInviteCode = null;
        target.divider = null;
        target.llInviteRecord = null;
        target.llInviteCodeBg = null;
        target.tvMyInviteCode = null;
        target.ivWriteInviteCodeConfirm = null;
        target.llWriteInviteCode = null;
        target.ivWriteInviteCodeCancel = null;
        target.rlRootWriteInviteCode = null;

        // Invite-list panel fields.
        target.rvInviteList = null;
        target.llInviteList = null;
        target.ivInviteListCancel = null;
        target.ivBanner = null;
        target.rlRootInviteList = null;

        // Each listener holds the activity through its captured target, so removing it drops the
        // view's path back to the activity.
        ivRuleView.setOnClickListener(null);
        ivRuleView = null;
        tvNormalRightTxtView.setOnClickListener(null);
        tvNormalRightTxtView = null;
        tvInviteRecordView.setOnClickListener(null);
        tvInviteRecordView = null;
        ivCopyInviteView.setOnClickListener(null);
        ivCopyInviteView = null;
        ivInviteRightNowView.setOnClickListener(null);
        ivInviteRightNowView = null;
        ivNormalLeftImgView.setOnClickListener(null);
        ivNormalLeftImgView = null;
    }
}
