/*
 * Shows the home page of the star the logged-in user follows: a collapsing header with avatar, fan
 * count, follow icon, weekly ranking, intimacy progress, a daily guard clock and a billboard
 * button, above five tabbed StarRecommendFragment pages and a horizontal strip of group chats.
 * onStart picks the star (the stored current star, else the first cached followed star, else a
 * server request), then showStar fills the header and asks UserPresenter for details and
 * EventTracker for the group list. Every answer comes back through onDataLoaded, which routes it
 * by the tag string the request used. The guard clock is a Handler loop that adds one to
 * guardSeconds each second while guarding and is cleared on clock-out and in onDestroyView.
 * onResume reapplies gender theme colours and icons and rebuilds the publish arc menu, whose items
 * depend on the user's role.
 */
package com.ralravo.picthink.business.main.fragment;

import android.annotation.SuppressLint;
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.AttentionBean;
import com.ralravo.picthink.business.biz.bean.BillBoardBean;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.biz.bean.StarHomeBean;
import com.ralravo.picthink.business.common.activity.PublishImagesActivity;
import com.ralravo.picthink.business.common.activity.PublishInformationActivity;
import com.ralravo.picthink.business.common.activity.PublishSupportActivity;
import com.ralravo.picthink.business.main.activity.MainActivity;
import com.ralravo.picthink.business.person.activity.AttentionStarActivity;
import com.ralravo.picthink.business.person.adapter.StarGroupAdapter;
import com.ralravo.picthink.business.person.fragment.ShareDialogFragment;
import com.ralravo.picthink.business.person.fragment.StarRecommendFragment;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.adapter.BaseFragmentPagerAdapter;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.base.fragment.BaseFragment;
import com.ralravo.picthink.frame.presenter.EventTracker;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.frame.enmu.RequestCode;
import com.ralravo.picthink.frame.http.BizException;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeResources;
import com.ralravo.picthink.frame.utils.DensityUtils;
import com.ralravo.picthink.frame.utils.StatusBarUtils;
import com.ralravo.picthink.frame.widget.ConfirmDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseFragment, which calls the overridden hooks getLayoutId, initData, initView,
 * initStarGroup and initEvent, and delivers presenter answers to onDataLoaded, onPageSuccess and
 * onError together with the tag each request was sent with.
 */
public class StarUserHomeFragment extends BaseFragment {
    /**
     * Shown together with the small avatar only while the app bar's bottom sits at 88dp; see
     * initAppBarListener.
     */
    @BindView(R.id.rl_v)
    RelativeLayout rlV;

    @BindView(R.id.iv_big_v)
    ImageView ivBigV;

    /**
     * Horizontal strip of group chats for the current star, filled from the getImGroupList answer.
     */
    @BindView(R.id.rv_star_group)
    RecyclerView rvStarGroup;

    @BindView(R.id.ll_star_group)
    LinearLayout llStarGroup;

    @BindView(R.id.tv_group_chat)
    TextView tvGroupChat;


    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.iv_bg)
    ImageView ivBg;


    /**
     * Title bar, made visible whenever the small avatar is hidden by the collapse listener.
     */
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.cir_big_avatar)
    CircleImageView cirBigAvatar;

    @BindView(R.id.cir_avatar)
    CircleImageView cirAvatar;

    @BindView(R.id.tv_big_nickname)
    TextView tvBigNickname;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;

    /**
     * Selected means the user follows the current star; onViewClicked reads this to decide whether
     * a tap is an unfollow that needs confirmation.
     */
    @BindView(R.id.iv_attention)
    ImageView ivAttention;

    @BindView(R.id.tv_signature)
    TextView tvSignature;

    // 星人本周排名
    @BindView(R.id.tv_week_ranking)
    TextView tvWeekRanking;

    @BindView(R.id.ll_degree_of_intimacy)
    LinearLayout llDegreeOfIntimacy;

    /**
     * Intimacy bar; its max is set per detail answer to the next multiple of 100 above the current
     * value.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.tv_intimacy)
    TextView tvIntimacy;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.tv_guard_status)
    TextView tvGuardStatus;


    @BindView(R.id.rl_billboard)
    RelativeLayout rlBillboard;

    /**
     * Selected once the star has been boosted today, mirroring StarHomeBean.isIsHitList or set
     * after a successful billboard answer.
     */
    @BindView(R.id.iv_billboard)
    ImageView ivBillboard;

    @BindView(R.id.tv_billboard_value)
    TextView tvBillboardValue;

    @BindView(R.id.divider2)
    View divider2;

    /**
     * Selected while guarding; the follow button refuses to act while it is selected.
     */
    @BindView(R.id.iv_guard)
    ImageView ivGuard;

    @BindView(R.id.tv_guard)
    TextView tvGuard;

    @BindView(R.id.ll_guard_time)
    LinearLayout llGuardTime;

    /**
     * Guard time as hh:mm:ss, written by updateGuardTime from the detail answer and from each
     * clock tick.
     */
    @BindView(R.id.tv_guard_time)
    TextView tvGuardTime;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Pages come from fragments; tabLayout builds its tabs from this pager in initView.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_finish)
    ImageView ivFinish;

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;

    /**
     * Publish menu; rebuilt by setupArcMenu and hidden in onResume for users who may not publish.
     */
    @BindView(R.id.arc_menu)
    ArcMenu arcMenu;

    /**
     * Tab pages in display order; onDataLoaded also walks this list to hand the star detail to
     * each page.
     */
    private List<Fragment> fragments;

    /**
     * Filled by initLabels with the texts "0" to "9".
     */
    private ArrayList<String> labels;

    /**
     * Static, so shared by every instance of this fragment; onResume replaces it with the theme's
     * icons before rebuilding the menu. Entry i pairs with labelsFull[i] and with click branch i
     * in setupArcMenu.
     */
    private static int[] iconsFull = new int[]{
            R.drawable.publish_info_selector,
            R.drawable.publish_img_selector,
            R.drawable.publish_support_selector,
    };

    /**
     * Two-item variant used for users whose role is not 1; it has no support entry.
     */
    private static int[] iconsShort = new int[]{
            R.drawable.publish_info_selector,
            R.drawable.publish_img_selector,
    };

    /**
     * Labels are read by the icon index, so this array must hold at least as many entries as
     * iconsFull, and labelsShort as many as iconsShort, including after onResume swaps in theme
     * icons.
     */
    private static final String[] labelsFull = {"",
            "",
            ""};

    private static final String[] labelsShort = {"","",};


    /**
     * Count, icons and labels chosen by setupArcMenu for the current user's role.
     */
    int menuCount;

    int[] menuIcons;

    String[] menuLabels;

    /**
     * Sends the star requests (followed stars, details, follow, clock in, clock out, billboard);
     * each result returns through onDataLoaded under the tag given.
     */
    private UserPresenter starPresenter;
    // 是否已加载当前明星信息
    private boolean hasLoadedStar = false;

    /**
     * Star shown now; the follow and guard taps send its id and return early while it is null.
     */
    private StarBean currentStar;


    /**
     * Star last passed to showStar; onStart compares it by reference with currentStar, so only a
     * different object triggers a redraw.
     */
    private StarBean lastStar;

    // 守护明星时，需要显示时间，每秒跳动，该值表示从服务器获取的时间，单位为秒
    private long guardSeconds = 0L;

    // 是否已确认过取消关注
    private boolean attentionConfirmed = false;

    // 是否正在守护
    boolean isGuarding = false;

    /**
     * Created on the first share confirmation and reused for later ones.
     */
    ShareDialogFragment shareFragment;

    /**
     * Last detail answer; showStar skips refetching when its id matches, and the billboard tap
     * does nothing until it is set.
     */
    private StarHomeBean starHomeDetail;

    /**
     * Used here only to fetch the star's group chat list.
     */
    private EventTracker imPresenter;


    /**
     * Backs rvStarGroup; its list is cleared and refilled in place by each group list answer.
     */
    private StarGroupAdapter starGroupAdapter;

    /**
     * Guard clock. Message 1011 posts a runnable that, one second later, adds one to guardSeconds,
     * redraws it and sends 1011 again, so a single message starts a loop ticking once per second.
     * The no-argument Handler runs on the thread that creates the fragment, so the view update
     * inside it happens on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1011: // CLOCK_IN
                    messageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            guardSeconds++;
                            updateGuardTime(guardSeconds);
                            messageHandler.sendEmptyMessage(1011);
                        }
                    }, 1000);
                    break;
                case 1012: // CLOCK_OUT
                    // A null token removes every callback and message of this handler, including a
                    // runnable already waiting out its second, which ends the loop.
                    messageHandler.removeCallbacksAndMessages(null);
                    break;
            }
        }
    };

    /**
     * Splits a second count into zero-padded parts, e.g. 3725 gives 3725/3600 = 1, 125/60 = 2 and
     * 3725%60 = 5, shown as "01:02:05". Hours are not wrapped, so 90000 shows "25:00:00".
     */
    void updateGuardTime(long seconds) {
        DecimalFormat df = new DecimalFormat("00");
        String hh = df.format(seconds / 3600);
        String mm = df.format(seconds % 3600 / 60);
        String ss = df.format(seconds % 60);
        tvGuardTime.setText(hh + ":" + mm + ":" + ss);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_star_user_home;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both presenters get this fragment, which is how their answers reach onDataLoaded and
        // onError.
        starPresenter = new UserPresenter(this);
        imPresenter = new EventTracker(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        // These need only the bound views, so they run before any star data exists.
        initStatusBar();
        initAppBarListener();

        // 推荐 资讯 图集 应援 投票
        fragments = new ArrayList<>();
        // Every page is a StarRecommendFragment told by the first setParams argument which content
        // to list; onDataLoaded later hands each one the star detail through setStarHome.
        StarRecommendFragment recommendFragment = new StarRecommendFragment();
        recommendFragment.setParams("recommend", "star", false);
        fragments.add(recommendFragment);

        StarRecommendFragment informationFragment = new StarRecommendFragment();
        informationFragment.setParams("information", "star", false);

        StarRecommendFragment imagesFragment = new StarRecommendFragment();
        imagesFragment.setParams("images", "star", false);

        StarRecommendFragment supportFragment = new StarRecommendFragment();
        supportFragment.setParams("support", "star", false);

        StarRecommendFragment voteFragment = new StarRecommendFragment();
        voteFragment.setParams("vote", "star", false);

        // The others are added after recommendFragment, so it is the first page and the rest follow
        // in this order.
        fragments.add(informationFragment);
        fragments.add(imagesFragment);
        fragments.add(supportFragment);
        fragments.add(voteFragment);


        // The child fragment manager keeps the pages nested in this fragment's lifecycle instead
        // of the activity's.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Texts are set by position after setupWithViewPager has created the tabs, so they must
        // follow the order in which fragments were added; with fewer than five pages getTabAt
        // would return null here.
        tabLayout.getTabAt(0).setText("推荐");
        tabLayout.getTabAt(1).setText("资讯");
        tabLayout.getTabAt(2).setText("图集");
        tabLayout.getTabAt(3).setText("应援");
        tabLayout.getTabAt(4).setText("投票");
    }

    /**
     * Colours the ranking text in two parts split at the length of the four-character label: e.g.
     * for the label followed by " No.5", characters 0 to 3 get the gray colour and the rest, "
     * No.5", the theme's primary colour. The current text must be at least as long as that label
     * or setSpan throws.
     */
    private void refreshRankingColor() {
        SpannableStringBuilder ssb = new SpannableStringBuilder(tvWeekRanking.getText().toString());
        ForegroundColorSpan labelColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.gray_333333));
        ForegroundColorSpan rankColorSpan = new ForegroundColorSpan(GenderThemeHelper.getPrimaryColor(getContext()));
        ssb.setSpan(labelColorSpan, 0, "本周排名".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(rankColorSpan, "本周排名".length(), ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvWeekRanking.setText(ssb);
    }

    /**
     * Does nothing when logged out, leaving any earlier items in place.
     */
    private void setupArcMenu() {
        if (UserManager.isLogin()) {
            arcMenu.showTooltip(false);
            arcMenu.setAnim(300, 300, 3855, 3855, ArcMenu.INTERPOLATOR_ACCELERATE_DECELERATE,
                    ArcMenu.INTERPOLATOR_ACCELERATE_DECELERATE);

            // Role 1 gets all three publish items; every other role gets the first two.
            if (UserManager.getUser().getRole() == 1) {
                menuCount = iconsFull.length;
                menuIcons = iconsFull;
                menuLabels = labelsFull;
            } else {
                menuCount = iconsShort.length;
                menuIcons = iconsShort;
                menuLabels = labelsShort;
            }
            // Clearing first keeps repeated calls from onResume from stacking duplicate items.
            arcMenu.removeAllItems();
            for (int i = 0; i < menuCount; i++) {

                FloatingActionButton fab = new FloatingActionButton(getContext());
                fab.setSize(FloatingActionButton.SIZE_NORMAL);
                fab.setIcon(menuIcons[i]);
                fab.setBackgroundColor(getResources().getColor(R.color.white));

                arcMenu.setChildSize(fab.getIntrinsicHeight());
                fab.setIconSize(FloatingActionButton.SIZE_MINI);
                arcMenu.setIconSize(FloatingActionButton.SIZE_MINI);

                // Copy of i for the listener: position 0 opens the information publisher, 1 the
                // image publisher and 2 the support publisher, so the short menu never reaches the
                // support branch.
                final int position = i;
                arcMenu.addItem(fab, menuLabels[i], new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == 0){
                            PublishInformationActivity.start(getContext(),1);
                        }else if (position == 1){
                            PublishImagesActivity.start(getContext(),1);
                        }else if (position == 2){
                            startActivity(new Intent(getContext(), PublishSupportActivity.class));
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void initStarGroup(Bundle savedInstanceState) {
        super.initStarGroup(savedInstanceState);

        initLabels();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvStarGroup.setLayoutManager(layoutManager);
        // Starts empty; getImGroupList answers fill it later.
        starGroupAdapter = new StarGroupAdapter(getContext(), new ArrayList<>());
        rvStarGroup.setAdapter(starGroupAdapter);
    }


    @Override
    protected void initEvent(Bundle savedInstanceState) {
        super.initEvent(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();

        // 加载明星详情
        if (UserManager.isLogin() && !hasLoadedStar) {
            // Runs only while logged in and before any star has been shown, since showStar sets
            // hasLoadedStar; later starts leave the page as it is.
            List<StarBean> starList = UserManager.getAttentionStars();
            // A missing or empty cached list asks the server instead. The answer arrives in
            // onPageSuccess under "myFollowStars".
            if (starList == null || starList.size() == 0) {
                starPresenter.getMyFollowStars("myFollowStars", "1");
            } else {
                // A current star already stored in UserManager wins; without one, the first cached
                // followed star becomes current and is stored back.
                if (UserManager.getCurrentStar() == null) {
                    currentStar = starList.get(0);
                    UserManager.setCurrentStar(starList.get(0));
                } else {
                    currentStar = UserManager.getCurrentStar();
                }
                // Reference comparison, so an equal but separate StarBean object still redraws and
                // refetches.
                if (lastStar != currentStar) {
                    showStar(currentStar);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // 主题发生变化时重新设置
        if (UserManager.isLogin() && (!UserManager.getGender().equals(themeType) || needRefreshTheme)) {
            // themeType and needRefreshTheme are BaseFragment state; the gender is recorded at the
            // end of this block so later resumes skip it until the gender changes or the flag is
            // set again.
            GenderThemeHelper.setAttentionBackground(getContext(), ivAttention);
            // 获取资源
            iconsFull = GenderThemeHelper.getPublishIcons();
            iconsShort = GenderThemeHelper.getPublishIconsShort();
            GenderThemeHelper.setTabLayoutColors(getContext(),tabLayout);
            GenderThemeHelper.setArcMenuColor(getContext(),arcMenu);
            ThemeResources.setPublishIcon(getContext(),arcMenu);

            GenderThemeHelper.setTextPrimaryColor(getContext(),tvGroupChat);
            ThemeResources.setBillboardBackgroundView(getContext(),ivBillboard);
            setupArcMenu();

            // Reapplies the ranking spans because the primary colour may have changed with the
            // theme.
            refreshRankingColor();
            themeType = UserManager.getGender();
            needRefreshTheme = false;
        }

        // 判断是否显示发布按钮
        if (UserManager.isLogin()) {
            // Users whose stationmaster status is "authpass" always see the menu; others need a
            // level at or above UserManager.getPublishLevel(), so level 5 against a publish level
            // of 5 shows it and level 4 hides it.
            if ("authpass".equals(UserManager.getUser().getStationmasterStatus())) {
                arcMenu.setVisibility(View.VISIBLE);
            } else {
                if (UserManager.getUser().getLevel() >= UserManager.getPublishLevel()) {
                    arcMenu.setVisibility(View.VISIBLE);
                } else {
                    arcMenu.setVisibility(View.GONE);
                }
            }
        } else {
            arcMenu.setVisibility(View.GONE);
        }

    }






    /**
     * Fills the header from the bean at once and fetches the fuller detail, which onDataLoaded
     * writes over the same views; a null bean is ignored and leaves every field as it was.
     */
    public void showStar(StarBean starBean) {

        if (starBean != null) {
            currentStar = starBean;
            // An empty URL keeps the previous background instead of clearing it.
            if (!TextUtils.isEmpty(starBean.getBackgroundUrl())){
                ImageLoader.loadImage(getContext(),starBean.getBackgroundUrl(),ivBg);
            }

            ImageLoader.loadCircleImage(getContext(),starBean.getHeadUrl(),cirBigAvatar);
            ImageLoader.loadCircleImage(getContext(),starBean.getHeadUrl(),cirAvatar);



            tvBigNickname.setText("" + starBean.getNickname());
            tvNickname.setText("" + starBean.getNickname());
            tvFansCount.setText("粉丝:" + starBean.getFansCount());
            ivAttention.setSelected(starBean.isIsFollow());

            // Detail is refetched only for a different star id, so showing the same star again
            // reuses starHomeDetail; the group list is requested every time.
            if (starHomeDetail == null || starHomeDetail.getId() != starBean.getId()) {
                starPresenter.getHomeStarDetails("getHomeStarDetails", "" + starBean.getId());
            }
            imPresenter.getImGroupList("getImGroupList", "" + currentStar.getId());

            // Setting these stops onStart from loading again.
            hasLoadedStar = true;
            lastStar = starBean;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initLabels() {
        labels = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            labels.add("" + i);
        }
    }

    /**
     * Switches between the small-avatar header and the title bar as the app bar moves.
     */
    private void initAppBarListener() {
        // 折叠时显示标题栏，展开时显示头像
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Distance of the bar's bottom from 88dp as a share of 360dp; e.g. at density 3,
                // 88dp is 264px and 360dp is 1080px, so a bottom at 804px gives 540/1080 = 0.5.
                // Math.abs keeps it from going negative.
                float degree = Math.abs(appBarLayout.getBottom() - DensityUtils.dp2px(getContext(), 88) * 1f) / (DensityUtils.dp2px(getContext(), 360));

                // Only an exact zero, a bottom at 88dp, takes this branch; every other offset
                // gives a positive value and shows the title bar instead.
                if (degree <= 0) {
                    cirAvatar.setVisibility(View.VISIBLE);
                    rlV.setVisibility(View.VISIBLE);
                    rlTitle.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    // isShown checks skip setting GONE on views that are already not on screen.
                    if (cirAvatar.isShown()) {
                        cirAvatar.setVisibility(View.GONE);
                    }
                    if (rlV.isShown()){
                        rlV.setVisibility(View.GONE);
                    }
                    rlTitle.setVisibility(View.VISIBLE);

                }
            }
        });
    }


    /**
     * On API 23 and above draws the layout under a transparent status bar with dark status icons;
     * older versions keep the default bar.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity()!=null){
                // Checked for null because the fragment may not be attached yet when initView
                // runs.
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

            StatusBarUtils.setStatusBarColor(getActivity(), R.color.transparent);
        }
    }


    @OnClick({R.id.iv_attention, R.id.iv_guard, R.id.iv_billboard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_attention:
                // 关注明星
                if (getActivity() instanceof MainActivity) {
                    // Follow and guard act only inside MainActivity, whose overlayController their
                    // answers use in onDataLoaded; with no star loaded there is no id to send.
                    if (currentStar == null) {
                        return;
                    }

                    // While guarding, the follow state is locked.
                    if (ivGuard.isSelected()) {
                        ToastUtils.show("正在守护中，无法进行关注操作");
                        return;
                    }


                    // After a confirmation, attentionConfirmed stays true until the answer
                    // arrives, so each unfollow asks again.
                    if (!attentionConfirmed && ivAttention.isSelected()) {
                        // 取消关注需要二次确认
                        ConfirmDialog.show(getContext(), "确定取消关注明星？", "您取消关注将清除与明星的亲密度，您确定取消关注吗？",
                                new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(boolean confirm) {
                                        if (confirm) {
                                            attentionConfirmed = true;
                                            starPresenter.followUser("attentionStar",
                                                    "" + currentStar.getId());
                                        }
                                    }
                                });
                    } else {
                        // A follow (icon not selected) or an already confirmed unfollow goes
                        // straight to the server; the same followUser call serves both directions
                        // and the answer's type tells which one happened.
                        starPresenter.followUser("attentionStar", "" + currentStar.getId());
                    }
                }
                break;

            case R.id.iv_guard:
                // 打卡守护
                if (getActivity() instanceof MainActivity) {
                    if (currentStar == null) {
                        return;
                    }

                    // Ending a guard asks for confirmation first; starting one goes straight to
                    // clockIn.
                    if (isGuarding) {
                        ConfirmDialog.show(getContext(), "提示", "确定结束今日守护吗？", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(boolean confirm) {
                                if (confirm) {
                                    starPresenter.clockOut("clockOut", "" + currentStar.getId());
                                }
                            }
                        });
                    } else {
                        starPresenter.clockIn("clockIn", "" + currentStar.getId());
                    }
                }
                break;
            case R.id.iv_billboard:
                // 给打榜
                if (starHomeDetail != null) {
                    // Only one boost per day is allowed, as reported by the last detail answer.
                    if(starHomeDetail.isIsHitList()){
                        //已经打榜
                        ToastUtils.show("今日已打榜");
                        return;
                    }

                    // currentStar is set whenever starHomeDetail is, since details are requested
                    // only from showStar after it assigns currentStar.
                    starPresenter.billboard("billboard", "" + currentStar.getId(), getContext());
                }
                break;
        }
    }

    /**
     * Sets the guard icon, timer row and status text together, then starts (1011) or stops (1012)
     * the clock loop through messageHandler.
     */
    void updateGuardState(boolean selected, String status, int color, int message) {
        ivGuard.setSelected(selected);
        llGuardTime.setSelected(selected);
        tvGuardStatus.setText(status);
        tvGuardStatus.setTextColor(color);
        messageHandler.sendEmptyMessage(message);
    }

    @Override
    public void onDataLoaded(String tag, Object obj) {
        super.onDataLoaded(tag, obj);
        if ("myFollowStars".equals(tag)) {

            List<StarBean> starList = (List<StarBean>) obj;


            // 有关注的明星时显示第一个明星，否则跳转到关注明星页
            if (starList == null || starList.size() == 0) {
                Intent intent = new Intent(getContext(), AttentionStarActivity.class);
                intent.putExtra("from", 2);
                // The result goes to the host activity, not to this fragment, because the activity
                // starts the screen.
                getActivity().startActivityForResult(intent, RequestCode.ATTENTION_STAR.requestCode);
            } else {
                // Stores the fetched list so the next onStart finds it in UserManager.
                UserManager.saveStars(starList);
                StarBean starBeanFirst = starList.get(0);
                showStar(starBeanFirst);
            }
        } else if ("getHomeStarDetails".equals(tag)) {

            // The detail answer overwrites the header fields showStar filled from the lighter
            // bean.
            starHomeDetail = (StarHomeBean) obj;

            ImageLoader.loadImage(getContext(),starHomeDetail.getBackgroundUrl(),ivBg);

            ImageLoader.loadCircleImage(getContext(),starHomeDetail.getHeadUrl(),cirBigAvatar);
            ImageLoader.loadCircleImage(getContext(),starHomeDetail.getHeadUrl(),cirAvatar);

            tvBigNickname.setText(starHomeDetail.getNickname());
            tvNickname.setText(starHomeDetail.getNickname());
            tvFansCount.setText("粉丝:" + starHomeDetail.getFansCount());
            ivAttention.setSelected(starHomeDetail.isIsFollow());


            tvSignature.setText(starHomeDetail.getIntroduce());

            tvWeekRanking.setText("本周排名 No." + starHomeDetail.getHitListRanking());

            refreshRankingColor();

            tvBillboardValue.setText("闪亮值:" + starHomeDetail.getHitListCount() + "点");

            ivBillboard.setSelected(starHomeDetail.isIsHitList());

            // Each tab page receives the same detail so it can load content for this star.
            for (Fragment fragment : fragments) {
                if (fragment instanceof  StarRecommendFragment){
                    ((StarRecommendFragment) fragment).setStarHome(starHomeDetail, "star");
                }
            }

            // 亲密度上限取大于当前值的最小的100的倍数
            int target = 100;
            // Examples: intimacy 0 gives 100, 250 gives 300, and exactly 300 gives 400 because the
            // loop also steps when the difference is zero.
            while (target - starHomeDetail.getIntimacy() <= 0) {
                target += 100;
            }
            progressBar.setMax(target);
            progressBar.setProgress(starHomeDetail.getIntimacy());
            tvIntimacy.setText(starHomeDetail.getIntimacy() + "/" + target);

            boolean isStart = starHomeDetail.isIsStartSign();
            // Guarding today means a start sign exists without an end sign.
            boolean isGuardToday = isStart && !starHomeDetail.isIsEndSign();

            if (isGuardToday) {
                // 正在守护
                messageHandler.removeCallbacksAndMessages(null);
                // Clearing before restarting keeps a single tick loop even if details arrive again
                // while guarding; counting resumes from the server's seconds.
                guardSeconds = starHomeDetail.getGuardTime();
                isGuarding = true;
                tvGuard.setText("守护中");
                updateGuardState(true, "守护中", GenderThemeHelper.getPrimaryColor(getContext()),
                        1011);
            } else {
                // Not guarding: shows the server's total as a fixed time and resets the counter,
                // so a later clock-in counts up from zero and overwrites this display after its
                // first tick.
                updateGuardTime(starHomeDetail.getGuardTime());
                guardSeconds = 0;
                isGuarding = false;
                // A positive guard time means a guard already finished today; zero means none yet.
                if (starHomeDetail.getGuardTime() > 0) {
                    tvGuard.setText("已守护");
                } else {
                    tvGuard.setText("未守护");
                }
                updateGuardState(false, "守护明星", getResources().getColor(R.color.gray_999999),
                        1012);
            }
        } else if ("clockIn".equals(tag)) {
            // 开始守护
            isGuarding = true;
            ((MainActivity) getActivity()).overlayController.showOverlay(3, obj);
            tvGuard.setText("守护中");
            // Starts ticking from whatever guardSeconds holds, which is zero after a non-guarding
            // detail answer.
            updateGuardState(true, "守护中", GenderThemeHelper.getPrimaryColor(getContext()),
                    1011);
        } else if ("clockOut".equals(tag)) {
            // 结束守护
            isGuarding = false;
            ((MainActivity) getActivity()).overlayController.showOverlay(2, obj, currentStar);
            tvGuard.setText("已守护");
            // Stops the loop; tvGuardTime keeps the last ticked value.
            updateGuardState(false, "守护明星", getResources().getColor(R.color.gray_999999),
                    1012);
        } else if ("billboard".equals(tag)) {
            // 打榜成功

            ivBillboard.setSelected(true);
            ((MainActivity) getActivity()).overlayController.showOverlay(1, obj, currentStar);

            // Offers the share dialog when the answer reports extra share chances.
            handleBillboardResult(obj);
        }else if("getImGroupList".equals(tag)){
            // The adapter's own list is cleared and refilled, so a null or empty answer leaves the
            // strip empty.
            List list = (List) obj;
            starGroupAdapter.getData().clear();
            if(list!=null&&list.size()>0) {
                starGroupAdapter.getData().addAll(list);
            }
            starGroupAdapter.notifyDataSetChanged();
        } else if ("attentionStar".equals(tag)) {
            AttentionBean attentionBean = (AttentionBean) obj;
            attentionConfirmed = false;
            // Type 0 means now followed and 1 now unfollowed; any other type leaves the icon as it
            // is but is still passed to MainActivity to update its star list.
            if (attentionBean.getType() == 0) {
                ivAttention.setSelected(true);
            } else if (attentionBean.getType() == 1) {
                ivAttention.setSelected(false);
            }
            ((MainActivity) getActivity()).overlayController.updateStarList(attentionBean.getType(), currentStar);
        }
    }


    @Override
    public void onPageSuccess(String tag, Object obj, Page page) {
        super.onPageSuccess(tag, obj, page);
        // The followed stars come back paged; the first page is all this page reads.
        onDataLoaded(tag, obj);
    }

    @Override
    public void onError(String tag, Throwable error) {
        super.onError(tag, error);
        if ("billboard".equals(tag)) {
            if (error instanceof BizException) {
                BizException bizException = (BizException) error;
                handleBillboardResult(bizException.getData());
            }
        }
    }

    /**
     * Anything that is not a BillBoardBean, including null, is ignored; a share chance count of
     * zero or less shows nothing.
     */
    void handleBillboardResult(Object data) {
        if (data instanceof BillBoardBean) {
            BillBoardBean billBoardBean = (BillBoardBean) data;
            if (billBoardBean.getShareCanGetHitListChance() > 0){
                showBillboardShareDialog();
            }
        }
    }


    /**
     * Confirmation dialog with a custom tip layout; confirming opens the share sheet with a fixed
     * link, title, text, image and the "billboard" share tag.
     */
    private void showBillboardShareDialog() {
        ConfirmDialog.show(getContext(), "打榜分享", "分享可再获得2次打榜机会", true, R.layout.dialog_tip,
                R.style.ActivityDialogNoAnim, 0, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean confirm) {
                if (confirm) {
                    // One dialog fragment is kept and reused, so repeated shares do not build new
                    // instances.
                    if (shareFragment == null) {
                        shareFragment = new ShareDialogFragment();
                    }

                    shareFragment.setShareInfo("http://admin.stellar.example//front/h5/share_ranking.html",
                            "Stellar应援等你守护！",
                            "邀请好友即可获得2次打榜机会，快来Stellar为你的爱豆强势守护吧！",
                            "http://file.stellar.example/img/avatar/starHitList_shareImage.jpg",
                            "billboard");

                    // Shown through the activity's fragment manager under the tag "DF".
                    shareFragment.show(getActivity().getSupportFragmentManager(), "DF");
                }
            }
        }, "知道了", "去分享");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing pending ticks stops the runnable from writing to tvGuardTime after the views
        // are gone. The handler itself stays for a recreated view.
        if (messageHandler !=null){
            messageHandler.removeCallbacksAndMessages(null);
        }
    }


}
