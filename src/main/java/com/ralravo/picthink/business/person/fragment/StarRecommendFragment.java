/*
 * Loads one kind of content for a star's or user's home a page at a time into ItemListAdapter,
 * with SpringView's pull-to-refresh and load-more. A load needs both the home, for its id, and the
 * bound views, so whichever of setStarHome and initView comes last starts page 1. Each result is
 * filtered by this page's kind, wrapped with a row kind, and then replaces or extends the list.
 * Like taps go to the presenter, and the returned state is written into the tapped item.
 */
package com.ralravo.picthink.business.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.InfoListBean;
import com.ralravo.picthink.business.biz.bean.LikeBean;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.biz.bean.RecommendListBean;
import com.ralravo.picthink.business.biz.bean.StarHomeBean;
import com.ralravo.picthink.business.biz.bean.VoteListBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.listener.ItemActionListener;
import com.ralravo.picthink.business.person.adapter.ItemListAdapter;
import com.ralravo.picthink.frame.base.fragment.BaseFragment;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One content page of a star's (or a normal user's) home: recommend, information, images, support
 * or vote, loaded a page at a time once the home's details have arrived.
 */
public class StarRecommendFragment extends BaseFragment implements ItemActionListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;

    // recommend, information, images, support, vote
    private String type;
    private String from;
    /**
     * Turns on only the pull-down header; the load-more footer is always on.
     */
    private boolean refreshable;
    /**
     * Its id is sent with every request, so load must not run while it is null.
     */
    private StarHomeBean starHome;
    private ListPresenter presenter;
    private ItemListAdapter adapter;
    /**
     * The page that load-more asks for: one past the last page that returned items.
     */
    private int pageNo = 1;
    /**
     * Position of the last like tap, read when the like result arrives; a later tap before then
     * replaces it.
     */
    private int likePosition;

    /**
     * from is "star" or "normal_user": whose home this is, sent with the request.
     */
    public void setParams(String type, String from, boolean refreshable) {
        this.type = type;
        this.from = from;
        this.refreshable = refreshable;
    }

    /**
     * A new home (another star) reloads the first page while the list's view exists; a page whose
     * view the pager destroyed loads in initView when it comes back.
     */
    public void setStarHome(StarHomeBean starHome, String from) {
        this.starHome = starHome;
        // springView is bound only while the view exists, so this tells whether the list can load
        // now.
        if (springView != null) {
            load(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_attention;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        presenter = new ListPresenter(this);
        adapter = new ItemListAdapter(getContext(), new ArrayList<WrapperBean>(), this);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(adapter);
        springView.setHeader(new DefaultHeader(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setEnableHeader(refreshable);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }

            @Override
            public void onLoadmore() {
                // If the last page came back empty, pageNo did not advance, and this asks for the
                // same page again.
                load(pageNo);
            }
        });
        if (starHome != null) {
            load(1);
        }
    }

    private void load(int page) {
        presenter.fetchRecommendList(type, "" + page, "" + starHome.getId(), type, from);
    }

    @Override
    public void onPageSuccess(String tag, Object data, Page page) {
        super.onPageSuccess(tag, data, page);
        springView.onFinishFreshAndLoad();
        RecommendListBean bean = (RecommendListBean) data;
        List<WrapperBean> items = new ArrayList<>();
        // Same kinds and order as the Home tab's recommend list; a kind's own page shows that kind only.
        if (shows("vote") && bean.getVoteList() != null) {
            for (VoteListBean vote : bean.getVoteList()) {
                items.add(new WrapperBean(4, vote));
            }
        }
        if (shows("information") && bean.getImageTextList() != null) {
            for (InfoListBean info : bean.getImageTextList()) {
                items.add(new WrapperBean(1, info));
            }
        }
        if (shows("images") && bean.getImagesList() != null) {
            for (InfoListBean info : bean.getImagesList()) {
                items.add(new WrapperBean(2, info));
            }
        }
        if (shows("support") && bean.getSupportList() != null) {
            for (Object support : bean.getSupportList()) {
                items.add(new WrapperBean(0, support));
            }
        }
        // A first-page result, from a refresh or a new home, replaces the list; later pages
        // append.
        if (page.pageNo == 1) {
            adapter.getData().clear();
        }
        adapter.getData().addAll(items);
        adapter.notifyDataSetChanged();
        // Example: page 2 with items sets pageNo to 3; an empty page 2 leaves it at 2.
        if (items.size() > 0) {
            pageNo = page.pageNo + 1;
        }
    }

    private boolean shows(String kind) {
        // "recommend" shows every kind, and any other type shows only its own, so "images" keeps
        // only the images list.
        return "recommend".equals(type) || kind.equals(type);
    }

    @Override
    public void onError(String tag, Throwable e) {
        super.onError(tag, e);
        // A failed load leaves the list and pageNo unchanged, so the next load-more retries the
        // same page.
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onLikeClick(int position, Object item) {
        // Items other than articles and votes record the position but send no request.
        likePosition = position;
        if (item instanceof InfoListBean) {
            presenter.likeInformation("like", "" + ((InfoListBean) item).getId(), DeviceUtils.getDeviceId(getContext()));
        } else if (item instanceof VoteListBean) {
            presenter.likeVote("like", "" + ((VoteListBean) item).getId(), DeviceUtils.getDeviceId(getContext()));
        }
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        super.onDataLoaded(tag, data);
        // Only the like result is handled here; other tags return after the base handling.
        if (!"like".equals(tag)) {
            return;
        }
        // type 0 点赞，1 取消点赞
        int change = ((LikeBean) data).getType() == 0 ? 1 : -1;
        // Reads whatever item sits at the tapped position now, so the list must still hold it
        // there.
        Object item = adapter.getData().get(likePosition).data;
        // Example: LikeBean type 0 gives +1, so an item with 5 likes becomes liked with 6; type 1
        // takes it from 5 to 4 and not liked.
        if (item instanceof InfoListBean) {
            ((InfoListBean) item).setLike(change > 0);
            ((InfoListBean) item).setLikeCount(((InfoListBean) item).getLikeCount() + change);
        } else if (item instanceof VoteListBean) {
            ((VoteListBean) item).setLike(change > 0);
            ((VoteListBean) item).setLikeCount(((VoteListBean) item).getLikeCount() + change);
        }
        adapter.notifyItemChanged(likePosition);
    }
}
