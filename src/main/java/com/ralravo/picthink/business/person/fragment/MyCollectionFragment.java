/*
 * Shows one of three paged collection lists in a RecyclerView. The list is chosen by the int
 * "type" argument that setType stores. initData reads the type once, builds a ListPresenter and
 * asks for page 1. Each reply comes back through onPageSuccess, keyed by its operation string,
 * where rows are wrapped as MyCollectionBean and appended. Pulling up the footer repeats the same
 * request with pageNo. Like taps go through itemListener to the presenter, and onDataLoaded
 * applies the reply to the row remembered at tap time.
 */
package com.ralravo.picthink.business.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.InfoListBean;
import com.ralravo.picthink.business.biz.bean.LikeBean;
import com.ralravo.picthink.business.biz.bean.MyCollectionBean;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.biz.bean.SupportListBean;
import com.ralravo.picthink.business.common.listener.ItemActionListener;
import com.ralravo.picthink.business.person.adapter.CollectionAdapter;
import com.ralravo.picthink.frame.base.fragment.BaseFragment;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.utils.DeviceUtils;
import com.ralravo.picthink.frame.widget.RefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;

    private CollectionAdapter adapter;
    private ListPresenter presenter;
    /**
     * Picks the list: 0 loads "infoCollection", 1 "supportCollection", 2 "imgCollection"; it is
     * set from the "type" argument in initData.
     */
    private int type;
    /**
     * Next page to request, starting at 1. A non-empty page sets it to the returned page number
     * plus one, so a reply for page 3 makes the next load ask for 4.
     */
    private int pageNo = 1;

    /**
     * Replaces the fragment's arguments with a Bundle holding only "type". Call it before initData
     * runs, since that is where the key is read.
     */
    public void setType(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_attention;
    }

    @Override
    protected void initData(Bundle b) {
        super.initData(b);
        // The null check makes the type read, presenter creation and first request run once per
        // instance, so a repeated initData neither reloads page 1 nor resets type.
        if (presenter == null) {
            type = getArguments().getInt("type");
            presenter = new ListPresenter(this);
            loadCollection();
        }
    }

    private void loadCollection() {
        // Each type sends its own operation key, which onPageSuccess and onError match on. The
        // trailing "1" and "2" go to getCollectionList as given, and any other type sends no
        // request.
        switch (type) {
            case 0:
                presenter.getCollectionList("infoCollection", "" + pageNo, "1");
                break;
            case 1:
                presenter.getSupportCollection("supportCollection", "" + pageNo);
                break;
            case 2:
                presenter.getCollectionList("imgCollection", "" + pageNo, "2");
                break;
        }
    }

    @Override
    protected void initView(Bundle b) {
        super.initView(b);
        initSpringView();
    }

    private void initSpringView() {
        // The header is attached but disabled, so only pull-up does anything, and it loads the
        // next page.
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setHeader(new RefreshHeaderView(getContext()));
        springView.setEnableFooter(true);
        springView.setEnableHeader(false);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                loadCollection();
            }
        });
    }

    @Override
    protected void initContent(Bundle b) {
        super.initContent(b);
        // Built once; the list starts empty and fills from onPageSuccess. The adapter receives
        // type along with both listeners.
        if (adapter == null) {
            rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new CollectionAdapter(getContext(), new ArrayList<>(), type, listener, itemListener);
            rvContent.setAdapter(adapter);
        }
    }

    CollectionListener listener = new CollectionListener() {

    };

    public interface CollectionListener {

    }

    /**
     * Row index and item read by the "operationIsTop" branch of onDataLoaded.
     */
    private int topPosition;
    private InfoListBean topInfo;
    private SupportListBean topSupport;

    /**
     * Row and item captured on a like tap, so onDataLoaded can update that row when the
     * "informationLike" reply arrives.
     */
    private int likePosition;
    private InfoListBean likedInfo;

    ItemActionListener itemListener = new ItemActionListener() {
        @Override
        public void onLikeClick(int position, Object item) {
            likePosition = position;
            likedInfo = (InfoListBean) item;
            // The item's id is sent together with the device id from DeviceUtils.
            presenter.likeInformation("informationLike", "" + likedInfo.getId(), DeviceUtils.getDeviceId(getContext()));
        }
    };

    @Override
    public void onDataLoaded(String operation, Object data) {
        super.onDataLoaded(operation, data);
        if ("operationIsTop".equals(operation)) {
            // Moves the row at topPosition to index 0, rewrapped as MyCollectionBean. Info items
            // use view type 0 on the info list and 2 otherwise, and support items use 1.
            if (topPosition >= 0) {
                adapter.getData().remove(topPosition);
                if (topInfo != null) {
                    adapter.getData().add(0, new MyCollectionBean(type == 0 ? 0 : 2, topInfo));
                } else if (topSupport != null) {
                    adapter.getData().add(0, new MyCollectionBean(1, topSupport));
                }
                adapter.notifyDataSetChanged();
            }
        } else if ("informationLike".equals(operation)) {
            LikeBean likeBean = (LikeBean) data;
            // LikeBean type 0 sets liked and adds one, and type 1 clears it and subtracts one, so
            // 12 likes become 13 or 11. Any other type keeps the count, but the row is still
            // rewritten.
            int likeCount = likedInfo.getLikeCount();
            if (likeBean.getType() == 0) {
                likedInfo.setLike(true);
                likedInfo.setLikeCount(likeCount + 1);
            } else if (likeBean.getType() == 1) {
                likedInfo.setLike(false);
                likedInfo.setLikeCount(likeCount - 1);
            }
            // The row is replaced with a new wrapper using the same 0/2 choice as above, so
            // likePosition must still point at the tapped row.
            MyCollectionBean bean = new MyCollectionBean(type == 0 ? 0 : 2, likedInfo);
            adapter.getData().set(likePosition, bean);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onPageSuccess(String operation, Object data, Page page) {
        super.onPageSuccess(operation, data, page);
        // Ends the footer's loading state before any branch, so it stops even for operations not
        // matched below.
        springView.onFinishFreshAndLoad();
        if ("infoCollection".equals(operation)) {
            List<InfoListBean> list = (List<InfoListBean>) data;
            // Only a non-empty page advances pageNo and appends rows. A null or empty list leaves
            // both as they were, so the next pull-up asks for the same page again.
            if (list != null && list.size() > 0) {
                pageNo = page.pageNo + 1;
                for (InfoListBean infoListBean : list) {
                    adapter.getData().add(new MyCollectionBean(0, infoListBean));
                }
                adapter.notifyDataSetChanged();
            }
            // The empty view shows only when nothing has been loaded at all, not when a later page
            // is empty.
            if (adapter.getData().size() <= 0) {
                adapter.showEmpty();
            }
        } else if ("supportCollection".equals(operation)) {
            // Same steps as above, but rows are wrapped with view type 1.
            List<SupportListBean> list = (List<SupportListBean>) data;
            if (list != null && list.size() > 0) {
                pageNo = page.pageNo + 1;
                for (SupportListBean supportListBean : list) {
                    adapter.getData().add(new MyCollectionBean(1, supportListBean));
                }
                adapter.notifyDataSetChanged();
            }
            if (adapter.getData().size() <= 0) {
                adapter.showEmpty();
            }
        } else if ("imgCollection".equals(operation)) {
            // Image items are wrapped with view type 2.
            List<InfoListBean> list = (List<InfoListBean>) data;
            if (list != null && list.size() > 0) {
                pageNo = page.pageNo + 1;
                for (InfoListBean infoListBean : list) {
                    adapter.getData().add(new MyCollectionBean(2, infoListBean));
                }
                adapter.notifyDataSetChanged();
            }
            if (adapter.getData().size() <= 0) {
                adapter.showEmpty();
            }
        }
    }

    @Override
    public void onError(String operation, Throwable error) {
        super.onError(operation, error);
        // Only the three list loads reset the loading states; a failed like or move to top leaves
        // the list untouched.
        if ("infoCollection".equals(operation) || "supportCollection".equals(operation) || "imgCollection".equals(operation)) {
            adapter.finishLoading();
            springView.onFinishFreshAndLoad();
        }
    }
}
