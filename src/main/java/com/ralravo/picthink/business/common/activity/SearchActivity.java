/*
 * Searches stars, users and picture posts for a keyword and lists them in one RecyclerView, where
 * each row's kind comes from its SearchBean's type. Row holders report follow and like taps
 * through the listener interfaces. The activity stores the tapped row and item, sends the request,
 * and on the reply sets the item's new state and redraws that row. Each search reply replaces the
 * whole list. SearchStarActivity reuses the screen by overriding search and createRow.
 */
package com.ralravo.picthink.business.common.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.AttentionBean;
import com.ralravo.picthink.business.biz.bean.InfoListBean;
import com.ralravo.picthink.business.biz.bean.LikeBean;
import com.ralravo.picthink.business.biz.bean.SearchBean;
import com.ralravo.picthink.business.biz.bean.SearchUserBean;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.common.adapter.viewholder.SearchUserViewHolder;
import com.ralravo.picthink.business.common.adapter.viewholder.StarDetailViewHolder;
import com.ralravo.picthink.business.common.listener.ContentActionListener;
import com.ralravo.picthink.business.common.listener.SearchItemListener;
import com.ralravo.picthink.business.person.adapter.viewholder.SearchResultViewHolder;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.activity.BaseActivity2;
import com.ralravo.picthink.frame.base.adapter.BaseListAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.utils.BannerRouter;
import com.ralravo.picthink.frame.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索：按关键词搜出明星、用户和图片。列表里可关注明星和用户、给图片点赞；点明星进其主页，点图片进详情
 */
public class SearchActivity extends BaseActivity2 implements SearchItemListener, ContentActionListener {
    /** SearchBean.type of each row kind; its index is the row's view type. */
    private static final List<String> TYPES = Arrays.asList("star", "user_info", "images");

    /**
     * protected so subclasses can send their own kind of search.
     */
    protected UserPresenter presenter;
    private ListPresenter listPresenter;
    private BaseListAdapter<SearchBean> adapter;
    // The row and the star, user or picture post of the last follow or like sent.
    private int pendingPosition;
    /**
     * Each reply is applied to whatever the most recent tap stored, and only to that row.
     */
    private Object pendingItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        presenter = new UserPresenter(this);
        listPresenter = new ListPresenter(this);
        ImageView cancel = findViewById(R.id.iv_cancel_search);
        GenderThemeHelper.setCancelSearchIcon(this, cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final EditText etSearch = findViewById(R.id.et_search);
        // Returning true consumes the editor action whether or not a search is sent.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String word = etSearch.getText().toString().trim();
                // 空关键词不搜索
                if (TextUtils.isEmpty(word)) {
                    ToastUtils.show("请输入搜索内容");
                } else {
                    search(word);
                }
                return true;
            }
        });
        adapter = new BaseListAdapter<SearchBean>(this, new ArrayList<SearchBean>()) {
            @Override
            public int getItemViewType(int position) {
                // A type missing from TYPES gives -1, which createRow turns into a picture row.
                return TYPES.indexOf(getData().get(position).type);
            }

            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return createRow(parent, viewType);
            }
        };
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
    }

    protected void search(String word) {
        // Sends kind "all" and page "1" on each search.
        presenter.fetchSearchResults("search", word, "all", null, null, "1");
    }

    /**
     * The row for a result of kind TYPES.get(viewType).
     */
    protected BaseViewHolder createRow(ViewGroup parent, int viewType) {
        // Each holder gets this activity as both of its listeners, plus the user's gender.
        if (viewType == 0) {
            return new StarDetailViewHolder(layoutInflater.inflate(R.layout.item_search_star_detail, parent, false), this, this, UserManager.getGender());
        } else if (viewType == 1) {
            return new SearchUserViewHolder(layoutInflater.inflate(R.layout.item_search, parent, false), this, this, UserManager.getGender());
        }
        return new SearchResultViewHolder(layoutInflater.inflate(R.layout.item_picture_info, parent, false), this, this, UserManager.getGender());
    }

    @Override
    public void onUserAttentionClick(int position, String type, SearchUserBean user) {
        follow(position, user, "" + user.getUserId());
    }

    @Override
    public void onStarAttentionClick(int position, String type, StarBean star) {
        follow(position, star, "" + star.getId());
    }

    /**
     * A guest is sent to the login page, and nothing is stored or sent; otherwise the tapped row
     * and item are kept for the reply.
     */
    private void follow(int position, Object item, String id) {
        if (!UserManager.isLogin()) {
            BannerRouter.openLoginPage(this);
            return;
        }
        pendingPosition = position;
        pendingItem = item;
        // Stars and users share this one request, and its "attention" reply says whether the
        // result was a follow or an unfollow.
        presenter.followUser("attention", id);
    }

    @Override
    public void onLikeClick(int position, String kind, InfoListBean info) {
        if (!UserManager.isLogin()) {
            BannerRouter.openLoginPage(this);
            return;
        }
        pendingPosition = position;
        pendingItem = info;
        // The like request carries the device id, and its "informationLike" reply says whether the
        // post is now liked.
        listPresenter.likeInformation("informationLike", "" + info.getId(), DeviceUtils.getDeviceId(this));
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        if ("search".equals(tag)) {
            // Results are replaced, not added to, so an earlier keyword's rows never remain.
            adapter.getData().clear();
            adapter.getData().addAll((List<SearchBean>) data);
            adapter.notifyDataSetChanged();
            if (adapter.getData().isEmpty()) {
                ToastUtils.show("没有找到相关内容");
            }
        } else if ("attention".equals(tag)) {
            // type 0 关注，1 取消关注
            boolean follow = ((AttentionBean) data).getType() == 0;
            // The class of the stored item decides which setter records the new follow state.
            if (pendingItem instanceof StarBean) {
                ((StarBean) pendingItem).setIsFollow(follow);
            } else {
                ((SearchUserBean) pendingItem).setFollow(follow);
            }
            updateRow();
        } else if ("informationLike".equals(tag)) {
            InfoListBean info = (InfoListBean) pendingItem;
            // Type 0 means the post is now liked: a count of 5 becomes 6, and an unlike from 5
            // gives 4.
            boolean like = ((LikeBean) data).getType() == 0;
            info.setLike(like);
            info.setLikeCount(info.getLikeCount() + (like ? 1 : -1));
            updateRow();
        }
    }

    private void updateRow() {
        // Writes the item back into the row's SearchBean and redraws only that row, leaving the
        // other rows and the scroll position untouched.
        adapter.getData().get(pendingPosition).data = pendingItem;
        adapter.notifyItemChanged(pendingPosition);
    }

    @Override
    public void onError(String tag, Throwable e) {
        // Every failure, whether search, follow or like, only shows its message, and the stored
        // row and item stay as they were.
        ToastUtils.show(e.getMessage());
    }
}
