package com.ralravo.picthink.business.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;
import com.ralravo.pagerSlidingTabStrip.AdvancedPagerSlidingTabStrip;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.B2cH5UrlBean;
import com.ralravo.picthink.business.biz.bean.LatestVersionBean;
import com.ralravo.picthink.business.biz.bean.LocationInfo;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.business.common.activity.BillBoardActivity;
import com.ralravo.picthink.business.common.activity.ImagesDetailActivity;
import com.ralravo.picthink.business.common.activity.InformationDetailActivity;
import com.ralravo.picthink.business.common.activity.IntroduceActivity;
import com.ralravo.picthink.business.common.activity.SupportDetailActivity;
import com.ralravo.picthink.business.common.activity.VoteDetailActivity;
import com.ralravo.picthink.business.main.adapter.MainPagerAdapter;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.business.main.fragment.FindFragment;
import com.ralravo.picthink.business.main.fragment.HomeFragment;
import com.ralravo.picthink.business.main.fragment.MineFragment;
import com.ralravo.picthink.business.main.fragment.StarUserHomeFragment;
import com.ralravo.picthink.business.person.activity.MyInviteActivity;
import com.ralravo.picthink.business.person.activity.PhoneNumberBindActivity;
import com.ralravo.picthink.frame.base.activity.BaseActivity2;
import com.ralravo.picthink.frame.base.adapter.APSTSViewPager;
import com.ralravo.picthink.frame.base.app.AppContext;
import com.ralravo.picthink.frame.base.app.JsonUtils;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.base.fragment.BaseFragment;
import com.ralravo.picthink.frame.base.fragment.EmptyFragment;
import com.ralravo.picthink.frame.enmu.RequestCode;
import com.ralravo.picthink.frame.enmu.SchemeCode;
import com.ralravo.picthink.frame.location.LocationHelper;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeHelper;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.utils.ApkDownloader;
import com.ralravo.picthink.frame.utils.AppVersionUtils;
import com.ralravo.picthink.frame.utils.BannerRouter;
import com.ralravo.picthink.frame.utils.Logger;
import com.ralravo.picthink.frame.utils.StatusBarUtils;
import com.ralravo.picthink.frame.widget.ConfirmDialog;
import com.ralravo.picthink.live_im.im.business.timchat.utils.ChatUtils;
import com.ralravo.picthink.live_im.im.business.timchat.model.ConversationManager;
import com.ralravo.picthink.live_im.im.business.timchat.model.ChatMessageManager;
import com.ralravo.picthink.live_im.im.business.timchat.model.ChatUserInfoManager;
import com.ralravo.picthink.live_im.im.frame.presenter.presentation.event.PresentationEventBus;
import com.ralravo.picthink.live_im.im.frame.tls.helper.TlsSessionHelper;
import com.ralravo.picthink.live_im.im.frame.ui.TlsExpiredDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserStatusListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 主界面，承载底部的五个标签页
 */
public class MainActivity extends BaseActivity2 implements Observer {
    private static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.tabs_activity_main)
    AdvancedPagerSlidingTabStrip mTabs;
    @BindView(R.id.vp_activity_main)
    APSTSViewPager mViewPager;
    @BindView(R.id.ivCenterBtn)
    ImageView ivCenterBtn;
    @BindView(R.id.rl_center_fragment)
    RelativeLayout rlCenterFragment;//内容布局
    /**
     * Order is fixed by initData: 0 Home, 1 Find, 2 StarUserHome, 3 Empty, 4 Mine. The casts on
     * fragments.get(0), get(1), get(2) and get(4) rely on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MainPagerAdapter pagerAdapter;
    /**
     * Counts center-button taps and selections of pages 2 or 3. It resets to 0 when any other page
     * is selected. While it is above 1, a center tap opens overlay 4 instead of switching pages.
     */
    private int centerClickCount = 0;

    public MainOverlayController overlayController;

    /**
     * onPageSelected never stores 3 here, because the mall page is not kept as the current tab.
     */
    private int currentTabIndex = 0;
    /**
     * This is the tab to return to when the star picker comes back empty in onActivityResult.
     */
    private int lastTabIndex = 0;
    private List<Integer> mainTabIcons;
    private List<Integer> mainTabSelectedIcons;
    private List<String> tabTitles;
    private UserPresenter requester;

    private B2cH5UrlBean b2cH5UrlInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The key "index" is read back in initData so a recreated activity restores the same tab.
        outState.putInt("index", currentTabIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState != null) {
            currentTabIndex = savedInstanceState.getInt("index");
        }
        // Must be created before checkLatestVersion and the self-info fetch, which both send
        // requests through it.
        requester = new UserPresenter(this);
        UserManager.setRefreshFlag(false);
        // Only fetch when a user is cached. The reply is handled under the "getUserDetail" tag in
        // onDataLoaded.
        if (UserManager.getUser() != null) {//已登录时刷新一次个人信息
            UserManager.setDetailFlag(false);
            requester.fetchSelfInfo("getUserDetail");
        }
        //应用主题
        ThemeHelper.applyTheme(this);
        handleScheme();
        checkLatestVersion();
        requestLocation();
        // Every index from 0 to 4 gets a fragment, so the list always holds five pages. The page
        // index matches the pager position.
        for (int i = 0; i < 5; i++) {
            BaseFragment newFragment = null;
            if (i == 0) {
                newFragment = new HomeFragment();
            } else if (i == 1) {
                newFragment = new FindFragment();
            } else if (i == 2) {
                newFragment = new StarUserHomeFragment();
            } else if (i == 3) {
                newFragment = new EmptyFragment();
            } else if (i == 4) {
                newFragment = new MineFragment();
            }
            if (newFragment != null) {
                newFragment.setPageIndex(i);
                newFragment.setPageType(0);
                fragments.add(newFragment);
            }
        }

        mainTabIcons = new ArrayList<>();
        mainTabSelectedIcons = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("首页");
        tabTitles.add("发现");
        // Position 2 has an empty title because ivCenterBtn stands in for that tab.
        tabTitles.add("");
        tabTitles.add("商城");
        tabTitles.add("我的");

    }

    /**
     * Consumes the scheme stored by IntroduceActivity once. It is cleared afterwards, so a later
     * call opens nothing. An unmatched type opens nothing but is still cleared.
     */
    private void handleScheme() {
        if (IntroduceActivity.pendingScheme == null) return;
        if (SchemeCode.INFO.type.equals(IntroduceActivity.pendingScheme.getType())) {//信息
            InformationDetailActivity.start(this, IntroduceActivity.pendingScheme.getId());
        } else if (SchemeCode.IMG.type.equals(IntroduceActivity.pendingScheme.getType())) {
            ImagesDetailActivity.start(this, IntroduceActivity.pendingScheme.getId());
        } else if (SchemeCode.SUPPORT.type.equals(IntroduceActivity.pendingScheme.getType())) {//应援
            SupportDetailActivity.start(this, IntroduceActivity.pendingScheme.getId());
        } else if (SchemeCode.VOTE.type.equals(IntroduceActivity.pendingScheme.getType())) {
            VoteDetailActivity.start(this, IntroduceActivity.pendingScheme.getId());
        } else if (SchemeCode.INVITE.type.equals(IntroduceActivity.pendingScheme.getType())) {//邀请
            Intent intent = new Intent(this, MyInviteActivity.class);
            startActivity(intent);
        } else if (SchemeCode.BILLBOARD.type.equals(IntroduceActivity.pendingScheme.getType())) {
            BillBoardActivity.start(this, BillBoardActivity.BILLBOARD_TYPE);
        }
        IntroduceActivity.pendingScheme = null;
    }

    private void checkLatestVersion() {
        requester.getLatestVersion("latestVersion");
    }

    @Override
    protected void requestStoragePermissions(Bundle savedInstanceState) {
        super.requestStoragePermissions(savedInstanceState);
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe();
    }

    @Override
    protected void initWindow(Bundle savedInstanceState) {
        super.initWindow(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23. Content is laid out under a transparent
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
        // initListener calls setStarListener on this, so it has to exist by then.
        overlayController = new MainOverlayController(this);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        overlayController.setStarListener(new MainOverlayController.StarClickListener() {
            @Override
            public void onStarClick(int pos, StarBean bean) {
                // A picked star is saved and shown on page 2.
                if (bean != null) {
                    UserManager.setCurrentStar(bean);
                    ((StarUserHomeFragment) fragments.get(2)).showStar(bean);
                }
            }
        });
        // Incoming IM events arrive in update().
        PresentationEventBus.getInstance().addObserver(this);
    }

    /**
     * Runs from onResume each time the pager adapter is rebuilt.
     */
    private void initTabListeners() {
        mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages 2 and 3 both count as center selections. Any other page clears the count
                // and unselects the center button.
                if (position == 2 || position == 3) {
                    centerClickCount++;
                } else {
                    if (centerClickCount != 0) {
                        centerClickCount = 0;
                        ivCenterBtn.setSelected(false);
                    }
                }
                // Page 3 (mall) never becomes current. Tapping its tab opens ShoppingActivity
                // instead of switching pages.
                if (position != 3) {
                    currentTabIndex = position;
                    if (position == 2) {
                        ivCenterBtn.setSelected(true);
                    } else {
                        mTabs.getTabView(currentTabIndex).setSelected(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While the pager settles, the settled tab is remembered as
                // lastTabIndex.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    if (currentTabIndex != 3) {
                        lastTabIndex = currentTabIndex;
                    } else {
                        mViewPager.setCurrentItem(currentTabIndex);
                    }
                }
                Logger.log("position", "" + lastTabIndex);
            }
        });

        mTabs.getTabView(4).setOnClickListener(new View.OnClickListener() {//个人中心
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(4);
            }
        });
        mTabs.getTabView(3).setOnClickListener(new View.OnClickListener() {//商城
            @Override
            public void onClick(View v) {
                // Logged-out users go to login. The URL is fetched once and cached. On the first
                // tap the page opens from onDataLoaded after "b2cH5Url" returns.
                if (UserManager.isLogin()) {
                    if (b2cH5UrlInfo == null) {
                        requester.getB2cH5Url("b2cH5Url");
                    } else {
                        openShoppingPage();
                    }
                } else {
                    BannerRouter.openLoginPage(MainActivity.this);
                }

            }
        });
        mTabs.getTabView(0).setOnClickListener(new View.OnClickListener() {//首页
            @Override
            public void onClick(View v) {
                // Tapping the tab already shown scrolls it to the top and refreshes instead of
                // switching.
                if (currentTabIndex == 0) {//刷新首页
                    ((HomeFragment) fragments.get(0)).scrollToTopAndRefresh();
                } else {
                    mViewPager.setCurrentItem(0);
                }
            }
        });
        mTabs.getTabView(1).setOnClickListener(new View.OnClickListener() {//发现
            @Override
            public void onClick(View v) {
                if (currentTabIndex == 1) {//刷新发现
                    ((FindFragment) fragments.get(1)).scrollToTopAndRefresh();
                } else {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
    }

    /**
     * Needs b2cH5UrlInfo to be non-null. Both callers check this first.
     */
    void openShoppingPage() {
        Intent intent = new Intent(context, ShoppingActivity.class);
        intent.putExtra("rootUrl", b2cH5UrlInfo.getB2cH5Url());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuild only when the user id changed since the last pass or a rebuild was requested.
        if (!UserManager.getUserId().equals(lastUserId) || needsRebuild) {
            refreshTabs();
            GenderThemeHelper.setTabCenterIcon(this, ivCenterBtn);
            GenderThemeHelper.setTabStripTextColor(this, mTabs);
            if (needsRebuild) {
                // A new adapter is made only on rebuild. Otherwise the existing adapter is
                // notified after refreshTabs replaced the icon lists.
                pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments, mainTabIcons, mainTabSelectedIcons, tabTitles);
                mViewPager.setAdapter(pagerAdapter);
                // A limit of 5 covers all five pages, so no page view is destroyed while switching
                // tabs.
                mViewPager.setOffscreenPageLimit(5);
                mViewPager.setCurrentItem(0);
                mViewPager.setNoFocus(true);
                mTabs.setViewPager(mViewPager);
                // The pager starts at 0 and moves to the restored tab only after the strip is
                // attached.
                mViewPager.setCurrentItem(currentTabIndex);
                initTabListeners();
            }
            pagerAdapter.notifyDataSetChanged();
            mTabs.setSelectItem(currentTabIndex);
            // Recorded last, so the next onResume skips the rebuild unless the user changes.
            lastUserId = UserManager.getUserId();
            needsRebuild = false;
        }
        // Installed at most once per activity instance, and only when an IM user sig exists.
        if (!TextUtils.isEmpty(ChatUserInfoManager.getInstance().getUserSig()) && !statusListenerRegistered) {//已登录	离线
            TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
                @Override
                public void onForceOffline() {
                    Log.d(TAG, "receive force offline message");
                    // Both buttons clear the saved user and log out. Only the confirm button also
                    // opens LoginActivity1.
                    ConfirmDialog.show(MainActivity.this, "掉线", getString(R.string.kick_logout), true, R.layout.dialog_tip, R.style.ActivityDialogNoAnim, 0, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(boolean confirm) {
                            if (confirm) {
                                UserManager.saveUser(null);
                                logout(MainActivity.this);
                                Intent intent = new Intent(MainActivity.this, LoginActivity1.class);
                                startActivity(intent);
                            } else {
                                logout(MainActivity.this);
                                UserManager.saveUser(null);
                            }
                        }
                    }, "退出", "重新登录");
                }

                @Override
                public void onUserSigExpired() {
                    //票据过期，需要重新登录
                    new TlsExpiredDialog().show(getString(R.string.tls_expire), getSupportFragmentManager(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    BannerRouter.openLoginPage(MainActivity.this);
                                }
                            });

                }
            });
            statusListenerRegistered = true;
        }

        if (!isReady) {
            isReady = true;
        }
        // Shown on every resume while the sauce count stays above 0.
        if (UserManager.isLogin() && UserManager.getUser().getGetSauceCount() > 0) {
            overlayController.showOverlay(5, UserManager.getUser().getGetSauceCount());
        }
        if (UserManager.isLogin() && UserManager.getUser() == null) {//用户信息为空，重新获取一遍
            requester.fetchSelfInfo("getUserDetail");
        }
    }

    @Override
    protected void onDestroy() {
        // The bus is a singleton: a destroyed screen stops taking IM events.
        PresentationEventBus.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    private boolean statusListenerRegistered = false;

    private boolean isReady;

    /**
     * Clears the IM session and cached conversations and messages. It then restarts MainActivity
     * with CLEAR_TASK, which finishes every screen of the task. Settings' sign-out calls it too.
     */
    public static void logout(Context context) {
        TlsSessionHelper.logout(ChatUserInfoManager.getInstance().getUserSig());
        ChatUserInfoManager.getInstance().setUserSig(null);
        ConversationManager.getInstance().clear();
        ChatMessageManager.getInstance().clear();
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        long cTime = System.currentTimeMillis();
        // Exit needs two presses within 1000 ms. The first press only shows a toast.
        if (!isWithinDoubleClickInterval(cTime)) {
            ToastUtils.show("双击退出");
        } else {
            super.onBackPressed();
        }
    }

    private void refreshTabs() {
        mainTabIcons = GenderThemeHelper.getTabUnselectedIcons(mainTabIcons);
        mainTabSelectedIcons = GenderThemeHelper.getTabSelectedIcons(mainTabSelectedIcons);
    }

    @OnClick({R.id.ivCenterBtn,//支持狮
            R.id.iv_clock_out_close,
            R.id.iv_clock_in_close,
            R.id.iv_close_billboard,
            R.id.rl_wrapper_attention_star
    })
    public void onViewClicked(View view) {
        // The first tap selects page 2. Later taps, until another page resets the count, open
        // overlay 4. Logged-out users are sent to login instead.
        switch (view.getId()) {
            case R.id.ivCenterBtn://支持狮
                if (!UserManager.isLogin()) {
                    BannerRouter.openLoginPage(this);
                } else {
                    centerClickCount++;
                    if (centerClickCount == 1) {
                        mTabs.setSelectItem(2);
                        mViewPager.setCurrentItem(2);
                        ivCenterBtn.setSelected(true);
                    } else {
                        overlayController.showOverlay(4, null);
                    }
                }
                break;

            // Tapping the blank area dismisses the star guide panel.
            case R.id.rl_wrapper_attention_star://点击空白处，取消显示引导
                overlayController.hideStarPanel();
                break;
        }
    }

    @Override
    public void onDataLoaded(String tag, Object responses) {
        super.onDataLoaded(tag, responses);
        if ("latestVersion".equals(tag)) {
            LatestVersionBean info = (LatestVersionBean) responses;
            // Prompt only when the version name differs and the local version code is lower. For
            // example, local 12 and remote 13 prompts, while local 13 and remote 13 does not.
            if (info != null
                    && !info.getVersionName().equals(AppVersionUtils.getVersionName(this))
                    && AppVersionUtils.getVersionCode(this) < info.getVersionCode()) {
                showUpdateDialog(info);
            }
        } else if ("getUserDetail".equals(tag)) {
            UserBean info = (UserBean) responses;
            ((MineFragment) fragments.get(4)).showUser(info);
            if (info != null) {
                UserManager.saveUser(info);
                // A user without a phone number is sent to the binding screen.
                if (TextUtils.isEmpty(info.getPhoneNumber())) {
                    PhoneNumberBindActivity.start(this);
                }
            }
        } else if ("b2cH5Url".equals(tag)) {
            b2cH5UrlInfo = (B2cH5UrlBean) responses;
            if (b2cH5UrlInfo != null) {
                openShoppingPage();
            }
        }
    }

    /**
     * lastBackPressTime only changes on a press outside the window. Example: presses at 5000 and
     * 5800 exit (800 < 1000), while presses at 5000 and 6200 toast again and restart the window at
     * 6200.
     */
    public boolean isWithinDoubleClickInterval(long current) {
        if (current - lastBackPressTime < 1000) return true;
        lastBackPressTime = current;
        return false;
    }

    public void showUpdateDialog(final LatestVersionBean info) {
        // The reply arrives asynchronously, so the activity may already be gone.
        if (this.isDestroyed() || info == null) return;
        final String versionName = info.getVersionName();
        int versionCode = info.getVersionCode();
        // isIsHidden marks a forced update. The dialog then cannot be cancelled and the text drops
        // "建议".
        final boolean force = info.isIsHidden();
        ConfirmDialog.show(this, "版本升级", String.format("发现新版本%s，" + (force ? "" : "建议") + "升级", versionName), !force, R.layout.dialog_tip, R.style.ActivityDialogNoAnim, 0, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean confirm) {
                if (confirm) {
                    ApkDownloader.download(AppContext.getContext(), info.getApkLink(), "sampleapp.apk", "更新示例应用");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies for ATTENTION_STAR are handled here. data is read without a null
        // check.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.ATTENTION_STAR.requestCode) {
                String stars = data.getStringExtra("stars");
                List<StarBean> starList = JsonUtils.gson.fromJson(stars, new TypeToken<List<StarBean>>() {
                }.getType());
                // With no stars picked, the strip goes back to the tab shown before.
                if (starList == null || starList.size() == 0) {
                    mTabs.setSelectItem(lastTabIndex);
                } else {
                    UserManager.saveStars(starList);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Location is requested only after the permissions are granted. RxPermissions emits true only
     * if both are granted.
     */
    private void requestLocation() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        onPermissionResult(aBoolean);
                    }

                    private void onPermissionResult(Boolean hasPermission) throws Exception {
                        if (hasPermission) {
                            new LocationHelper().locate(MainActivity.this, new LocationHelper.LocationCallback() {
                                @Override
                                public void onLocation(BDLocation bdLocation) {
                                    LocationInfo locationInfo = new LocationInfo();
                                    locationInfo.city = bdLocation.getCity();
                                    locationInfo.district = bdLocation.getDistrict();
                                    locationInfo.lat = bdLocation.getLatitude();
                                    locationInfo.lng = bdLocation.getLongitude();
                                    locationInfo.province = bdLocation.getProvince();
                                    UserManager.saveLocation(locationInfo);
                                }
                            });
                        } else {
                            ToastUtils.show("权限获取失败");
                        }
                    }
                });
    }

    /**
     * Only PresentationEventBus events are handled. arg must be a TIMMessage.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PresentationEventBus) {
            TIMMessage msg = (TIMMessage) arg;
            if (msg == null) return;
            // Ignored while a chat is open, for conversation types other than Group and C2C, and
            // for messages sent by this user.
            if (msg != null && !ChatUtils.getInstance().isChatting() && (msg.getConversation().getType() == TIMConversationType.Group || msg.getConversation().getType() == TIMConversationType.C2C)) {
                if (msg.isSelf()) return;
                // Sets the unread flag, then refreshes the red dot on Home, Find and Mine.
                UserManager.setHasUnreadMessage(true);
                for (Fragment fragment : fragments) {
                    if (fragment instanceof HomeFragment) {
                        ((HomeFragment) fragment).refreshRedDot();
                    } else if (fragment instanceof FindFragment) {
                        ((FindFragment) fragment).refreshRedDot();
                    } else if (fragment instanceof MineFragment) {
                        ((MineFragment) fragment).refreshRedDot();
                    }
                }
            }
        }
    }
}
