/*
 * Shows a star's home page. Data initialisation requests the star's details and group list, and
 * onDataLoaded fills the header, intimacy bar, weekly ranking, guard state and group list from the
 * replies, matched by request-code strings. Taps on follow, guard and billboard send presenter
 * requests whose replies also come back through onDataLoaded, which updates selection state and
 * opens a StarGuardHelper dialog. While the star is being guarded, a Handler loop adds one to
 * guardSeconds each second and redraws it; message 1011 starts the loop and 1012 stops it. Five
 * tabs hold StarRecommendFragment pages that receive the loaded details.
 */
package com.ralravo.picthink.business.person.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.AttentionBean;
import com.ralravo.picthink.business.biz.bean.StarHomeBean;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.business.person.adapter.StarGroupAdapter;
import com.ralravo.picthink.business.person.fragment.StarRecommendFragment;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.adapter.BaseFragmentPagerAdapter;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.presenter.EventTracker;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeResources;
import com.ralravo.picthink.frame.utils.DensityUtils;
import com.ralravo.picthink.frame.utils.StatusBarUtils;
import com.ralravo.picthink.frame.widget.ConfirmDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StarUserHomeActivity extends BaseActivity {

    @BindView(R.id.iv_bg) ImageView ivBg;
    @BindView(R.id.iv_finish) ImageView ivFinish;
    @BindView(R.id.cir_avatar) CircleImageView cirAvatar;
    @BindView(R.id.tv_nickname) TextView tvNickname;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.ll_degree_of_intimacy) LinearLayout llDegreeOfIntimacy;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.tv_guard_time) TextView tvGuardTime;
    @BindView(R.id.tv_guard) TextView tvGuard;
    @BindView(R.id.ll_guard_time) LinearLayout llGuardTime;
    @BindView(R.id.iv_attention) ImageView ivAttention;
    @BindView(R.id.iv_guard) ImageView ivGuard;
    @BindView(R.id.tv_guard_status) TextView tvGuardStatus;
    @BindView(R.id.tv_signature) TextView tvSignature;
    @BindView(R.id.tv_intimacy) TextView tvIntimacy;
    @BindView(R.id.divider) View divider;
    @BindView(R.id.iv) ImageView iv;
    @BindView(R.id.tv_week_ranking) TextView tvWeekRanking;
    @BindView(R.id.tv_billboard_value) TextView tvBillboardValue;
    @BindView(R.id.iv_billboard) ImageView ivBillboard;
    @BindView(R.id.rl_billboard) RelativeLayout rlBillboard;
    @BindView(R.id.divider2) View divider2;
    @BindView(R.id.rv_star_group) RecyclerView rvStarGroup;
    @BindView(R.id.rl_title) RelativeLayout rlTitle;
    @BindView(R.id.toolbar_layout) CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar) AppBarLayout appBar;
    @BindView(R.id.cir_big_avatar) CircleImageView cirBigAvatar;
    @BindView(R.id.tv_big_nickname) TextView tvBigNickname;
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.arc_menu) ArcMenu arcMenu;
    @BindView(R.id.rl_v) RelativeLayout rlV;
    @BindView(R.id.ll_star_group) LinearLayout llStarGroup;
    @BindView(R.id.iv_big_v) ImageView ivBigV;
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tv_fans_count) TextView tvFansCount;
    @BindView(R.id.tv_group_chat) TextView tvGroupChat;
    @BindView(R.id.iv_back) ImageView ivBack;

    /**
     * Pages in tab order, indices 0 to 4; onDataLoaded hands the loaded details to each of them.
     */
    private List<Fragment> fragments;
    private StarGroupAdapter starGroupAdapter;
    private UserPresenter starPresenter;
    private EventTracker imGroupPresenter;
    /**
     * Null until the details reply arrives; the click handlers do nothing while it is null.
     */
    private StarHomeBean starHome;
    private String starId;
    private StarGuardHelper guardHelper;


    /**
     * When no user is logged in this opens the login screen instead, and starId is not passed on.
     */
    public static void start(Context context, String starId) {

        if (!UserManager.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity1.class));
        } else {
            Intent intent = new Intent(context, StarUserHomeActivity.class);
            intent.putExtra("starId", starId);
            context.startActivity(intent);
        }

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_star_user_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Null if the activity was started without the "starId" extra, for example by an intent
        // not built by start.
        starId = getIntent().getStringExtra("starId");
        starPresenter = new UserPresenter(this);
        imGroupPresenter = new EventTracker(this);
        // The first argument is the request code that onDataLoaded compares against, so both
        // strings must stay in step with its branches.
        starPresenter.getHomeStarDetails("getHomeStarDetails", starId);
        imGroupPresenter.getImGroupList("getImGroupList", starId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        GenderThemeHelper.setTabLayoutColors(this, tabLayout);
        GenderThemeHelper.setAttentionUnboldBackground(this, ivAttention);
        GenderThemeHelper.setTextPrimaryColor(this, tvGroupChat);
        ThemeResources.setBillboardBackgroundView(this, ivBillboard);

        setupStatusBar();
        setupAppBarListener();


        // The order in which pages are added fixes their tab positions and the titles set below.
        fragments = new ArrayList<>();
        StarRecommendFragment recommendFragment = new StarRecommendFragment();
        recommendFragment.setParams("recommend", "star", false);

        StarRecommendFragment informationFragment = new StarRecommendFragment();
        informationFragment.setParams("information", "star", false);

        StarRecommendFragment imagesFragment = new StarRecommendFragment();
        imagesFragment.setParams("images", "star", false);

        StarRecommendFragment supportFragment = new StarRecommendFragment();
        supportFragment.setParams("support", "star", false);

        StarRecommendFragment voteFragment = new StarRecommendFragment();
        voteFragment.setParams("vote", "star", false);

        fragments.add(recommendFragment);
        fragments.add(informationFragment);
        fragments.add(imagesFragment);
        fragments.add(supportFragment);
        fragments.add(voteFragment);

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        // setupWithViewPager makes one tab per adapter page, so getTabAt(0) to getTabAt(4) exist
        // only because exactly five fragments were added; the titles are set afterwards because
        // setup takes them from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("推荐");
        tabLayout.getTabAt(1).setText("资讯");
        tabLayout.getTabAt(2).setText("图集");
        tabLayout.getTabAt(3).setText("应援");
        tabLayout.getTabAt(4).setText("投票");


        ivBack.setVisibility(View.VISIBLE);
        hideArcMenu();

        // Colours the ranking text from the layout; onDataLoaded calls it again after replacing
        // the text.
        setRankingColor();
        guardHelper = new StarGuardHelper(this);

    }

    /**
     * 设置本周排名颜色
     */
    private void setRankingColor() {
        // Rebuilds the view's current text as a span builder, so the colouring applies to whatever
        // text was set last.
        SpannableStringBuilder strBld = new SpannableStringBuilder(tvWeekRanking.getText().toString());
        //设置灰色字体
        ForegroundColorSpan greySpan = new ForegroundColorSpan(getResources().getColor(R.color.gray_333333));
        //设置主题字体
        ForegroundColorSpan themeSpan = new ForegroundColorSpan(GenderThemeHelper.getPrimaryColor(this));

        // The first four characters get grey and the rest the theme colour; the text must be at
        // least four characters long or setSpan rejects the range.
        strBld.setSpan(greySpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置灰色
        strBld.setSpan(themeSpan, 4, strBld.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE); // 设置主题色
        tvWeekRanking.setText(strBld);
    }

    /**
     * 隐藏悬浮菜单
     */
    private void hideArcMenu() {
        arcMenu.setVisibility(View.GONE);
    }


    @Override
    protected void setupStarGroupList(Bundle savedInstanceState) {
        super.setupStarGroupList(savedInstanceState);

        // Horizontal list that starts empty; the getImGroupList reply fills it.
        rvStarGroup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        starGroupAdapter = new StarGroupAdapter(this, new ArrayList<>());
        rvStarGroup.setAdapter(starGroupAdapter);

    }

    @Override
    protected void onLateInit(Bundle savedInstanceState) {
        super.onLateInit(savedInstanceState);


    }

    private void setupAppBarListener() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // 标题栏透明度随折叠程度变化，完全折叠时显示小头像
                float alph = Math.abs(appBarLayout.getBottom() - DensityUtils.dp2px(StarUserHomeActivity.this, 88.0F) * 1.0f) / DensityUtils.dp2px(StarUserHomeActivity.this, 360.0F);
                // alph is the distance of the bar's bottom from 88dp as a share of 360dp; a bottom
                // at 268dp gives 180 / 360 = 0.5. Math.abs keeps it non-negative.
                rlTitle.setAlpha(alph);

                // Because alph is never negative, this holds only when the bottom sits exactly at
                // 88dp.
                if (alph <= 0) {
                    cirAvatar.setVisibility(View.VISIBLE);
                    rlV.setVisibility(View.VISIBLE);
                } else {
                    // Views are hidden only when shown, so an offset change after they are already
                    // hidden does nothing.
                    if (cirAvatar.isShown()) {
                        cirAvatar.setVisibility(View.GONE);
                    }
                    if (rlV.isShown()) {
                        rlV.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    protected void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// android6.0以后可以对状态栏文字颜色和图标进行修改
            // From API 23 the content is laid out under the status bar and the icons are drawn
            // dark; on older versions nothing changes.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_attention, R.id.iv_guard, R.id.iv_billboard})
    public void onViewClicked(View view) {
        // Attention, guard and billboard act only after the details have loaded, because each
        // needs the star's id from starHome.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_attention:
                if (starHome != null) {
                    // Unfollowing asks for confirmation, because it clears intimacy. Following, or
                    // any tap while a confirmed unfollow awaits its reply (attentionPending), sends
                    // the toggle request directly.
                    if (!attentionPending && ivAttention.isSelected()) {
                        // attentionPending is set only on confirm; cancelling sends nothing and
                        // leaves the selection as it was.
                        ConfirmDialog.show(this, "确定取消关注明星？", "您取消关注将清除与明星的亲密度，您确定取消关注吗？", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(boolean result) {
                                if (result) {
                                    attentionPending = true;
                                    starPresenter.followUser("attentionStar", starHome.getId() + "");
                                }
                            }
                        });
                    } else {
                        starPresenter.followUser("attentionStar", starHome.getId() + "");
                    }
                }

                break;
            case R.id.iv_guard:
                if (starHome != null) {
                    // guarding changes only when a clockIn, clockOut or details reply arrives, so
                    // the request chosen here follows the last reply.
                    if (!guarding) {
                        starPresenter.clockIn("clockIn", starHome.getId() + "");
                    } else {
                        starPresenter.clockOut("clockOut", starHome.getId() + "");
                    }
                }

                break;
            case R.id.iv_billboard:
                if (starHome != null) {
                    // The flag comes from the details reply; when it is already set the request is
                    // not sent.
                    if (starHome.isIsHitList()) {
                        ToastUtils.show("今日已打榜");
                    } else {
                        starPresenter.billboard("billboard", starHome.getId() + "", this);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 守护计时时间 单位秒
     */
    private long guardSeconds = 0;

    /**
     * Splits seconds into hours, minutes and seconds, each padded to at least two digits: 3725
     * gives "01:02:05". Hours do not wrap at 24, so 90000 gives "25:00:00".
     */
    void showGuardTime(long seconds) {
        String hour = new DecimalFormat("00").format(seconds / 3600);
        String minute = new DecimalFormat("00").format(seconds % 3600 / 60);
        String second = new DecimalFormat("00").format(seconds % 60);
        tvGuardTime.setText(hour + ":" + minute + ":" + second);
    }

    /**
     * Drives the guard timer on the main thread; the activity clears it and sets it to null in
     * onDestroy, and the null checks in this class skip it after that.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Each 1011 schedules one tick a second later, and that tick sends 1011 again, so
                // one 1011 keeps the loop going until it is cleared.
                case 1011:
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                guardSeconds++;
                                showGuardTime(guardSeconds);
                                handler.sendEmptyMessage(1011);
                            }
                        }, 1000);
                    }
                    break;
                // Clears every queued message and pending tick, 1011 included, which ends the
                // loop.
                case 1012:
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * True while the star is being guarded; it picks clockIn or clockOut on tap and is set from
     * the details, clockIn and clockOut replies.
     */
    boolean guarding = false;

    /**
     * 设置守护状态
     *
     * @param selected 选中状态
     * @param text     守护状态
     * @param color    守护状态颜色
     * @param what     发送给计时 Handler 的消息
     */
    void updateGuardState(boolean selected, String text, int color, int what) {
        // The selected state drives the look of both the guard button and the time row.
        ivGuard.setSelected(selected);
        llGuardTime.setSelected(selected);
        tvGuardStatus.setText(text);
        tvGuardStatus.setTextColor(color);
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }

    }

    /**
     * True only between a confirmed unfollow and the attentionStar reply, which sets it back to
     * false; while true, taps skip the confirmation.
     */
    boolean attentionPending = false;

    /**
     * Sends each reply to its branch by the request code given when the request was made; codes
     * not listed are ignored here.
     */
    @Override
    public void onDataLoaded(String requestCode, Object data) {
        super.onDataLoaded(requestCode, data);
        if ("getHomeStarDetails".equals(requestCode)) {
            // From here on the click handlers can act, since they check this field.
            starHome = (StarHomeBean) data;
            ImageLoader.loadImage(this, starHome.getBackgroundUrl(), ivBg);
            ImageLoader.loadAvatar(this, starHome.getHeadUrl(), cirBigAvatar);
            ImageLoader.loadAvatar(this, starHome.getHeadUrl(), cirAvatar);

            tvBigNickname.setText(starHome.getNickname());
            tvNickname.setText(starHome.getNickname());
            tvFansCount.setText("粉丝:" + starHome.getFansCount());
            ivAttention.setSelected(starHome.isIsFollow());
            tvSignature.setText(starHome.getIntroduce());
            tvWeekRanking.setText("本周排名 No." + starHome.getHitListRanking());
            // setText above replaced the coloured text, so the spans are applied again.
            setRankingColor();
            tvBillboardValue.setText("闪亮值:" + (starHome.getHitListCount() + "点"));
            ivBillboard.setSelected(starHome.isIsHitList());


            // Every page gets the same details object.
            for (Fragment fragment : fragments) {
                if (fragment instanceof StarRecommendFragment) {
                    ((StarRecommendFragment) fragment).setStarHome(starHome, "star");
                }
            }


            // max becomes the smallest multiple of 100 strictly above the intimacy: 250 gives 300,
            // and exactly 100 gives 200 because the gap 0 still counts as reached.
            int max = 100;
            while (max - starHome.getIntimacy() <= 0) {
                max += 100;
            }
            // 进度条总进度
            progressBar.setMax(max);
            // 当前亲密度
            progressBar.setProgress(starHome.getIntimacy());
            tvIntimacy.setText(starHome.getIntimacy() + "/" + max);

            //判断状态
            boolean state = starHome.isIsStartSign() && !starHome.isIsEndSign();
            // Guarding means clock-in has happened and clock-out has not.
            if (state) {
                // 初始化守护时间
                if (handler != null) {
                    // Clears any tick loop already running before a new one is started, so a
                    // repeat details load leaves only one loop counting.
                    handler.removeCallbacksAndMessages(null);
                }
                // The counter resumes from the server's guard time rather than from zero.
                guardSeconds = starHome.getGuardTime();
                guarding = true;
                tvGuard.setText("守护中");
                updateGuardState(true, "守护中", getResources().getColor(R.color.colorPrimary), 1011);
            } else {
                // Shows the total guard time once, without counting; a value above zero labels the
                // star as guarded before.
                showGuardTime(starHome.getGuardTime());
                guardSeconds = 0;
                guarding = false;
                if (starHome.getGuardTime() > 0) {
                    tvGuard.setText("已守护");
                } else {
                    tvGuard.setText("未守护");
                }
                updateGuardState(false, "守护明星", getResources().getColor(R.color.gray_999999), 1012);
            }
        } else if ("clockIn".equals(requestCode)) {
            // guardSeconds is not reset here, so counting continues from its current value.
            guarding = true;
            guardHelper.showDialog(3, data);
            updateGuardState(true, "守护中", getResources().getColor(R.color.colorPrimary), 1011);
        } else if ("clockOut".equals(requestCode)) {
            // The details object is passed as well, so it must already be loaded, which the click
            // check ensures.
            guarding = false;
            guardHelper.showDialog(2, data, starHome);
            updateGuardState(false, "守护明星", getResources().getColor(R.color.gray_999999), 1012);
        } else if ("billboard".equals(requestCode)) {// 上榜
            // Only the button is marked; starHome's hit-list flag stays as it was loaded.
            ivBillboard.setSelected(true);
            guardHelper.showDialog(1, data);
        } else if ("getImGroupList".equals(requestCode)) {
            List thirdImAccountList = (List) data;
            // The adapter's list is cleared and refilled in place, so a null or empty reply leaves
            // the group list empty.
            starGroupAdapter.getData().clear();
            if (thirdImAccountList != null && thirdImAccountList.size() > 0) {
                starGroupAdapter.getData().addAll(thirdImAccountList);
            }
            starGroupAdapter.notifyDataSetChanged();

        } else if ("attentionStar".equals(requestCode)) {
            //type 0 关注，type 1 取消关注
            attentionPending = false;
            // Type 0 selects the button and type 1 clears it; any other type leaves the button
            // unchanged but is still passed to the dialog.
            AttentionBean attentionBean = (AttentionBean) data;
            if (attentionBean.getType() == 0) {
                ivAttention.setSelected(true);
            } else if (attentionBean.getType() == 1) {
                ivAttention.setSelected(false);
            }

            guardHelper.showDialog(attentionBean.getType(), starHome);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending ticks before the handler is set to null, so no delayed tick runs against
        // this activity after it is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
