/*
 * Shows another user's home page: a collapsing header with avatar, nickname, signature, fan count
 * and follow state, above a four-tab pager. initPresenter reads the user id from the intent and
 * requests the home page data under the tag "homePageInfo". initView builds the pager only when
 * that presenter already exists. onDataLoaded fills the header, passes the loaded data to the
 * pager fragments, and also handles the "attentionUser" result of a follow tap. A private-chat tap
 * opens a C2C conversation through the IM friendship callback.
 */
package com.ralravo.picthink.business.person.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.AttentionBean;
import com.ralravo.picthink.business.biz.bean.StarHomeBean;
import com.ralravo.picthink.business.biz.bean.UserHomeBean;
import com.ralravo.picthink.business.im_live.activity.im.IMChatActivity;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.business.person.fragment.StarRecommendFragment;
import com.ralravo.picthink.business.person.fragment.UserHomeFragment;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.activity.BaseActivity2;
import com.ralravo.picthink.frame.base.adapter.BaseFragmentPagerAdapter;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.utils.DensityUtils;
import com.ralravo.picthink.frame.utils.StatusBarUtils;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通用户主页
 */

public class NormalUserHomeActivity extends BaseActivity2 {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.cir_avatar)
    CircleImageView cirAvatar;
    @BindView(R.id.cir_big_avatar)
    CircleImageView cirBigAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_tv_signature)
    TextView tvTvSignature;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_big_nickname)
    TextView tvBigNickname;
    @BindView(R.id.tv_personal_letter)
    TextView tvPersonalLetter;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;

    /**
     * List order is page order: index 0 is the home fragment, and 1 to 3 are the information,
     * images and vote lists. This matches the tab titles set in initView.
     */
    private List<Fragment> fragments;
    private UserPresenter userHomePresenter;
    private UserHomeBean userHomeBean;


    private ListPresenter attentionPresenter;
    /**
     * Taken from the "userId" intent extra. It is used for the home page request, follow requests
     * and chat, and is null when the extra was not supplied.
     */
    private String userId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    /**
     * A user who is not logged in goes to the login screen instead. The userId is not passed on
     * there, so this page is not opened after logging in.
     */
    public static void start(Context context, String userId) {
        if (!UserManager.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity1.class));
        } else {
            Intent starter = new Intent(context, NormalUserHomeActivity.class);
            starter.putExtra("userId", userId);
            context.startActivity(starter);
        }
    }


    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        super.initPresenter(savedInstanceState);

        // The null check runs this setup, and the home page request, only once per activity
        // instance even if initPresenter is called again.
        if (userHomePresenter == null) {
            userId = getIntent().getStringExtra("userId");
            userHomePresenter = new UserPresenter(this);
            attentionPresenter = new ListPresenter(this);
            userHomePresenter.getHomePageInfo("homePageInfo", userId);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        GenderThemeHelper.setTabLayoutColors(this, tabLayout);
        GenderThemeHelper.setTextPrimaryColor(this, tvPersonalLetter);

        // Header listeners and the pager are set up only if initPresenter has already created the
        // presenter; otherwise the screen stays unconfigured.
        if (userHomePresenter != null) {

            initStatusBar();
            //监听appBarLayout
            initAppBarListener();

            fragments = new ArrayList<>();

            if (fragments != null) {
                UserHomeFragment userHomeFragment = new UserHomeFragment();
                fragments.add(userHomeFragment);
                StarRecommendFragment informationFragment = new StarRecommendFragment();
                // Each list fragment gets a content kind plus the "normal_user" role. onDataLoaded
                // later passes the same role again, together with the loaded user's id.
                informationFragment.setParams("information", "normal_user", false);
                StarRecommendFragment imagesFragment = new StarRecommendFragment();
                imagesFragment.setParams("images", "normal_user", false);
                StarRecommendFragment voteFragment = new StarRecommendFragment();
                voteFragment.setParams("vote", "normal_user", false);

                fragments.add(informationFragment);
                fragments.add(imagesFragment);
                fragments.add(voteFragment);
            }

            BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);

            tabLayout.setupWithViewPager(viewPager);
            // The indices assume exactly four pages. getTabAt returns null for a missing index, so
            // removing a fragment without removing its title here would throw.
            tabLayout.getTabAt(0).setText("主页");
            tabLayout.getTabAt(1).setText("TA发布的资讯");
            tabLayout.getTabAt(2).setText("TA发布的图集");
            tabLayout.getTabAt(3).setText("TA发布的投票");
        }


    }

    private void initAppBarListener() {

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title bar's alpha comes from the distance between the app bar's bottom edge
                // and 88dp, divided by 212dp. For example, a bottom at 300dp gives |300−88|/212 =
                // 1, at 194dp gives 0.5, and at 88dp gives 0. So the title bar fades out as the
                // app bar bottom approaches 88dp.
                float alphaFloat = Math.abs(appBarLayout.getBottom() - DensityUtils.dp2px(NormalUserHomeActivity.this, 88.0f) * 1.0f) / DensityUtils.dp2px(NormalUserHomeActivity.this, 212.0f);
                rlTitle.setAlpha(alphaFloat);

                // Math.abs keeps alphaFloat at zero or above, so the small avatar appears only
                // when the bottom is exactly 88dp. Any other offset hides it again.
                if (alphaFloat <= 0) {
                    cirAvatar.setVisibility(View.VISIBLE);
                } else {
                    // The avatar is hidden only while isShown reports it visible, which avoids a
                    // setVisibility call on every scroll step.
                    if (cirAvatar.isShown()) {
                        cirAvatar.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 on, content draws behind a transparent status bar with dark status-bar
            // icons. On older versions the status bar is left unchanged.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
    }


    @Override
    public void onDataLoaded(String tag, Object data) {
        super.onDataLoaded(tag, data);
        // Matches the tag passed to getHomePageInfo in initPresenter.
        if ("homePageInfo".equals(tag)) {
            // The cast relies on the presenter returning a UserHomeBean for this tag. A null
            // result leaves the header and fragments untouched.
            userHomeBean = (UserHomeBean) data;
            if (userHomeBean != null) {
                // One head image URL fills the background and both avatars.
                ImageLoader.loadImage(this, userHomeBean.getUserInfo().getHeadUrl(), ivBg);
                ImageLoader.loadImage(this, userHomeBean.getUserInfo().getHeadUrl(), cirAvatar);
                ImageLoader.loadImage(this, userHomeBean.getUserInfo().getHeadUrl(), cirBigAvatar);
                tvNickname.setText("" + userHomeBean.getUserInfo().getNickname());
                tvBigNickname.setText("" + userHomeBean.getUserInfo().getNickname());
                tvTvSignature.setText("" + userHomeBean.getUserInfo().getPersonalitySign());
                tvFansCount.setText("粉丝:" + userHomeBean.getUserInfo().getFans());
                tvIdCard.setText("ID:" + userHomeBean.getUserInfo().getUserId());
                // A followed user shows the accent color; otherwise the primary color. The
                // attentionUser branch below uses the same pairing.
                if (userHomeBean.isFollow()) {
                    GenderThemeHelper.setTextAccentColorOnLollipop(this, tvAttention);
                } else {
                    GenderThemeHelper.setTextPrimaryColor(this, tvAttention);
                }
                tvAttention.setText(userHomeBean.isFollow() ? "已关注" : "关注");
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof StarRecommendFragment) {
                            // Each list fragment receives a new StarHomeBean that holds only this
                            // user's id, tagged with the "normal_user" role. The home fragment
                            // instead gets the whole UserHomeBean.
                            StarHomeBean starHomeBean = new StarHomeBean();
                            starHomeBean.setId(userHomeBean.getUserInfo().getUserId());
                            ((StarRecommendFragment) fragment).setStarHome(starHomeBean, "normal_user");
                        } else if (fragment instanceof UserHomeFragment) {
                            ((UserHomeFragment) fragment).setUserHomeBean(userHomeBean);
                        }
                    }
                }
            }
        } else if ("attentionUser".equals(tag)) {
            // A type of 0 is shown as "已关注" in the accent color. Any other value returns the
            // button to "关注" in the primary color.
            AttentionBean attentionBean = (AttentionBean) data;
            tvAttention.setText(attentionBean.getType() == 0 ? "已关注" : "关注");
            if (attentionBean.getType() == 0) {
                GenderThemeHelper.setTextAccentColorOnLollipop(this, tvAttention);

            } else {
                GenderThemeHelper.setTextPrimaryColor(this, tvAttention);
            }
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_attention, R.id.tv_personal_letter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_attention:
                // 关注
                attentionPresenter.attentionUser("attentionUser", userId);
                break;
            case R.id.tv_personal_letter:
                // 私聊
                ArrayList<TIMAddFriendRequest> reqList = new ArrayList<>();
                // A friend request is sent before chatting. The chat opens only on success; an
                // error is shown as a toast.
                TIMAddFriendRequest req = new TIMAddFriendRequest();
                // The request names the other user by the same userId used for the home page
                // request.
                req.setIdentifier(userId);
                reqList.add(req);
                TIMFriendshipManager.getInstance().addFriend(reqList, new TIMValueCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // userId also serves as the peer of the one-to-one conversation.
                        IMChatActivity.start(context, userId, TIMConversationType.C2C);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Only the error description is shown; the chat screen is not opened on
                        // this path.
                        ToastUtils.show(desc);
                    }
                });
                break;
        }
    }


}
