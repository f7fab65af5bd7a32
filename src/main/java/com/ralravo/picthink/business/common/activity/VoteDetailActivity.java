/*
 * Shows one vote detail by id: a header area, a paged list of comments, a comment input with a
 * reply mode, likes, collecting, sharing, reporting and deleting. Every server call goes through
 * ListPresenter with a string tag. The result comes back to onDataLoaded or onPageSuccess, which
 * pick the branch by that tag. Fields such as replyComment, commentText, operatingComment and
 * pendingDeleteComment hold the user's action until its response arrives. The detail must load
 * before the first comment page, because the detail branch is what requests it. The RecyclerView
 * is backed by WrapperAdapter over three fixed slots, and comment rows are appended after them.
 */
package com.ralravo.picthink.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.CollectionBean;
import com.ralravo.picthink.business.biz.bean.CommentBean;
import com.ralravo.picthink.business.biz.bean.CommentParentBean;
import com.ralravo.picthink.business.biz.bean.CommentSonBean;
import com.ralravo.picthink.business.biz.bean.CommentUserBean;
import com.ralravo.picthink.business.biz.bean.JubaoBean;
import com.ralravo.picthink.business.biz.bean.LikeBean;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.biz.bean.ReplyCommentBean;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.business.biz.bean.VoteDetailBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.adapter.WrapperAdapter;
import com.ralravo.picthink.business.common.adapter.viewholder.comment.CommentViewHolder;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.activity.BaseActivity2;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeResources;
import com.ralravo.picthink.frame.utils.DeviceUtils;
import com.ralravo.picthink.frame.utils.KeyboardUtils;
import com.ralravo.picthink.frame.utils.StatusBarUtils;
import com.ralravo.picthink.frame.widget.ActionPopupWindow;
import com.ralravo.picthink.frame.widget.ConfirmDialog;
import com.ralravo.picthink.frame.widget.JubaoDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VoteDetailActivity extends BaseActivity2 implements TextView.OnEditorActionListener, CommentViewHolder.CommentActionListener, ActionPopupWindow.ActionListener {

    private static final String TAG = VoteDetailActivity.class.getSimpleName();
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
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.rl_bottom_contain)
    RelativeLayout rlBottomContain;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.ll_comment_input)
    LinearLayout llCommentInput;

    /**
     * Page number sent by the next loadComments call. It starts at 1 and becomes pageNo + 1 after
     * each page loads.
     */
    private int nextPage = 1;
    /**
     * The hint doubles as the mode flag: while the hint equals this text a send posts a top-level
     * comment, and any other hint means reply mode.
     */
    private String defaultHint = "评论一下......";
    private LinearLayoutManager layoutManager;
    private WrapperAdapter adapter;
    private ArrayList<WrapperBean> wrapperList;
    /**
     * Stays -1 until the first measurement with the input focused. Once it is above 150 the layout
     * listener only toggles rlContainer visibility and measures no more.
     */
    private int keyboardHeight = -1;
    private ListPresenter requestHelper;
    private JubaoDialog jubaoDialog;
    private List<JubaoBean> jubaoReasons;
    private VoteDetailBean voteDetail;
    private ActionPopupWindow sharePopup;
    /**
     * 点击编辑框的回复的时候的回复信息
     */
    private ReplyCommentBean replyComment;
    /**
     * Text of the last send. The response branches reuse it to build the local comment, because
     * the response bean is only read for its id.
     */
    private String commentText;
    private UserBean currentUser;
    /**
     * 点赞的评论的对象以及它的位置
     */
    private CommentParentBean operatingComment;
    /**
     * Adapter position of operatingComment, so the "operationLike" result can refresh that row.
     */
    private int operatingPosition;
    /**
     * 详情的id
     */
    private String voteId;
    /**
     * 正在等待删除的评论
     */
    private ReplyCommentBean pendingDeleteComment;

    /**
     * The "id" extra is read back in initData as voteId.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initTheme() {
        super.initTheme();
        ThemeHelper.applyTheme(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        voteId = getIntent().getStringExtra("id");
        requestHelper = new ListPresenter(this);
        // The detail and the report reasons are requested together; the first comment page waits
        // for the detail. Each tag must match a branch in onDataLoaded or onPageSuccess, or the
        // result is dropped.
        requestHelper.loadDetail("detailInfo", voteId, DeviceUtils.getDeviceId(this));
        requestHelper.loadJubaoReasons("jubaoReasonList", "information");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up the content is laid out behind a transparent status bar, and the
            // title bar gets the theme background.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
            ThemeHelper.applyTitleBarBackground(this, rlTitle);
        }
        ThemeResources.setContentLikeDrawable(this, tv1);
        ThemeResources.setCommentBackground(this, llCommentInput);
        ThemeResources.setHintColor(this, etComment);

        etComment.setTextColor(GenderThemeHelper.getPrimaryColor(this));

        // Forces the title bar background fully opaque before the scroll listener starts fading
        // only the title text.
        if (rlTitle.getBackground().getAlpha() != 255) {
            rlTitle.getBackground().setAlpha(255); //0~255透明度值
        }
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The title fades in as item 0 scrolls away. With a 400px item whose bottom is at
                // 300, alpha = 1 - 300/400 = 0.25, and at the top (bottom 400) it is 0. Once item
                // 0 is recycled, findViewByPosition returns null and the title is set fully
                // visible.
                View view = layoutManager.findViewByPosition(0);
                if (view != null) {
                    float itemViewHeight = view.getHeight();
                    float top = view.getBottom();
                    float alpha = (1 - (top / itemViewHeight));
                    tvNormalTitle.setAlpha(alpha);
                } else {
                    if (tvNormalTitle.getAlpha() != 1) {
                        tvNormalTitle.setAlpha(1);
                    }
                }
            }
        });
        initSpringView();
    }

    @Override
    protected void initAdapter(Bundle savedInstanceState) {
        super.initAdapter(savedInstanceState);
        layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        // The slot list must exist before the adapter is built, since the adapter is given this
        // same list.
        initWrapperList();
        adapter = new WrapperAdapter(this, wrapperList, this);
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        //软键盘
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        etComment.setOnEditorActionListener(this);
    }

    /**
     * Three placeholder slots for view types 0, 1 and 2. onDataLoaded fills them by index, so their
     * order must not change.
     */
    private void initWrapperList() {
        wrapperList = new ArrayList<>();
        wrapperList.add(new WrapperBean(0));
        wrapperList.add(new WrapperBean(1));
        wrapperList.add(new WrapperBean(2));
    }

    @OnClick({R.id.iv_normal_left_img, R.id.iv_normal_right_img, R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img:
                finish();
                break;
            case R.id.iv_normal_right_img:
                if (voteDetail != null) {
                    // Sharing waits for the detail; the popup's collected state comes from
                    // voteDetail.
                    showShareDialog(ivNormalRightImg, voteDetail.getId() + "", voteDetail.getTitle(), "快来为你的明星加油吧！", voteDetail.getCoverImage());
                }
                break;
            case R.id.tv1:
                if (voteDetail != null) {
                    // Toggles the like. The count and colour change only in the "informationLike"
                    // branch when the response arrives.
                    requestHelper.likeInformation("informationLike", voteDetail.getId() + "", DeviceUtils.getDeviceId(this));
                }
                break;
            default:
                break;
        }
    }

    private void showShareDialog(View anchorView, String id, String title, String content, String imagePath) {
        sharePopup = new ActionPopupWindow(this, this, anchorView, id, title, content, imagePath, "info");
        sharePopup.setShowActions(true);
        sharePopup.setCollected(voteDetail.isCollection());
        sharePopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 初始化刷新框架
     */
    private void initSpringView() {
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        springView.setEnableFooter(true);
        // Pull-down refresh is off and onRefresh is empty; only the footer loads more comments.
        springView.setEnableHeader(false);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                requestHelper.loadComments("infoCommentParentList", voteId, "" + nextPage);
            }
        });
    }

    /**
     * 监听编辑框点击键盘发送事件
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the send action is handled. Returning false lets other IME actions run their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            commentText = etComment.getText().toString().trim();

            // The user is fetched lazily. If still null, the login screen opens and the event is
            // consumed without sending.
            if (currentUser == null) {
                currentUser = UserManager.getUser();
            }
            if (currentUser == null) {
                startActivity(new Intent(this, LoginActivity1.class));
                return true;
            }

            if (TextUtils.isEmpty(commentText)) {
                ToastUtils.show("内容不能为空");
                return true;
            }
            KeyboardUtils.hideKeyboard(this);
            if (defaultHint.equals(etComment.getHint().toString())) {
                // Parent id "0" posts a top-level comment; the response is handled in
                // "parent_commentInfo".
                requestHelper.sendComment("parent_commentInfo", voteId, "0", commentText, DeviceUtils.getDeviceId(this));
            } else {
                if (replyComment != null) {
                    //说明回复的是二级评论
                    long id = 0;
                    // A replyPos of -1 means the parent itself was tapped. Otherwise the target is
                    // that reply, e.g. replyPos 2 sends the id of the third item in the parent's
                    // son list.
                    if (replyComment.getReplyPos() != -1) {
                        id = replyComment.getCommentParentBean().getSonList().get(replyComment.getReplyPos()).getId();
                    } else {
                        id = replyComment.getCommentParentBean().getId();
                    }
                    requestHelper.sendComment("son_commentInfo", voteId, "" + id, commentText, DeviceUtils.getDeviceId(this));
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 回复状态下未输入内容时，返回键先取消回复
     */
    @Override
    public void onBackPressed() {
        // In reply mode with an empty input, Back cancels the reply and restores the default hint
        // instead of closing the screen.
        if (TextUtils.isEmpty(etComment.getText().toString().trim()) && !defaultHint.equals(etComment.getHint().toString())) {
            replyComment = null;
            etComment.setHint(defaultHint);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 监听软键盘
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Runs only while the comment field has focus, so layout passes triggered elsewhere
            // are ignored.
            if (etComment.hasFocus()) {
                //获取当前界面可视部分
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //获取屏幕高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();

                // After the first measurement the keyboard counts as closed when the gap below the
                // visible frame is under 150px; rlContainer is then hidden, otherwise shown.
                if (keyboardHeight > 150) {
                    if (screenHeight - rect.bottom < 150) {
                        rlContainer.setVisibility(View.GONE);
                    } else {
                        rlContainer.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                //获取当前界面可视部分
                int visibleHeight = rect.bottom - rect.top;
                //获取状态栏高度
                int statusBarHeight = 0;
                // Reads the status bar height through reflection on a platform dimen. On any
                // exception it stays 0 and the stack trace is printed.
                try {
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int fitTopBarHeight = 0;
                // Half of any screen height above 1920 is taken off, e.g. a 2160px screen gives
                // (2160 - 1920) / 2 = 120; heights at or below 1920 give 0.
                if ((screenHeight - 1920) > 0) {
                    fitTopBarHeight = (screenHeight - 1920) / 2;
                }
                int navigationBarHeight = DeviceUtils.getNavigationBarHeight(VoteDetailActivity.this);

                // Example: screen 1920, visible height 1100, status bar 60, navigation bar 0 gives
                // 1920 - 0 - 1100 - 60 + 0 = 760px.
                keyboardHeight = screenHeight - fitTopBarHeight - visibleHeight - statusBarHeight - 0 + navigationBarHeight;
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
                // Laid out again only when the height changes: a new layout pass with the keyboard
                // still down would measure the same height and ask for yet another pass.
                if (linearParams.height != keyboardHeight) {
                    linearParams.height = keyboardHeight;
                    rlContainer.setLayoutParams(linearParams);
                }
                // Hidden right after measuring. Later passes show it at this height while the
                // keyboard is up.
                rlContainer.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onDataLoaded(String tag, Object data) {
        if ("detailInfo".equals(tag)) {
            voteDetail = (VoteDetailBean) data;
            tvNormalTitle.setText(voteDetail.getTitle());
            tv1.setText(voteDetail.getLikeCount() + "");
            tv2.setText(voteDetail.getCommentCount() + "");
            // The like view's selected state and colour follow the server's isLike flag.
            tv1.setSelected(voteDetail.isLike());
            if (voteDetail.isLike()) {
                GenderThemeHelper.setTextPrimaryColorOnLollipop(this, tv1);
            } else {
                tv1.setTextColor(getResources().getColor(R.color.gray_999999));
            }

            if (voteDetail.isLike()) {
                GenderThemeHelper.setTextPrimaryColorOnLollipop(this, tv1);
            } else {
                tv1.setTextColor(getResources().getColor(R.color.gray_999999));
            }

            //初始化数据
            ArrayList<WrapperBean> wrapList = new ArrayList<WrapperBean>();
            // Slots 0 and 1 both receive the detail object and slot 2 gets an empty list. The
            // order is rebuilt unchanged, so the index checks stay valid.
            for (int i = 0; i < adapter.getData().size(); i++) {
                WrapperBean wrapper = adapter.getData().get(i);
                if (i != 2) {
                    wrapper.data = data;
                    wrapList.add(wrapper);
                } else {
                    wrapper.data = new ArrayList<>();
                    wrapList.add(wrapper);
                }
            }
            adapter.getData().clear();
            adapter.getData().addAll(wrapList);
            adapter.notifyDataSetChanged();
            // The first comment page is requested only here, so comment rows always arrive after
            // the detail slots are filled.
            requestHelper.loadComments("infoCommentParentList", voteId, "" + nextPage);
        } else if ("son_commentInfo".equals(tag)) {
            // A reply was accepted. A local reply is built from the current user, commentText and
            // the server id, so the list updates without a reload.
            CommentBean pendingComment = (CommentBean) data;
            etComment.setHint(defaultHint);
            if (replyComment != null) {
                if (this.currentUser == null) {
                    this.currentUser = UserManager.getUser();
                }
                CommentUserBean commentUserInfo = new CommentUserBean(currentUser.getUserId(), currentUser.getNickname(), currentUser.getHeadUrl());
                CommentSonBean commentSon = new CommentSonBean(pendingComment.getId(), commentUserInfo, null, commentText, System.currentTimeMillis());
                List<CommentSonBean> sonList;
                // A reply to a reply records that reply's author as the one replied to. The new
                // item goes to index 0 so it shows first.
                if (replyComment.getReplyPos() != -1) {
                    //说明回复的是二级评论
                    sonList = replyComment.getCommentParentBean().getSonList();
                    commentSon.setReplyUserInfo(sonList.get(replyComment.getReplyPos()).getUserInfo());
                    commentSon.setUserInfo(commentUserInfo);
                    sonList.add(0, commentSon);
                } else {
                    sonList = replyComment.getCommentParentBean().getSonList();
                    // A parent with no replies may have a null son list, so a new list is created.
                    // Both later branches place the item first.
                    if (sonList == null) {
                        sonList = new ArrayList<>();
                    }
                    if (sonList.size() == 0) {
                        sonList.add(commentSon);
                    } else {
                        sonList.add(0, commentSon);
                    }
                }
                replyComment.getCommentParentBean().setSonList(sonList);
                // Refreshes the parent row at the position saved when the reply began.
                adapter.updateItem(replyComment.getPosition(), replyComment.getCommentParentBean());
            }
            etComment.setText("");
        } else if ("parent_commentInfo".equals(tag)) {
            CommentBean pendingComment = (CommentBean) data;
            // currentUser was set in onEditorAction before this send could be made.
            CommentUserBean commentUserInfo = new CommentUserBean(currentUser.getUserId(), currentUser.getNickname(), currentUser.getHeadUrl());
            CommentParentBean pendingCommentParent = new CommentParentBean(pendingComment.getId(), commentUserInfo, commentText);

            // The new top-level comment is inserted at adapter index 0.
            adapter.addItem(0, pendingCommentParent);
            etComment.setText("");
        } else if ("operationLike".equals(tag)) {
            if (operatingComment != null && operatingPosition >= 0) {
                LikeBean likeBean = (LikeBean) data;
                // Type 0 means the comment is now liked. e.g. 5 likes becomes 6 with the liked
                // flag set; any other type takes one off and clears it.
                if (likeBean.getType() == 0) {
                    operatingComment.setLikeCount(operatingComment.getLikeCount() + 1);
                    operatingComment.setLike(true);
                } else {
                    operatingComment.setLikeCount(operatingComment.getLikeCount() - 1);
                    operatingComment.setLike(false);
                }
                adapter.updateItem(operatingPosition, operatingComment);
            }
        } else if ("informationLike".equals(tag)) {
            if (voteDetail != null) {
                LikeBean likeBean = (LikeBean) data;
                if (likeBean.getType() == 0) {
                    tv1.setText((voteDetail.getLikeCount() + 1) + "");
                    voteDetail.setLikeCount(voteDetail.getLikeCount() + 1);
                    voteDetail.setLike(true);
                } else {
                    // On an unlike the count is lowered only if the detail was marked liked, so a
                    // repeated unlike response does not lower it twice.
                    if (voteDetail.isLike()) {
                        tv1.setText((voteDetail.getLikeCount() - 1) + "");
                        voteDetail.setLikeCount(voteDetail.getLikeCount() - 1);
                    }
                    voteDetail.setLike(false);
                }
                tv1.setSelected(voteDetail.isLike());
                if (voteDetail.isLike()) {
                    GenderThemeHelper.setTextPrimaryColorOnLollipop(this, tv1);
                } else {
                    tv1.setTextColor(getResources().getColor(R.color.gray_999999));
                }
            }
        } else if ("jubaoReasonList".equals(tag)) {
            // Kept for onReport, which does nothing until this list has arrived.
            this.jubaoReasons = (List<JubaoBean>) data;
        } else if ("jubao".equals(tag)) {
            if (jubaoDialog != null) {
                jubaoDialog.dismiss();
            }
        } else if ("supportCommentDelete".equals(tag)) {
            if (pendingDeleteComment != null) {
                // A negative replyPos removes the whole parent row. Otherwise only that reply is
                // removed and the parent row is refreshed.
                if (pendingDeleteComment.getReplyPos() < 0) {
                    adapter.removeItem(pendingDeleteComment.getPosition());
                } else {
                    List<CommentSonBean> sonList = pendingDeleteComment.getCommentParentBean().getSonList();
                    sonList.remove(pendingDeleteComment.getReplyPos());
                    pendingDeleteComment.getCommentParentBean().setSonList(sonList);
                    adapter.updateItem(pendingDeleteComment.getPosition(), pendingDeleteComment.getCommentParentBean());
                }
            }
        } else if ("informationCollection".equals(tag)) {
            // Type 0 means collected. The popup reads this flag the next time it is opened.
            voteDetail.setCollection(((CollectionBean) data).getType() == 0);
        }
    }

    @Override
    public void onPageSuccess(String tag, Object data, Page page) {
        if ("infoCommentParentList".equals(tag)) {
            // Reaching the last page turns the footer off, so no further pages are requested.
            if (page.pageNo == page.totalPage) {
                springView.setEnableFooter(false);
            }
            nextPage = page.pageNo + 1;
            List dataList = (List) data;
            int adapterDataListSize = adapter.getData().size();
            // Comments are handed to appendList together with the index of the last existing item,
            // e.g. 2 while only the three slots exist.
            adapter.appendList(adapterDataListSize - 1, dataList);
            // Ends the footer's loading state so it can trigger again.
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onError(String tag, Throwable t) {
        super.onError(tag, t);
        if ("infoCommentParentList".equals(tag)) {
            // On failure the footer is reset too; nextPage is unchanged, so the next pull retries
            // the same page.
            springView.onFinishFreshAndLoad();
        }
    }

    /**
     * 回复评论
     */
    @Override
    public void onSubCommentClick(int parentPosition, int subPosition, CommentParentBean parentInfo) {
        // subPosition -1 means replying to the parent comment. The stored positions point the send
        // and the later update at the right item.
        replyComment = new ReplyCommentBean(parentPosition, subPosition, parentInfo);
        String hintNickName = "";
        if (subPosition != -1) {
            hintNickName = parentInfo.getSonList().get(subPosition).getUserInfo().getNickname();
        } else {
            hintNickName = parentInfo.getUserInfo().getNickname();
        }
        // Changing the hint switches onEditorAction and onBackPressed into reply mode.
        etComment.setHint("回复：" + hintNickName);
        etComment.requestFocus();
        KeyboardUtils.showKeyboard(VoteDetailActivity.this);
    }

    @Override
    public void onLikeClick(int position, CommentParentBean comment) {
        // Only the most recent like is tracked: a second tap before the first response replaces
        // these fields.
        this.operatingPosition = position;
        this.operatingComment = comment;
        requestHelper.likeComment("operationLike", comment.getId() + "", DeviceUtils.getDeviceId(this));
    }

    @Override
    public void onSubCommentLongClick(final int position, final int subPosition, final CommentParentBean comment) {
        if (!UserManager.isLogin()) {
            ToastUtils.show("请先登录然后再删除您的评论");
            return;
        }
        // The ownership check uses the author of the pressed item: the parent, or the reply at
        // subPosition.
        if (UserManager.getUser().getUserId() != (subPosition < 0 ? comment.getUserInfo() : comment.getSonList().get(subPosition).getUserInfo()).getUserId()) {
            ToastUtils.show("请选择您自己的评论进行删除");
            return;
        }
        ConfirmDialog.show(this, "删除评论", "是否删除此条评论", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean confirm) {
                if (confirm) {
                    // Set only on confirm; the "supportCommentDelete" branch reads it to know what
                    // to remove.
                    pendingDeleteComment = new ReplyCommentBean(position, subPosition, comment);
                    String deleteId;
                    if (subPosition < 0) {
                        deleteId = comment.getId() + "";
                    } else {
                        deleteId = comment.getSonList().get(subPosition).getId() + "";
                    }
                    requestHelper.deleteComment("supportCommentDelete", deleteId);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCollect() {
        // Reached from the share popup, which opens only after voteDetail has loaded.
        requestHelper.collectInformation("informationCollection", voteDetail.getId() + "");
    }

    @Override
    public void onReport() {
        if (jubaoReasons != null) {
            // The dialog is built once and reused; the "jubao" response dismisses it.
            if (jubaoDialog == null) {
                jubaoDialog = JubaoDialog.create(this, new JubaoDialog.OnJubaoSelectListener() {
                    @Override
                    public void onSelect(int position, JubaoBean jubao) {
                        requestHelper.reportJubao("jubao", "information", voteId + "", jubao.getId() + "", jubao.getReason());
                    }
                }, jubaoReasons);
            }
            jubaoDialog.show();
        }
    }
}
