/*
 * Shows the discover screen: a title bar with search and message icons over a list whose adapter
 * starts with four wrapper slots. onDataLoaded fills slot 0 with the banner result and slots 1 and
 * 2 with the star and support lists of the findList result. initData builds the UserPresenter and
 * sends both requests, and each answer comes back through onDataLoaded or onError under the same
 * tag string given to the presenter. Pull-to-refresh and load-more go through the SpringView
 * listener, while scrollToTopAndRefresh starts a refresh from code, guarded by the loading flag.
 * refreshTheme reapplies gender colours only when the stored theme key differs or a forced refresh
 * is pending.
 */
package com.ralravo.picthink.business.main.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.ralravo.picthink.business.biz.bean.FindListBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.activity.SearchActivity;
import com.ralravo.picthink.business.im_live.activity.im.MessageListActivity;
import com.ralravo.picthink.business.main.adapter.FindAdapter;
import com.ralravo.picthink.business.main.home.LiveHolder;
import com.ralravo.picthink.frame.base.fragment.BaseFragment;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.utils.BannerRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */
public class FindFragment extends BaseFragment {

    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.iv_normal_right_img)
    ImageView ivNormalRightImg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;

    /**
     * initWrappers adds four placeholder wrappers and the adapter is built on this list;
     * onDataLoaded reaches slots by index, so the list must hold at least three entries before any
     * result arrives.
     */
    List<WrapperBean> items = new ArrayList<>();
    private FindAdapter adapter;
    private LinearLayoutManager layoutManager;
    private UserPresenter presenter;
    /**
     * Set by scrollToTopAndRefresh and cleared by a findList result or error, so a second
     * programmatic refresh is ignored until the first one answers.
     */
    private boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new UserPresenter(this);
        // The tags "findBanner" and "findList" are how onDataLoaded and onError tell the two
        // responses apart; changing one here needs the same change in both of them.
        presenter.getFindBanner("findBanner");
        ivNormalLeftImg.setSelected(true);
        ivNormalRightImg.setSelected(true);
        loadFindList();
    }

    private void loadFindList() {
        presenter.fetchFindList("findList");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        tvNormalTitle.setText("发现");
        rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
        initWrappers();
        layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        // The adapter receives the presenter field as it is at this moment, so it gets null if
        // initData has not run yet. Its callback stops the SpringView animation when a row
        // finishes loading and lets a row ask for refreshTheme.
        adapter = new FindAdapter(getContext(), items, presenter, new LiveHolder.LiveCallback() {
            @Override
            public void onLoadFinished() {
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onRefresh() {
                refreshTheme();
            }
        });
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        initSpringView();
    }

    @Override
    protected void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initWrappers() {
        // Wrapper types 0 to 3 give one fixed row each; indexes 0, 1 and 2 are the slots
        // onDataLoaded writes.
        for (int i = 0; i < 4; i++) {
            WrapperBean bean = new WrapperBean(i);
            items.add(bean);
        }
    }

    private void initSpringView() {
        springView.setEnableFooter(true);
        springView.setEnableHeader(true);
        springView.setHeader(new DefaultHeader(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the fragment's findList request and also calls the adapter's own
                // refresh; load-more is left to the adapter alone.
                loadFindList();
                adapter.refresh();
            }

            @Override
            public void onLoadmore() {
                adapter.loadMore();
            }
        });
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        if ("findBanner".equals(tag)) {
            // Requires the adapter to exist already; the banner result is stored as is in slot 0
            // and only that row is rebound.
            adapter.getData().get(0).data = data;
            adapter.notifyItemChanged(0);
        } else if ("findList".equals(tag)) {
            loading = false;
            springView.onFinishFreshAndLoad();
            FindListBean bean = (FindListBean) data;
            if (null != bean) {
                // An empty or missing list keeps the row's previous data; for example a refresh
                // that returns zero stars but two support entries rebinds only row 2.
                if (bean.getStarList() != null && bean.getStarList().size() > 0) {
                    adapter.getData().get(1).data = bean.getStarList();
                    adapter.notifyItemChanged(1);
                }

                if (bean.getSupportList() != null && bean.getSupportList().size() > 0) {
                    adapter.getData().get(2).data = bean.getSupportList();
                    adapter.notifyItemChanged(2);
                }
            }
        }
    }

    @Override
    public void onError(String tag, Throwable t) {
        super.onError(tag, t);
        if ("findList".equals(tag)) {
            loading = false;
            // Only a findList failure clears loading and stops the SpringView animation; a banner
            // failure goes only to super.onError.
            springView.onFinishFreshAndLoad();
        }
    }

    @OnClick({R.id.iv_normal_left_img, R.id.iv_normal_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_normal_right_img:
                // Without a login the message icon opens the login page instead of the message
                // list.
                if (!UserManager.isLogin()) {
                    BannerRouter.openLoginPage(getContext());
                } else {
                    startActivity(new Intent(getContext(), MessageListActivity.class));
                }
                break;
        }
    }

    /**
     * 滚回顶部，并刷新数据
     */
    public void scrollToTopAndRefresh() {
        if (rvContent == null) {
            return;
        }
        if (loading) {
            return;
        }
        // loading is set before callFresh, so a repeat call made before findList answers returns
        // at the check above.
        rvContent.scrollToPosition(0);
        loading = true;
        springView.callFresh();
    }

    @Override
    public void refreshTheme() {
        super.refreshTheme();
        // 主题变化或要求强制刷新时才重新应用主题
        if (!UserManager.getGender().equals(themeKey) || forceThemeRefresh) {
            GenderThemeHelper.setTextPrimaryColor(getContext(), tvNormalTitle);
            GenderThemeHelper.setSearchMessageIcons(getContext(), ivNormalLeftImg, ivNormalRightImg);
            // Stored so later calls skip reapplying until the key changes. getGender() must not
            // return null, because equals is called on it.
            themeKey = UserManager.getGender();
            // Rebinds every row after the theme change.
            adapter.notifyDataSetChanged();
            forceThemeRefresh = false;
        }
        // The red dot is updated on every call, even when the theme is left as it was.
        updateRedDot(ivRedDot);
    }

    @Override
    public void refreshRedDot() {
        super.refreshRedDot();
        updateRedDot(ivRedDot);
    }
}
