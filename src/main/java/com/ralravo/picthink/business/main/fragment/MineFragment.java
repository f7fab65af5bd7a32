/*
 * Shows the current user's profile screen: a header with avatar, background, nickname, ID,
 * signature, level, fan and follow counts, plus a set of entries that each open another activity.
 * renderUser is the one method that switches the header between the logged-in and logged-out
 * layouts. It runs from onInitView, from showUser, from onActivityResult, and from onResume while
 * logged in. onViewClicked handles every bound click: with no login it always opens the login
 * page, otherwise it starts the activity that matches the clicked view's ID. onResume re-applies
 * the gender-themed icons only when the gender differs from lastGender or forceRefresh is set,
 * then records both so later resumes skip that work.
 */
package com.ralravo.picthink.business.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.business.common.activity.IdentificationActivity;
import com.ralravo.picthink.business.common.activity.SearchActivity;
import com.ralravo.picthink.business.im_live.activity.im.MessageListActivity;
import com.ralravo.picthink.business.person.activity.LevelPrivilegeActivity;
import com.ralravo.picthink.business.person.activity.MyAttentionActivity;
import com.ralravo.picthink.business.person.activity.MyCollectionActivity;
import com.ralravo.picthink.business.person.activity.MyFansActivity;
import com.ralravo.picthink.business.person.activity.MyInviteActivity;
import com.ralravo.picthink.business.person.activity.MyPublishActivity;
import com.ralravo.picthink.business.person.activity.MySupportActivity;
import com.ralravo.picthink.business.person.activity.MyWalletActivity;
import com.ralravo.picthink.business.person.activity.PersonalInfoActivity;
import com.ralravo.picthink.business.person.activity.SettingActivity;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.fragment.BaseFragment;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.utils.BannerRouter;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_mine_bg)
    ImageView ivMineBg;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.tv_big_nickname)
    TextView tvBigNickname;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.ll_login_after)
    LinearLayout llLoginAfter;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.cir_avatar)
    CircleImageView cirAvatar;
    @BindView(R.id.iv_v)
    ImageView ivV;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.ll_level_privilege)
    LinearLayout llLevelPrivilege;
    @BindView(R.id.ll_my_publish)
    LinearLayout llMyPublish;
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @BindView(R.id.ll_my_support)
    LinearLayout llMySupport;
    @BindView(R.id.ll_identification)
    LinearLayout llIdentification;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_normal_left_txt)
    TextView tvNormalLeftTxt;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.iv_normal_right_img)
    ImageView ivNormalRightImg;
    @BindView(R.id.tv_normal_right_txt)
    TextView tvNormalRightTxt;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.rl_normal_toolbar)
    RelativeLayout rlNormalToolbar;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    /**
     * Holds the follow count, filled from user.getFollow() in renderUser.
     */
    @BindView(R.id.tv_attention_acount)
    TextView tvAttentionAcount;
    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;
    /**
     * Passed to updateRedDot on start, on resume and whenever refreshRedDot is called.
     */
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.iv_level_privilege)
    ImageView ivLevelPrivilege;
    @BindView(R.id.iv_my_publish)
    ImageView ivMyPublish;
    @BindView(R.id.iv_my_collection)
    ImageView ivMyCollection;
    @BindView(R.id.iv_my_support)
    ImageView ivMySupport;
    @BindView(R.id.iv_my_invite)
    ImageView ivMyInvite;
    @BindView(R.id.iv_identification)
    ImageView ivIdentification;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    /**
     * The layout must contain every ID bound above, since each lookup in the binding class is a
     * required one and fails when an ID is absent.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The views below are dereferenced right after this call, so they must already be bound by
        // this point.
        super.onInitView(savedInstanceState);
        // Clears the shared toolbar title so this screen shows no title text.
        tvNormalTitle.setText("");
        ivNormalLeftImg.setSelected(true);
        ivNormalRightImg.setSelected(true);

        // First render uses whatever user UserManager holds; a null user yields the logged-out
        // layout with zero counts.
        renderUser(UserManager.getUser());
    }

    /**
     * When logged out, the level label is hidden with INVISIBLE, so it keeps its layout space.
     * When logged in, the level number is written as text, e.g. level 3 becomes "3". It reads
     * UserManager.getUser(), not the user handed to renderUser.
     */
    private void updateLevel(){
        if (!UserManager.isLogin()) {
            tvLevel.setVisibility(View.INVISIBLE);
        } else {
            int level = UserManager.getUser().getLevel();
            tvLevel.setText(level + "");
        }
    }

    /**
     * One handler for all 15 listed IDs. IDs with no case in the switch, such as tv_login_register
     * and ll_user_info, pass through it with no effect when logged in.
     */
    @OnClick({R.id.tv_login_register, R.id.ll_fans, R.id.ll_attention, R.id.cir_avatar, R.id.ll_wallet, R.id.ll_user_info, R.id.ll_level_privilege, R.id.ll_my_publish, R.id.ll_my_collection, R.id.ll_my_support, R.id.ll_invite, R.id.ll_identification, R.id.ll_setting, R.id.iv_normal_left_img, R.id.iv_normal_right_img})
    public void onViewClicked(View view) {
        // The login check comes before the switch, so every entry, including search and messages,
        // leads to the login page for a logged-out user.
        if (!UserManager.isLogin()){
            BannerRouter.openLoginPage(getContext());
        } else {
            switch (view.getId()) {
                case R.id.ll_wallet:
                    Intent intent = new Intent(getContext(), MyWalletActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_attention:
                    Intent intentAttention = new Intent(getContext(), MyAttentionActivity.class);
                    startActivity(intentAttention);
                    break;
                case R.id.ll_level_privilege:
                    Intent intentLevel = new Intent(getContext(), LevelPrivilegeActivity.class);
                    startActivity(intentLevel);
                    break;
                case R.id.ll_invite:
                    Intent intentInvite = new Intent(getContext(), MyInviteActivity.class);
                    startActivity(intentInvite);
                    break;
                case R.id.ll_setting:
                    Intent intentSetting = new Intent(getContext(), SettingActivity.class);
                    startActivity(intentSetting);
                    break;
                case R.id.ll_identification:
                    Intent intentIdentification = new Intent(getContext(), IdentificationActivity.class);
                    startActivity(intentIdentification);
                    break;
                case R.id.ll_fans:
                    Intent intentFans = new Intent(getContext(), MyFansActivity.class);
                    startActivity(intentFans);
                    break;
                case R.id.ll_my_publish:
                    Intent intentMyPublish = new Intent(getContext(), MyPublishActivity.class);
                    startActivity(intentMyPublish);
                    break;
                case R.id.ll_my_collection:
                    Intent intentMyCollection = new Intent(getContext(), MyCollectionActivity.class);
                    startActivity(intentMyCollection);
                    break;
                case R.id.ll_my_support:
                    Intent intentMySupport = new Intent(getContext(), MySupportActivity.class);
                    startActivity(intentMySupport);
                    break;
                // Tapping the avatar opens the personal info screen.
                case R.id.cir_avatar:
                    startActivity(new Intent(getContext(), PersonalInfoActivity.class));
                    break;
                // The right toolbar icon opens the message list and the left one opens search.
                case R.id.iv_normal_right_img:
                    startActivity(new Intent(getContext(), MessageListActivity.class));
                    break;
                case R.id.iv_normal_left_img:
                    startActivity(new Intent(getContext(), SearchActivity.class));
                    break;
            }
        }

    }

    /**
     * Entry point for callers outside the fragment to push a new user. It delegates to renderUser,
     * so the same detached and unbound guards apply.
     */
    public void showUser(UserBean user) {
        renderUser(user);
    }

    /**
     * Fills the header from user, or resets it to the logged-out layout when user is null.
     */
    private void renderUser(UserBean user) {
        // After unbind, every bound field is null. A late call would then crash on the first view
        // access, so tvBigNickname serves as the marker that views are still bound.
        if (isDetached() || tvBigNickname == null) {
            return;
        }
        if (user != null) {
            // The same head URL is loaded twice: once as the circular avatar and once as the full
            // header background.
            ImageLoader.loadCircleImage(getContext(), user.getHeadUrl(), cirAvatar);
            tvBigNickname.setText(user.getNickname());
            ImageLoader.loadImage(getContext(),user.getHeadUrl(), ivMineBg);

            // The literal is on the left so that a null status compares false and the badge is
            // hidden instead of throwing.
            if ("authpass".equals(user.getStationmasterStatus())){
                ivV.setVisibility(View.VISIBLE);
            } else {
                ivV.setVisibility(View.GONE);
            }

            // For example, a userId of 12345 shows as "ID: 12345".
            tvUserId.setText("ID: " + user.getUserId());
            tvSignature.setText(user.getPersonalitySign());
            updateLevel();

            // Swaps the login prompt for the logged-in block; tvLevel is made visible here even if
            // updateLevel just set it INVISIBLE.
            tvLoginRegister.setVisibility(View.GONE);
            llLoginAfter.setVisibility(View.VISIBLE);
            tvUserId.setVisibility(View.VISIBLE);
            tvLevel.setVisibility(View.VISIBLE);

            // Appending "" turns the number into text, e.g. 0 fans shows as "0".
            tvFansCount.setText(user.getFans() + "");
            tvAttentionAcount.setText(user.getFollow() + "");
        } else {
            ivV.setVisibility(View.GONE);
            tvLevel.setVisibility(View.GONE);
            tvUserId.setVisibility(View.GONE);
            llLoginAfter.setVisibility(View.GONE);
            tvLoginRegister.setVisibility(View.VISIBLE);

            // Counts are reset so a previous user's numbers do not stay on screen after logout.
            tvFansCount.setText("0");
            tvAttentionAcount.setText("0");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-apply the themed icons when the gender setting changed or a refresh was requested
        if (!UserManager.getGender().equals(lastGender) || forceRefresh) {
            // Themes tvLevel along with the entry icons, then the two toolbar icons.
            GenderThemeHelper.setProfileIcons(getContext(), tvLevel, ivWallet, ivLevelPrivilege,
                    ivMyPublish, ivMyCollection, ivMySupport, ivMyInvite, ivIdentification, ivSetting);
            GenderThemeHelper.setSearchMessageIcons(getContext(), ivNormalLeftImg, ivNormalRightImg);
            // Storing the current gender and clearing the flag means the next resume repeats this
            // only if the gender changes or forceRefresh is set again.
            lastGender = UserManager.getGender();
            forceRefresh = false;
        }
        // When logged out nothing is redrawn here; the header keeps whatever renderUser last drew.
        if (UserManager.isLogin()) {
            renderUser(UserManager.getUser());
        }
        updateRedDot(ivRedDot);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onResume both run when the screen returns, so the red dot is updated twice
        // on that path.
        updateRedDot(ivRedDot);
    }

    /**
     * Keeps the base class behaviour, then updates this screen's own dot view.
     */
    @Override
    public void refreshRedDot() {
        super.refreshRedDot();
        updateRedDot(ivRedDot);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10102 with RESULT_OK triggers a re-render; any other result is
        // ignored.
        if (requestCode == 10102 && resultCode == Activity.RESULT_OK) {
            renderUser(UserManager.getUser());
        }
    }
}
