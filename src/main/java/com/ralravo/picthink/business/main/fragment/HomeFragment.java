/*
 * Shows the home screen: a list that starts with three wrapper slots, the banner in slot 0 and the
 * ranking result in slot 1, followed by recommend rows built from paged results. initData creates
 * a UserPresenter for the banner and ranking and a ListPresenter for the recommend pages. Answers
 * arrive by tag through onDataLoaded, onPageSuccess and onError. A SwipeRefreshLayout reloads from
 * page 1 and the SpringView footer fetches the next page, with the refreshing flag keeping reloads
 * from overlapping. A scroll listener fades the title bar in as the first item scrolls away.
 */
package com.ralravo.picthink.business.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.InfoListBean;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.biz.bean.RecommendListBean;
import com.ralravo.picthink.business.biz.bean.SupportListBean;
import com.ralravo.picthink.business.biz.bean.VoteListBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.activity.SearchActivity;
import com.ralravo.picthink.business.im_live.activity.im.MessageListActivity;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.business.main.adapter.HomeAdapter;
import com.ralravo.picthink.frame.base.fragment.BaseFragment;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.utils.BannerRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.iv_normal_right_img)
    ImageView ivNormalRightImg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;

    private UserPresenter presenter;

    /**
     * Static and public, so it is shared by every instance and readable from other classes;
     * refreshTheme sets it to true after reapplying the theme.
     */
    public static boolean themeChanged = false;

    List<WrapperBean> items = new ArrayList<>();
    private HomeAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ListPresenter recommendPresenter;
    /**
     * Set when a swipe or scrollToTopAndRefresh starts a reload and cleared by the first banner,
     * ranking or recommend answer or error, so later answers of the same reload find it already
     * false.
     */
    boolean refreshing = false;

    /**
     * Next recommend page to request; reset to 1 by loadData and advanced in onPageSuccess only
     * when a page brings rows.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new UserPresenter(this);
        recommendPresenter = new ListPresenter(this);
        presenter.getHomeBanner("homeBanner");
        loadData();
    }

    private void loadData() {
        // Resetting to 1 makes the next recommend answer count as page 1, so onPageSuccess passes
        // it to setData instead of addData. The banner is not requested again here; only initData
        // asks for it.
        pageNo = 1;
        presenter.fetchRankingFirst("rankingFirst");
        // 推荐
        loadRecommendList();
    }

    private void loadRecommendList() {
        // pageNo is sent as a decimal string, for example "2" when pageNo is 2.
        recommendPresenter.fetchRecommendList("recommendListStar", "" + pageNo, null, null);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        initWrappers();
        // HomeAdapter receives the presenter field as it is now, so initData must have run before
        // this for it to be non-null.
        adapter = new HomeAdapter(getContext(), items, presenter);
        rvContent.setAdapter(adapter);
        initSpringView();
    }

    @Override
    protected void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // The bar starts fully transparent with its title hidden; the scroll listener below raises
        // the alpha as the first item leaves the screen.
        rlTitle.getBackground().setAlpha(0);
        tvNormalTitle.setVisibility(View.GONE);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a running reload is ignored, and the spinner is left to whichever
                // answer clears refreshing.
                if (!refreshing) {
                    refreshing = true;
                    swipeRefresh.setRefreshing(true);
                    loadData();
                }
            }
        });
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // swipeRefresh is enabled only while the first item shows in full, and is disabled
                // otherwise.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    swipeRefresh.setEnabled(true);
                } else if (swipeRefresh.isEnabled()) {
                    swipeRefresh.setEnabled(false);
                }

                // 按首项滚出的比例调整标题栏透明度
                View firstView = layoutManager.findViewByPosition(0);
                if (firstView != null) {
                    float h = firstView.getHeight();
                    // ratio is the share of the first item still on screen. For a 400 px item with
                    // its bottom at 100 px, ratio is 0.25 and alpha is (int)(0.75 * 255) = 191;
                    // with the item fully shown, ratio is 1 and alpha is 0.
                    float ratio = firstView.getBottom() / h;
                    int alpha = (int) ((1 - ratio) * 255);
                    rlTitle.getBackground().setAlpha(alpha);
                    // While the first item is laid out, the icons are switched to selected only
                    // when both are currently unselected.
                    if (!ivNormalLeftImg.isSelected() && !ivNormalRightImg.isSelected()) {
                        ivNormalLeftImg.setSelected(true);
                        ivNormalRightImg.setSelected(true);
                    }
                } else {
                    // When findViewByPosition(0) returns null, the bar is made fully opaque and both
                    // icons are deselected.
                    if (rlTitle.getBackground().getAlpha() != 255) {
                        rlTitle.getBackground().setAlpha(255);
                    }
                    if (ivNormalLeftImg.isSelected() && ivNormalRightImg.isSelected()) {
                        ivNormalLeftImg.setSelected(false);
                        ivNormalRightImg.setSelected(false);
                    }
                }
            }
        });
    }

    private void initWrappers() {
        for (int i = 0; i < 3; i++) {
            WrapperBean bean = new WrapperBean(i);
            items.add(bean);
        }
    }

    /**
     * 滚回顶部，并刷新数据
     */
    public void scrollToTopAndRefresh() {
        if (rvContent == null) {
            return;
        }
        if (refreshing) {
            return;
        }
        // refreshing is set before loadData, so a second call before any answer returns at the
        // check above.
        rvContent.scrollToPosition(0);
        refreshing = true;
        swipeRefresh.setRefreshing(true);
        loadData();
    }

    private void initSpringView() {
        springView.setHeader(new DefaultHeader(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setEnableFooter(true);
        // Header pulling is off because refresh goes through swipeRefresh. onLoadmore() only
        // requests the recommend page at pageNo.
        springView.setEnableHeader(false);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                loadRecommendList();
            }
        });
    }


    /**
     * Without a login the message icon opens the login page; the title text opens LoginActivity1
     * directly.
     */
    @OnClick({R.id.iv_normal_left_img, R.id.iv_normal_right_img, R.id.tv_normal_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_normal_right_img:
                if (!UserManager.isLogin()) {
                    BannerRouter.openLoginPage(getContext());
                } else {
                    startActivity(new Intent(getContext(), MessageListActivity.class));
                }
                break;
            case R.id.tv_normal_title:
                Intent loginIntent = new Intent(getContext(), LoginActivity1.class);
                startActivity(loginIntent);
                break;
        }
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        // A null result returns here without touching refreshing or the spinner.
        if (null == data) return;
        if ("homeBanner".equals(tag)) {
            // Slot 0 takes the banner and slot 1 the ranking; either answer ends the swipe
            // refresh, even if the other is still pending.
            adapter.getData().get(0).data = data;
            adapter.notifyItemChanged(0);
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        } else if ("rankingFirst".equals(tag)) {
            adapter.getData().get(1).data = data;
            adapter.notifyItemChanged(1);
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onPageSuccess(String tag, Object data, Page page) {
        super.onPageSuccess(tag, data, page);
        springView.onFinishFreshAndLoad();
        if ("recommendListStar".equals(tag)) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
            springView.onFinishFreshAndLoad();
            List<WrapperBean> wrapperBeans = new ArrayList<>();

            RecommendListBean recommendListBean = (RecommendListBean) data;
            List<InfoListBean> imagesList = recommendListBean.getImagesList();
            List<InfoListBean> imageTextList = recommendListBean.getImageTextList();
            List<SupportListBean> supportList = recommendListBean.getSupportList();
            List<VoteListBean> voteList = recommendListBean.getVoteList();

            // Rows are built in a fixed order: votes as type 4, image-text as type 1, images as
            // type 2, then support as type 0; a null list adds nothing.
            if (voteList != null) {
                for (VoteListBean bean : voteList) {
                    wrapperBeans.add(new WrapperBean(4, bean));
                }
            }
            if (imageTextList != null) {
                for (InfoListBean bean : imageTextList) {
                    wrapperBeans.add(new WrapperBean(1, bean));
                }
            }
            if (imagesList != null) {
                for (InfoListBean bean : imagesList) {
                    wrapperBeans.add(new WrapperBean(2, bean));
                }
            }
            if (supportList != null) {
                for (SupportListBean bean : supportList) {
                    wrapperBeans.add(new WrapperBean(0, bean));
                }
            }

            // page.pageNo decides replace or append: page 1 goes through setData, any later page
            // through addData.
            if (page.pageNo == 1) {
                adapter.setData(wrapperBeans); // 刷新
            } else {
                adapter.addData(wrapperBeans); // 加载更多
            }
            // 根据获取的是否有数据来判断分页
            if (wrapperBeans.size() > 0) {
                // Example: page 2 with 6 rows sets pageNo to 3; an empty page 3 leaves pageNo at
                // 3, so the next load-more asks for page 3 again.
                pageNo = page.pageNo + 1;
            }
        }
    }


    @Override
    public void refreshTheme() {
        super.refreshTheme();
        // 主题变化或要求强制刷新时才重新应用主题
        if (!UserManager.getGender().equals(themeKey) || forceThemeRefresh) {
            GenderThemeHelper.setSearchMessageIcons(getContext(), ivNormalLeftImg, ivNormalRightImg);
            GenderThemeHelper.setRelativeTitleBarBackground(getContext(), rlTitle);
            // Storing the key makes later calls with the same gender skip this block until
            // forceThemeRefresh is set again.
            themeKey = UserManager.getGender();
            // Rebinds every row after the theme change.
            adapter.notifyDataSetChanged();
            forceThemeRefresh = false;
            if (!forceThemeRefresh)
                themeChanged = true;
        }

        // The red dot is updated on each call, whether or not the theme was reapplied.
        updateRedDot(ivRedDot);
    }

    @Override
    public void refreshRedDot() {
        super.refreshRedDot();
        updateRedDot(ivRedDot);
    }

    @Override
    public void onError(String tag, Throwable t) {
        super.onError(tag, t);
        // Each of the three requests ends the refresh on error. Only the recommend error also
        // calls springView.onFinishFreshAndLoad().
        if ("recommendListStar".equals(tag)) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
            springView.onFinishFreshAndLoad();
        } else if ("homeBanner".equals(tag)) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        } else if ("rankingFirst".equals(tag)) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        }
    }
}
