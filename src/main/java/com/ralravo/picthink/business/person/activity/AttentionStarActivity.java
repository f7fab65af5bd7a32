/*
 * Lets the user choose which stars to follow. initData requests the first page of followed stars.
 * That reply fills the horizontal strip, then either jumps to MainActivity or requests the first
 * page of all stars, whose rows are marked followed by id. Follow and unfollow taps queue a
 * PositionedStar in a pending list before calling presenter.followUser. The reply for that action
 * then takes the head of the list in onDataLoaded or onError. Leaving by the enter button, back
 * arrow or back key saves the strip through UserManager; the back paths also return it as JSON.
 */
package com.ralravo.picthink.business.person.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.common.activity.SearchStarActivity;
import com.ralravo.picthink.business.main.activity.MainActivity;
import com.ralravo.picthink.business.person.adapter.AllStarAdapter;
import com.ralravo.picthink.business.person.adapter.MyAttentionAdapter;
import com.ralravo.picthink.business.person.adapter.viewholder.MyAttentionStarViewHolder;
import com.ralravo.picthink.business.person.adapter.viewholder.StarViewHolder;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.activity.BaseActivity2;
import com.ralravo.picthink.frame.base.app.JsonUtils;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.base.listener.OnLoadMoreListener;
import com.ralravo.picthink.frame.enmu.RequestCode;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for choosing followed stars: a horizontal strip of the user's followed stars sits above a
 * paged list of all stars. Follow and unfollow requests are sent first. The lists change only when
 * the matching action comes back in onDataLoaded, which reads the pending* fields.
 */
public class AttentionStarActivity extends BaseActivity implements StarViewHolder.StarAttentionListener, MyAttentionStarViewHolder.OnStarDeleteListener {
    @BindView(R.id.rv_my_attention)
    RecyclerView rvMyAttention;
    @BindView(R.id.ll_my_attention)
    LinearLayout llMyAttention;
    private MyAttentionAdapter myAttentionAdapter;
    @BindView(R.id.rv_all_star)
    RecyclerView rvAllStar;
    private AllStarAdapter allStarAdapter;
    @BindView(R.id.tv_enter_app)
    TextView tvEnterApp;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.ll_enter_app)
    LinearLayout llEnterApp;
    /**
     * Set from the search screen's result; pendingAttentionSearch is built from this object.
     */
    private StarBean searchedStar;
    private int from;//1:显示进入按钮  2:返回时回传结果

    /**
     * Opens the screen without expecting a result; initData reads from, falling back to 2 when the
     * extra is missing.
     */
    public static void start(Context context, int from) {
        Intent starter = new Intent(context, AttentionStarActivity.class);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    /**
     * Same as start but waits for a result. The context must be a BaseActivity2, since the cast
     * throws ClassCastException otherwise. The result itself is set by checkAndSetResult when the
     * user leaves.
     */
    public static void startForResult(Context context, int requestCode, int from) {
        Intent starter = new Intent(context, AttentionStarActivity.class);
        starter.putExtra("from", from);
        ((BaseActivity2) context).startActivityForResult(starter, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention_star;
    }

    private UserPresenter presenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing extra gives 2, so the enter bar stays hidden and both back paths save the
        // strip and return a result.
        from = getIntent().getIntExtra("from", 2);
        presenter = new UserPresenter(this);
        // Only the followed list is requested here. The all-stars list is requested from the
        // followed-stars reply in onPageSuccess, so that its rows can be checked against an
        // already loaded strip.
        loadMyFollowStars();
    }

    /**
     * Page numbers, sent to the presenter as strings. Each starts at 1 and is set to the returned
     * page.pageNo + 1 on success, so a reply for page 2 makes the next request ask for page 3. A
     * failed request leaves them unchanged, so the same page is asked for again.
     */
    private int nextStarPage = 1, nextFollowPage = 1;

    private void loadMyFollowStars() {
        // The action name must match the "myFollowStars" branch in onPageSuccess.
        presenter.getMyFollowStars("myFollowStars", nextFollowPage + "");
    }

    private void loadStarList() {
        // The action name must match the "getStarList" branch in onPageSuccess.
        presenter.getStarList("getStarList", nextStarPage + "");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        GenderThemeHelper.setTextPrimaryColor(this, tv1);
        GenderThemeHelper.setTextPrimaryColor(this, tv2);

        // The same user id is handed to both adapters.
        String userId = UserManager.getUserId();

        initSpringView();

        // Both adapters start empty. They are filled only by onPageSuccess appending pages and by
        // follow callbacks.
        rvMyAttention.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<StarBean> followedStars = new ArrayList<>();
        myAttentionAdapter = new MyAttentionAdapter(this, followedStars, this, userId);
        rvMyAttention.setAdapter(myAttentionAdapter);

        rvAllStar.setLayoutManager(new LinearLayoutManager(this));
        List<StarBean> allStars = new ArrayList<>();
        allStarAdapter = new AllStarAdapter(this, allStars, this, userId);
        rvAllStar.setAdapter(allStarAdapter);

        if (from == 1) {
        }
    }

    private void initSpringView() {
        // Only the footer is enabled, so pulling up requests the next all-stars page.
        // onFinishFreshAndLoad in onPageSuccess or onError ends the loading state.
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        springView.setEnableFooter(true);
        springView.setEnableHeader(false);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {// 刷新
            }

            @Override
            public void onLoadmore() {// 加载更多
                loadStarList();
            }
        });
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        super.initTitle(savedInstanceState);
        setTitle("关注明星/IP");
        setRightIcon(R.mipmap.icon_search, true);

        // In entry mode the enter bar is shown and the search icon hidden. The list gets a 60dp
        // bottom margin so it ends above the bar.
        if (from == 1) {
            llEnterApp.setVisibility(View.VISIBLE);
            setRightVisible(false);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) springView.getLayoutParams();
            params.setMargins(0, 0, 0, com.liaoinstan.springview.utils.DensityUtil.dip2px(60.0F));
            springView.requestLayout();
        } else if (from == 2) {
            setRightVisible(true);
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        //左右滑动
        rvMyAttention.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMyFollowStars();
            }
        });
    }

    @Override
    protected void onSearchClick(View v) {
        super.onSearchClick(v);
        // The chosen star comes back in onActivityResult under the "search_star_bean" extra.
        startActivityForResult(new Intent(this, SearchStarActivity.class), RequestCode.SEARCH_ATTENTION_STAR.requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, and other request codes, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.SEARCH_ATTENTION_STAR.requestCode) {
                searchedStar = (StarBean) data.getSerializableExtra("search_star_bean");
                if (searchedStar != null) {
                    // The follow request is skipped when a star with the same id is already
                    // followed. Position 0 is a placeholder; the all-stars row is found by id in
                    // onDataLoaded.
                    boolean canAdd = true;
                    for (StarBean starBean : myAttentionAdapter.getData()) {
                        if (starBean.getId() == searchedStar.getId()) {
                            canAdd = false;
                        }
                    }
                    if (canAdd) {
                        // Only the latest search follow is kept. A second search before the first
                        // reply overwrites it, so that reply is applied to the second star.
                        pendingAttentionSearch = new PositionedStar(0, searchedStar);
                        presenter.followUser("attentionStar2", "" + searchedStar.getId());
                    }
                }
            }
        }
    }

    /**
     * Pairs a star with a row index. For all-stars taps this is its index in the all-stars list,
     * which the plain follow and unfollow replies write back to. For strip deletions it is the
     * index in the strip.
     */
    public static class PositionedStar {
        public PositionedStar() {
        }

        public PositionedStar(int position, StarBean star) {
            this.position = position;
            this.star = star;
        }

        public int position;
        public StarBean star;
    }

    /**
     * The lists hold the stars of the requests sent for their action and not yet answered, oldest
     * first; replies come back in the order sent, so each reply or error is for the first. The
     * search field holds the star of the last search follow and is read when its callback arrives.
     */
    private final List<PositionedStar> pendingAttentions = new ArrayList<>(), pendingUnAttentions = new ArrayList<>(),
            pendingUnAttentionSearches = new ArrayList<>();
    private PositionedStar pendingAttentionSearch;

    @OnClick(R.id.tv_enter_app)
    public void onViewClicked() {
        // Entering requires at least one followed star in the strip.
        if(myAttentionAdapter.getData().size()==0){
            ToastUtils.showToast("请添加关注的明星，以进行下一步");
        }else {

            // Clearing the flag here means a later followed-stars reply does not redirect to
            // MainActivity on its own.
            UserManager.setNeedAttention(false);
            saveFollowStars();

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);

            finish();
        }
    }

    @Override
    protected void onBackClick(View v) {
        // Runs in both modes, unlike the back key. The screen closes only if checkAndSetResult
        // finds a non-empty strip.
        saveFollowStars();

        if (checkAndSetResult()) {
            super.onBackClick(v);
        }
    }

    /**
     * An empty strip is not saved, so whatever UserManager held before stays in place.
     */
    void saveFollowStars() {
        List<StarBean> items = myAttentionAdapter.getData();
        if (items.size() != 0) {
            UserManager.saveStars(items);

        }
    }

    @Override
    public void onBackPressed() {
        // In entry mode (from == 1) the back key does nothing, so the enter button is the only way
        // onward.
        if (from == 2) {
            saveFollowStars();
            if (checkAndSetResult()) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Sets RESULT_OK with the strip serialized by Gson under "stars" and returns true. With an
     * empty strip it shows a toast, sets no result and returns false, so the caller stays on
     * screen.
     */
    boolean checkAndSetResult() {
        //我关注的(默认)至少保留一个
        if (myAttentionAdapter.getData().size() > 0) {
            Intent intent = new Intent();
            List<StarBean> items = myAttentionAdapter.getData();
            intent.putExtra("stars", JsonUtils.gson.toJson(items));
            setResult(RESULT_OK, intent);
            return true;
        } else {
            ToastUtils.showToast("必须保证有一个关注明星");
            return false;
        }
    }

    @Override
    public void onPageSuccess(String action, Object resultObject, Page page) {
        super.onPageSuccess(action, resultObject, page);
        // Each star is first marked unfollowed, then marked followed if its id matches a strip
        // entry.
        if ("getStarList".equals(action)) {
            List<StarBean> starBeans = (List<StarBean>) resultObject;
            List<StarBean> adds = new ArrayList<>();
            for (StarBean starBean : starBeans) {
                starBean.setIsFollow(false);

                //已关注置为true
                if (myAttentionAdapter.getData().size() > 0) {
                    //1.和我关注的比较 id，如果有则置为true
                    for (int i = 0; i < myAttentionAdapter.getData().size(); i++) {
                        StarBean star = myAttentionAdapter.getData().get(i);
                        if (starBean.getId() == star.getId()) {
                            starBean.setIsFollow(true);
                            // The strip entry is replaced by this same object. Both adapters then
                            // hold one instance, and later setIsFollow changes show in both rows.
                            myAttentionAdapter.getData().set(i, starBean);
                            myAttentionAdapter.notifyItemChanged(i);
                        }
                    }
                }

                adds.add(starBean);
            }
            // Pages are appended, not replaced, so row indexes held in PositionedStar stay valid
            // for rows already shown.
            allStarAdapter.getData().addAll(adds);
            allStarAdapter.notifyDataSetChanged();

            nextStarPage = page.pageNo + 1;
            springView.onFinishFreshAndLoad();
        } else if ("myFollowStars".equals(action)) {
            //我关注的
            nextFollowPage = page.pageNo + 1;
            List<StarBean> starBeans = (List<StarBean>) resultObject;
            myAttentionAdapter.getData().addAll(starBeans);
            myAttentionAdapter.notifyDataSetChanged();

            // A user still flagged as needing to follow, who already has followed stars, is sent
            // straight to MainActivity and this screen closes. Otherwise the all-stars list is
            // loaded, again for every later followed page.
            if (UserManager.isNeedAttention() && myAttentionAdapter.getData().size() != 0) {
                saveFollowStars();
                UserManager.setNeedAttention(false);

                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                loadStarList();
            }
        }
    }

    /**
     * Set after the first confirmed dialog. Later unfollows from either onUnfollow or onDelete in
     * this activity instance skip the dialog.
     */
    boolean unFollowConfirmed = false;

    @Override
    public void onDataLoaded(String action, Object resultObj) {
        super.onDataLoaded(action, resultObj);
        if ("attentionStar".equals(action)) {
            // Takes the oldest pending follow: replies are matched by order, not by id. With an
            // empty list, remove(0) throws IndexOutOfBoundsException.
            PositionedStar pendingAttention = pendingAttentions.remove(0);
            // contains uses StarBean equality, so a star already in the strip is not added twice.
            // New follows go to the front.
            if (!myAttentionAdapter.getData().contains(pendingAttention.star)) {
                myAttentionAdapter.getData().add(0, pendingAttention.star);
                myAttentionAdapter.notifyDataSetChanged();
            }
            if (!pendingAttention.star.isIsFollow()) {
                pendingAttention.star.setIsFollow(true);
                // Reuses the recorded row index. For example, follow tapped on row 5 rewrites row
                // 5 with isFollow true.
                allStarAdapter.getData().set(pendingAttention.position, pendingAttention.star);
                allStarAdapter.notifyDataSetChanged();
            }
        } else if ("attentionStar2".equals(action)) {
            // Reads the single field, so after several search follows every reply uses the last
            // searched star.
            if (pendingAttentionSearch != null) {
                if (!myAttentionAdapter.getData().contains(pendingAttentionSearch.star)) {
                    myAttentionAdapter.getData().add(0, pendingAttentionSearch.star);
                    myAttentionAdapter.notifyDataSetChanged();
                }

                //如果在All列表中已存在，也置为关注
                for (int i = 0; i < allStarAdapter.getData().size(); i++) {
                    StarBean starBean = allStarAdapter.getData().get(i);
                    if (starBean.getId() == pendingAttentionSearch.star.getId()) {
                        pendingAttentionSearch.star.setIsFollow(true);
                        allStarAdapter.getData().set(i, pendingAttentionSearch.star);
                        allStarAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

        } else if ("unAttentionStar".equals(action)) {
            // Oldest pending unfollow, matched by order as in the follow branch.
            PositionedStar pendingUnAttention = pendingUnAttentions.remove(0);
            if (myAttentionAdapter.getData().contains(pendingUnAttention.star)) {
                myAttentionAdapter.getData().remove(pendingUnAttention.star);
                myAttentionAdapter.notifyDataSetChanged();
            }
            // Only a star still marked followed is rewritten at its recorded all-stars row.
            if (pendingUnAttention.star.isIsFollow()) {
                pendingUnAttention.star.setIsFollow(false);
                allStarAdapter.getData().set(pendingUnAttention.position, pendingUnAttention.star);
                allStarAdapter.notifyItemChanged(pendingUnAttention.position);
                myAttentionAdapter.notifyDataSetChanged();
            }
        } else if ("unAttentionStar2".equals(action)) {
            // Strip deletions record the strip index, so below the all-stars row is found with
            // indexOf instead of reusing position.
            PositionedStar pendingUnAttentionSearch = pendingUnAttentionSearches.remove(0);
            if (pendingUnAttentionSearch != null) {
                if (myAttentionAdapter.getData().contains(pendingUnAttentionSearch.star)) {
                    myAttentionAdapter.getData().remove(pendingUnAttentionSearch.star);
                    myAttentionAdapter.notifyDataSetChanged();
                }
                //如果在All列表中也包含，也置为取关
                if (allStarAdapter.getData().contains(pendingUnAttentionSearch.star)) {
                    int allStarPos = allStarAdapter.getData().indexOf(pendingUnAttentionSearch.star);
                    pendingUnAttentionSearch.star.setIsFollow(false);
                    allStarAdapter.getData().set(allStarPos, pendingUnAttentionSearch.star);
                    allStarAdapter.notifyItemChanged(allStarPos);
                }
            }
        }
    }

    /**
     * 请求结果onError通知
     */
    @Override
    public void onError(String action, Throwable resultObject) {
        super.onError(action, resultObject);
        // springView.onFinishFreshAndLoad() runs for every failed action, not only page loads.
        springView.onFinishFreshAndLoad();
        // Only actions with a pending list drop its head here, which keeps the remaining replies
        // matched to their stars. Page loads and attentionStar2 have no list, so nothing is
        // dropped for them.
        if ("attentionStar".equals(action)) {
            pendingAttentions.remove(0);
        } else if ("unAttentionStar".equals(action)) {
            pendingUnAttentions.remove(0);
        } else if ("unAttentionStar2".equals(action)) {
            pendingUnAttentionSearches.remove(0);
        }
    }

    @Override
    public void onFollow(PositionedStar star) {
        if (!myAttentionAdapter.getData().contains(star.star)) {
            pendingAttentions.add(star);
            presenter.followUser("attentionStar", "" + star.star.getId());
        }
    }

    @Override
    public void onUnfollow(PositionedStar star) {
        if (!unFollowConfirmed) {
            ConfirmDialog.show(this, "确定取消关注明星？", "您取消关注将清除与明星的亲密度，您确定取消关注吗？", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(boolean ok) {
                    if (ok) {
                        unFollowConfirmed = true;
                        doUnAttention(star);
                    }
                }
            });
        } else {
            doUnAttention(star);
        }
    }

    void doUnAttention(PositionedStar star) {
        // The check uses the current strip size, which only shrinks when a reply arrives. A strip
        // of one star cannot be emptied this way.
        if (myAttentionAdapter.getData().size() <= 1) {
            ToastUtils.showToast("必须保留关注一个明星哟");
            return;
        }

        if (myAttentionAdapter.getData().contains(star.star)) {
            pendingUnAttentions.add(star);
            // The same presenter.followUser call is used; onDataLoaded tells the replies apart by
            // the action name alone.
            presenter.followUser("unAttentionStar", "" + star.star.getId());
        }
    }

    @Override
    public void onDelete(int position, StarBean star) {
        if (!unFollowConfirmed) {
            ConfirmDialog.show(this, "确定取消关注明星？", "您取消关注将清除与明星的亲密度，您确定取消关注吗？", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(boolean ok) {
                    if (ok) {
                        unFollowConfirmed = true;
                        doUnAttentionItem(position, star);
                    }
                }
            });
        } else {
            doUnAttentionItem(position, star);
        }
    }

    void doUnAttentionItem(int position, StarBean star) {
        if (myAttentionAdapter.getData().size() <= 1) {
            ToastUtils.showToast("必须保留关注一个明星哟");
            return;
        }

        if (myAttentionAdapter.getData().contains(star)) {
            // Queued with the strip position; the "unAttentionStar2" reply finds the all-stars row
            // with indexOf instead.
            pendingUnAttentionSearches.add(new PositionedStar(position, star));
            presenter.followUser("unAttentionStar2", "" + star.getId());
        }
    }
}
