/*
 * Runs the "invite with rewards" screen. initData requests the invite detail through a
 * ListPresenter. The reply fills the invite code, the progress counts and the banner, and hands
 * the rule to InviteActivityPresenter. The activity tells that presenter which panel to show: the
 * rule, code entry, fill result or invite list. Its callbacks send the fill-code and invite-record
 * requests back through the ListPresenter. Every request carries a string key, and onDataLoaded
 * and onPageSuccess route replies by that key, so the keys in the requests and in the handlers
 * must stay identical.
 */
package com.ralravo.picthink.business.person.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.FillInviteCodeBean;
import com.ralravo.picthink.business.biz.bean.InviteDetailBean;
import com.ralravo.picthink.business.biz.bean.InviteFriend;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.business.person.fragment.ShareDialogFragment;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.activity.BaseActivity2;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeHelper;
import com.ralravo.picthink.frame.utils.DeviceUtils;
import com.ralravo.picthink.frame.utils.StatusBarUtils;

import java.util.List;

/**
 * 我的邀请——界面
 */
public class MyInviteActivity extends BaseActivity2 {

    //布局
    @BindView(R.id.iv_rule)
    ImageView ivRule;       //规则
    @BindView(R.id.tv_invite_friends)
    TextView tvInviteFriends;       //邀请好友文字
    @BindView(R.id.tv_invite_count)
    TextView tvInviteCount;     //邀请好友数量
    @BindView(R.id.tv_normal_right_txt)
    TextView tvNormalRightTxt;    //填写邀请码
    @BindView(R.id.tv_total_get_friends)
    TextView tvTotalGetFriends;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.tv_sauce_per_count)
    TextView tvSaucePerCount;   //每次可得的酱数
    @BindView(R.id.tv_sauce)
    TextView tvSauce;
    @BindView(R.id.tv_invite_record)
    TextView tvInviteRecord;        //邀请记录
    @BindView(R.id.iv_copy_invite)
    ImageView ivCopyInvite;     //复制邀请码
    @BindView(R.id.iv_invite_right_now)
    ImageView ivInviteRightNow;     //立即邀请
    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.rl_normal_toolbar)
    RelativeLayout rlNormalToolbar;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;


    //邀请规则界面
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ll_invite_rule)
    LinearLayout llInviteRule;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.rl_root_invite_rule)
    RelativeLayout rlRootInviteRule;

    //写邀请码
    @BindView(R.id.et_write_invite_code)
    EditText etWriteInviteCode;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.ll_invite_record)
    LinearLayout llInviteRecord;
    @BindView(R.id.ll_invite_code_bg)
    LinearLayout llInviteCodeBg;
    @BindView(R.id.tv_my_invite_code)
    TextView tvMyInviteCode;
    @BindView(R.id.iv_write_invite_code_confirm)
    ImageView ivWriteInviteCodeConfirm;
    @BindView(R.id.ll_write_invite_code)
    LinearLayout llWriteInviteCode;
    @BindView(R.id.iv_write_invite_code_cancel)
    ImageView ivWriteInviteCodeCancel;
    @BindView(R.id.rl_root_write_invite_code)
    RelativeLayout rlRootWriteInviteCode;

    //邀请列表界面
    @BindView(R.id.rv_invite_list)
    RecyclerView rvInviteList;
    @BindView(R.id.ll_invite_list)
    LinearLayout llInviteList;
    @BindView(R.id.iv_invite_list_cancel)
    ImageView ivInviteListCancel;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.rl_root_invite_list)
    RelativeLayout rlRootInviteList;



    /**
     * Created lazily on the first copy tap and reused after that.
     */
    private ClipboardManager clipboardManager;
    /**
     * Sends the keyed network requests; replies arrive in onDataLoaded, onPageSuccess or onError
     * under the same key.
     */
    private ListPresenter requestPresenter;


    /**
     * initListener registers callbacks on this presenter, so it must already exist when
     * initListener runs.
     */
    private InviteActivityPresenter presenter;
    private List<InviteFriend> inviteFriends;
    /**
     * Page requested by the next invite-record refresh. It starts at 1 and becomes pageNo + 1
     * after a page whose pageSize is above zero. For example, after page 1 it is 2. After a page
     * with pageSize 0 it stays the same, so that page is requested again.
     */
    private int nextPageNo = 1;
    /**
     * Stays null until the "inviteDetail" reply arrives; the share tap checks for this.
     */
    private InviteDetailBean inviteDetail;

    /**
     * Last fill-code reply. It may be null and is still passed to the presenter.
     */
    private FillInviteCodeBean fillInviteResult;

    /**
     * Created on the first share tap and reused on later taps.
     */
    private ShareDialogFragment shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invite;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new InviteActivityPresenter(this);
        requestPresenter = new ListPresenter(this);
        // Fired once during setup; its key must match the first branch of onDataLoaded.
        requestPresenter.getInviteDetail("inviteDetail");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Lets the layout extend under the status bar. With the transparent status bar color set
        // next, the themed header shows behind it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        ThemeHelper.applyTitleBarBackground(this, rlHeader);
        ThemeHelper.applyTheme(this);
        GenderThemeHelper.setTextPrimaryColor(this, tvInviteCount);
        GenderThemeHelper.setTextPrimaryColor(this, tvTotalTime);
        GenderThemeHelper.setTextPrimaryColor(this, tvSaucePerCount);
        GenderThemeHelper.setTextPrimaryColor(this, tvMyInviteCode);
        GenderThemeHelper.setRadiusBackground(this, llInviteRecord);
        GenderThemeHelper.setInviteCodeBackground(this, llInviteCodeBg);
        GenderThemeHelper.setCopyInviteCodeButton(this, ivCopyInvite);
        GenderThemeHelper.setInviteRightNowButton(this, ivInviteRightNow);
        // The divider takes the same primary color as the themed buttons.
        int buttonBgTheme = GenderThemeHelper.getPrimaryColor(this);
        divider.setBackgroundColor(buttonBgTheme);
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        super.initTitle(savedInstanceState);
        tvNormalTitle.setText("邀请有礼");
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        presenter.setOnFillInviteCodeListener(new InviteActivityPresenter.OnFillInviteCodeListener() {
            @Override
            public void onFillInviteCode(String code) {
                // Sends the entered code together with this device's id under the "fillInviteCode"
                // key.
                requestPresenter.fillInviteCode("fillInviteCode", code, DeviceUtils.getDeviceId(MyInviteActivity.this));
            }
        });
        presenter.setOnInviteRecordRefreshListener(new InviteActivityPresenter.OnInviteRecordRefreshListener() {
            @Override
            public void onRefresh() {
                // Requests nextPageNo, which onPageSuccess advances, so repeated refreshes step
                // through the pages.
                requestPresenter.getInviteRecordList("inviteRecordList", nextPageNo);
            }
        });
    }

    /**
     * The binding class routes all six views here through debounced listeners.
     */
    @OnClick({R.id.iv_rule, R.id.tv_normal_right_txt, R.id.tv_invite_record, R.id.iv_copy_invite, R.id.iv_invite_right_now,
    R.id.iv_normal_left_img})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_rule:
                presenter.setRuleVisible(true);
                break;
            case R.id.tv_normal_right_txt:
                presenter.setWriteInviteCodeVisible(true);
                break;
            case R.id.tv_invite_record://查看邀请列表
                presenter.setInviteListVisible(true);
                break;
            case R.id.iv_copy_invite://复制推荐码
                if (clipboardManager == null) {
                    clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                }
                // Copies whatever the code view shows, trimmed, so before the detail loads it
                // copies the layout's placeholder text.
                ClipData clipData = ClipData.newPlainText("invite_code", tvMyInviteCode.getText().toString().trim());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.show("复制成功");
                break;
            case R.id.iv_invite_right_now:
                // One dialog instance is reused. Share info is set again on every tap, so it
                // reflects the latest inviteDetail; before the detail has loaded there is nothing
                // to share.
                if (inviteDetail == null) {
                    break;
                }
                if (shareDialog == null) {
                    shareDialog = new ShareDialogFragment();
                }
                shareDialog.setShareInfo(inviteDetail.getShareUrl(), inviteDetail.getShareTitle(), inviteDetail.getShareContent(), inviteDetail.getShareImage(), "invite");
                shareDialog.show(getSupportFragmentManager(), "DF");
                break;
            case R.id.iv_normal_left_img:
                finish();
                break;
        }
    }

    @Override
    public void onDataLoaded(String key, Object data) {
        super.onDataLoaded(key, data);
        if ("inviteDetail".equals(key)) {
            inviteDetail = ((InviteDetailBean) data);
            presenter.setRule(inviteDetail.getRule());
            tvMyInviteCode.setText(inviteDetail.getMyInviteCode());
            // Prefixing with "" turns each count into text, so setText never treats a number as a
            // resource id.
            tvInviteCount.setText("" + inviteDetail.getInviteProgress().getInviteUserCount());
            tvTotalTime.setText("" + inviteDetail.getInviteProgress().getGetHitListCount());
            tvSaucePerCount.setText("" + inviteDetail.getInviteProgress().getGetSauceCount());
            // The banner is loaded only when a URL is present; otherwise the layout's own image
            // stays.
            if (!TextUtils.isEmpty(inviteDetail.getBackgroundImage())){
                ImageLoader.loadImage(this, inviteDetail.getBackgroundImage(), ivBanner);
            }
            // A null or empty value hides the "fill invite code" entry, and any other value shows
            // it.
            if (TextUtils.isEmpty(inviteDetail.getHasFillInviteCode())){
                tvNormalRightTxt.setVisibility(View.GONE);
            } else{
                tvNormalRightTxt.setVisibility(View.VISIBLE);
            }

        } else if ("fillInviteCode".equals(key)) {
            // Data may be null. The reward is credited and announced only when a result is
            // present.
            fillInviteResult = (FillInviteCodeBean) data;
            if (fillInviteResult != null) {
                UserBean userBean = UserManager.getUser();
                // Adds the reward to the locally stored user and saves it. For example, sauce 10
                // plus a reward of 5 gives 15.
                userBean.setSauce(userBean.getSauce() + fillInviteResult.getGetSauceCount());
                UserManager.saveUser(userBean);
                ToastUtils.show("您已获得" + fillInviteResult.getGetSauceCount() + "酱");
            }
            // These steps run even when the result is null. They close code entry, show the result
            // panel and hide the entry so the code can't be filled again from this screen.
            presenter.setWriteInviteCodeVisible(false);
            presenter.setFillInviteResult(fillInviteResult);
            presenter.setFillResultVisible(true);
            tvNormalRightTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String key, Throwable tr) {
        super.onError(key, tr);
        // Every failure goes to the presenter whatever its key, so detail, fill and list errors
        // are all handled there.
        presenter.onError(tr);
    }

    @Override
    public void onPageSuccess(String key, Object data, Page page) {
        super.onPageSuccess(key, data, page);
        if ("inviteRecordList".equals(key)) {
            if (page.pageSize > 0) {
                nextPageNo = page.pageNo + 1;
            }
            // Unchecked cast; the "inviteRecordList" reply must carry a List of InviteFriend.
            inviteFriends = (List<InviteFriend>) data;
            // Passes the page number along with the list, and reopens the list panel on every page
            // reply.
            presenter.setInviteFriends(inviteFriends, page.pageNo);
            presenter.setInviteListVisible(true);
        }
    }
}
