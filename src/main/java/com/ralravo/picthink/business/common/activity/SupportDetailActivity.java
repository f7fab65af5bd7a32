/*
 * Shows one support proposal with its comments and lets the user like it, collect it, share it,
 * open the support dialog, and post, reply to and delete comments. Every server call goes through
 * one ListPresenter with a business-name string, and the result returns to onDataLoaded,
 * onPageSuccess or onError under that same string, so the strings link each request to its
 * handler. The adapter shows five WrapperBean slots: updateDetail fills slots 0 to 3 with the
 * detail, the rank list later replaces slot 3, and slot 4 belongs to comments. replyTarget and
 * deleteTarget remember which row a pending reply or delete must update when the server answers. A
 * layout listener measures the keyboard once and sizes a spacer so the input bar sits above it.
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
import com.ralravo.picthink.business.biz.bean.LikeBean;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.biz.bean.ReplyCommentBean;
import com.ralravo.picthink.business.biz.bean.SupportDetailBean;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.adapter.SupportDetailAdapter;
import com.ralravo.picthink.business.common.adapter.viewholder.comment.CommentViewHolder;
import com.ralravo.picthink.business.common.fragment.SupportDialogFragment;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.activity.BaseActivity2;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.enmu.RequestCode;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeResources;
import com.ralravo.picthink.frame.utils.DeviceUtils;
import com.ralravo.picthink.frame.utils.KeyboardUtils;
import com.ralravo.picthink.frame.utils.StatusBarUtils;
import com.ralravo.picthink.frame.widget.ActionPopupWindow;
import com.ralravo.picthink.frame.widget.ConfirmDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SupportDetailActivity extends BaseActivity2 implements TextView.OnEditorActionListener, CommentViewHolder.CommentActionListener , ActionPopupWindow.ActionListener {

    private static final String TAG = SupportDetailActivity.class.getSimpleName();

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
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_i_want_support)
    TextView tvIWantSupport;
    @BindView(R.id.rl_bottom_contain)
    RelativeLayout rlBottomContain;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.ll_comment_input)
    LinearLayout llCommentInput;
    @BindView(R.id.rl_bottom_contain2)
    RelativeLayout rlBottomContain2;
    @BindView(R.id.et_comment)
    EditText etComment;

    /**
     * Shares its data list with wrapperList; rows are changed through updateItem, addItem,
     * removeItem and appendList, or by editing getData() and notifying.
     */
    private SupportDetailAdapter adapter;
    private ArrayList<WrapperBean> wrapperList;
    private ListPresenter apiClient;
    private String supportId;
    private SupportDetailBean supportDetail;
    private LinearLayoutManager layoutManager;
    /**
     * Trimmed text of the last send; it is read again when the server confirms, to build the local
     * comment row without reloading.
     */
    private String commentContent;
    private ActionPopupWindow actionPopup;
    /**
     * Works as the mode switch for the input: while etComment shows this hint, sending posts a
     * parent comment, and any other hint means a reply is being written.
     */
    private String defaultHint = "评论一下......";
    /**
     * Next comment page to request, starting at 1; onPageSuccess sets it to the returned page
     * number plus one.
     */
    private int commentPage = 1;
    /**
     * Created on the first tap and reused after that, so it keeps the detail object it was given
     * then.
     */
    private SupportDialogFragment supportDialog;

    /**
     * -1 until measured; the layout listener treats any value above 150 as measured and stops
     * measuring.
     */
    private int keyboardHeight = -1;
    /**
     * Adapter row of the comment whose like request is pending; read back under
     * "supOperationLike".
     */
    private int likePosition;
    /**
     * Filled from UserManager on first use, either when sending or when a reply is confirmed.
     */
    private UserBean currentUser;
    private CommentParentBean currentComment;
    /**
     * Set by onSubCommentClick and cleared by the back key; a replyPos of -1 means the reply goes
     * to the parent comment itself.
     */
    private ReplyCommentBean replyTarget;

    /**
     * The extra key "supportId" must match the key that initData reads.
     */
    public static void start(Context context, String supportId) {
        Intent intent = new Intent(context, SupportDetailActivity.class);
        intent.putExtra("supportId", supportId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_support_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        supportId = getIntent().getStringExtra("supportId");

        apiClient = new ListPresenter(this);
        // The first comment page and the rank list wait until the detail arrives.
        apiClient.getSupportDetail("supportDetail", supportId, DeviceUtils.getDeviceId(this));//获取详情
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Drawing under the status bar, the transparent status bar and the title and theme styling
        // apply only from API 23 up; the drawable and colour helpers below run on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
            ThemeHelper.applyTitleBarBackground(this, rlTitle);
            ThemeHelper.applyTheme(this);
        }
        ThemeResources.setContentLikeDrawable(this, tv1);
        ThemeResources.setCommentBackground(this, llCommentInput);
        GenderThemeHelper.setTextViewPrimaryBackground(this, tvIWantSupport);
        ThemeResources.setHintColor(this, etComment);

        // The title bar starts fully transparent, and the scroll listener fades it in as the first
        // row scrolls away.
        rlTitle.getBackground().setAlpha(0);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The fade follows how much of row 0 is still visible. Example: height 600 and
                // bottom 300 give 1 - 0.5, so the background alpha is 127 and the title alpha is
                // 0.5. Once row 0 has left the screen, findViewByPosition returns null and both
                // are set fully opaque.
                View view = layoutManager.findViewByPosition(0);
                if (view != null) {
                    float max = view.getHeight();
                    float nowBottom = view.getBottom();

                    rlTitle.getBackground().setAlpha((int) ((1 - nowBottom / max) * 255));
                    tvNormalTitle.setAlpha(1 - nowBottom / max);
                } else {
                    //重置
                    if (rlTitle.getBackground().getAlpha() != 255) {
                        rlTitle.getBackground().setAlpha(255);
                    }
                    if (tvNormalTitle.getAlpha() != 1) {
                        tvNormalTitle.setAlpha(1);
                    }
                }
            }
        });
        initSpringView();

    }

    @Override
    protected void initList(Bundle savedInstanceState) {
        super.initList(savedInstanceState);
        layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);

        // Must run before the adapter is built, because the adapter receives this list.
        initWrapperList();
        adapter = new SupportDetailAdapter(this, wrapperList, this);
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Registered on the decor view, so it runs on every layout pass of the window, including
        // those caused by the keyboard opening or closing.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        etComment.setOnEditorActionListener(this);
    }

    /**
     * Builds placeholder slots with types 0 to 4: an empty string for 0 to 3 and an empty
     * CommentParentBean for 4, so the adapter has five rows before any data arrives.
     */
    private void initWrapperList() {
        wrapperList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            if (i != 4) wrapperList.add(new WrapperBean(i, ""));
            else {
                WrapperBean bean = new WrapperBean(i, new CommentParentBean());
                wrapperList.add(bean);
            }
        }
    }

    @OnClick({R.id.iv_normal_left_img, R.id.tv1, R.id.tv2, R.id.tv_i_want_support, R.id.iv_normal_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img:
                //返回
                finish();
                break;
            case R.id.iv_normal_right_img:
                if (supportDetail != null) {
                    // The share popup opens only once the detail has loaded, because it needs the
                    // id, title, content and cover image.
                    showActionPopup(ivNormalRightImg, supportDetail.getId()+"", supportDetail.getTitle(), supportDetail.getContent(), supportDetail.getCoverImage());
                }
                break;
            case R.id.tv1:
                //点赞
                if (supportDetail != null) {
                    // The response under "supportLike" says whether the like was added or removed,
                    // and onDataLoaded updates tv1 from it.
                    apiClient.likeSupport("supportLike", supportDetail.getId() + "", DeviceUtils.getDeviceId(this));
                }
                break;
            case R.id.tv2:
                //评论
                rlBottomContain2.setVisibility(View.VISIBLE);
                rlBottomContain.setVisibility(View.GONE);
                etComment.requestFocus();
                KeyboardUtils.showKeyboard(this);
                break;
            case R.id.tv_i_want_support:
                // 我要支持
                // Ignored until the detail has arrived, so the dialog is never made without it.
                if (supportDetail == null) break;
                // Built only on the first tap; later taps show the same instance again.
                if (supportDialog == null) {
                    supportDialog = new SupportDialogFragment();
                    supportDialog.setSupportDetail(supportDetail);
                }
                supportDialog.show(getSupportFragmentManager(), "DF");
                break;

            default:
                break;
        }
    }

    /**
     * The owner flag is set only for a logged-in user and is true when the proposal's author id
     * equals the current user's id. The collected state is copied from the detail so the popup can
     * show the matching option.
     */
    private void showActionPopup(View v, final String supportIdDetail, final String title, final String subhead, final String backgroundUrl) {
        actionPopup = new ActionPopupWindow(this, this, v, supportIdDetail, title, subhead, backgroundUrl, "sup");
        if (supportDetail != null) {
            if (UserManager.isLogin()) {
                if (supportDetail.getAuthor().getUserId() == UserManager.getUser().getUserId()) {
                    //我自己的支持提案
                    actionPopup.setOwner(true);
                } else {
                    //不是我的支持提案
                    actionPopup.setOwner(false);
                }
            }
        }
        if (supportDetail != null) {
            actionPopup.setCollected(supportDetail.isCollection());
        }
        actionPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Pull-down refresh is off and load-more is on, so only the footer callback does work and
     * onRefresh stays empty.
     */
    private void initSpringView() {
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        springView.setEnableFooter(true);
        springView.setEnableHeader(false);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // The footer callback loads the next comment page, using commentPage as advanced
                // by onPageSuccess.
                apiClient.getSupportCommentList("supCommentParentList", supportId, commentPage + "");
            }
        });
    }

    /**
     * replyPos of -1 targets the parent comment; any other value indexes its son list. Putting the
     * target's nickname into the hint takes the input out of default-hint mode, so the next send
     * posts a reply to replyTarget.
     */
    @Override
    public void onSubCommentClick(int parentPos, int replyPos, CommentParentBean commentParentBean) {
        rlBottomContain2.setVisibility(View.VISIBLE);
        rlBottomContain.setVisibility(View.GONE);
        replyTarget = new ReplyCommentBean(parentPos, replyPos, commentParentBean);

        String userName = "";
        if (replyPos != -1) {
            userName = commentParentBean.getSonList().get(replyPos).getUserInfo().getNickname();
        } else {
            userName = commentParentBean.getUserInfo().getNickname();
        }
        etComment.setHint("回复：" + userName);
        etComment.requestFocus();
        KeyboardUtils.showKeyboard(this);
    }

    /**
     * Position and bean are kept so the "supOperationLike" response can adjust this exact row; the
     * server decides whether the request adds or removes the like.
     */
    @Override
    public void onLikeClick(int pos, CommentParentBean commentParentBean) {
        this.likePosition = pos;
        this.currentComment = commentParentBean;
        apiClient.likeSupportComment("supOperationLike", commentParentBean.getId() + "", DeviceUtils.getDeviceId(this));
    }

    @Override
    public void onSubCommentLongClick(final int parentPos, final int replyPos, final CommentParentBean commentParentBean) {
        // Deletion is allowed only when logged in and when the user id matches the author of the
        // pressed comment: the parent, or the reply at replyPos.
        if (!UserManager.isLogin()) {
            ToastUtils.show("请先登录然后再删除您的评论");
            return;
        }
        // A negative replyPos compares against the parent comment's author; otherwise it compares
        // against the author of that reply in the son list.
        if (UserManager.getUser().getUserId() != (replyPos < 0 ? commentParentBean.getUserInfo() : commentParentBean.getSonList().get(replyPos).getUserInfo()).getUserId()) {
            ToastUtils.show("请选择您自己的评论进行删除");
            return;
        }
        ConfirmDialog.show(this, "删除评论", "是否删除此条评论", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean ok) {
                if (ok) {
                    // Recorded only after the user confirms, so the "supportCommentDelete"
                    // response knows which row or reply to remove.
                    deleteTarget = new ReplyCommentBean(parentPos, replyPos, commentParentBean);
                    String commentId = "";
                    if (replyPos < 0) {
                        //父评论删除
                        commentId = commentParentBean.getId() + "";
                    } else {
                        //子评论删除
                        commentId = commentParentBean.getSonList().get(replyPos).getId() + "";
                    }
                    apiClient.deleteSupportComment("supportCommentDelete", commentId);
                }
            }
        });
    }

    /**
     * Dispatches on bizName; each branch expects the object type that its request returns.
     */
    @Override
    public void onDataLoaded(String bizName, Object obj) {
        super.onDataLoaded(bizName, obj);
        if ("supportDetail".equals(bizName)) {
            supportDetail = (SupportDetailBean) obj;
            updateDetail(supportDetail);
            // The comments and the rank list are requested only after the detail has arrived.
            apiClient.getSupportCommentList("supCommentParentList", supportId, commentPage + "");
            apiClient.getSupportRankList("supportRankList", supportId, "1");
        } else if ("supOperationLike".equals(bizName)) {
            if (currentComment != null && likePosition >= 0) {
                LikeBean likeBean = (LikeBean) obj;
                // Type 0 means the like is now on: the count goes up by one. Any other type takes
                // one off and clears the flag. The changed bean is then redrawn at likePosition.
                if (likeBean.getType() == 0) {
                    //点赞
                    currentComment.setLikeCount(currentComment.getLikeCount() + 1);
                    currentComment.setLike(true);
                } else {
                    //取消点赞
                    currentComment.setLikeCount(currentComment.getLikeCount() - 1);
                    currentComment.setLike(false);
                }
                adapter.updateItem(likePosition, currentComment);
            }
        } else if ("son_commentInfo".equals(bizName)) {
            // Builds the new reply locally from the server's id, the current user and
            // commentContent, rather than reloading the comments.
            CommentBean commentBean = (CommentBean) obj;
            // Resetting the hint returns the input to parent-comment mode for the next send.
            etComment.setHint(defaultHint);
            if (replyTarget != null) {
                if (currentUser == null) currentUser = UserManager.getUser();
                CommentUserBean userBean = new CommentUserBean(currentUser.getUserId(), currentUser.getNickname(), currentUser.getHeadUrl());
                CommentSonBean sonBean = new CommentSonBean(commentBean.getId(), userBean, null, commentContent, System.currentTimeMillis());

                List<CommentSonBean> sonBeanList = null;
                // A reply to a reply also carries the replied user's info, so the row can show
                // whom it answers.
                if (replyTarget.getReplyPos() != -1) {
                    //回复指定的
                    sonBeanList = replyTarget.getCommentParentBean().getSonList();
                    //复制被回复评论的用户信息到子评论
                    sonBean.setReplyUserInfo(sonBeanList.get(replyTarget.getReplyPos()).getUserInfo());
                    sonBean.setUserInfo(userBean);
                    //新的塞到列表的最上层
                    sonBeanList.add(0, sonBean);
                } else {
                    //回复的父评论
                    sonBeanList = replyTarget.getCommentParentBean().getSonList();
                    // A parent with no replies yet may have a null son list; the new list is
                    // stored back by setSonList below.
                    if (sonBeanList == null) sonBeanList = new ArrayList<>();
                    //新的塞到列表的最上层
                    if (sonBeanList.size() == 0) sonBeanList.add(sonBean);
                    else sonBeanList.add(0, sonBean);
                }

                // The reply appears at once because the updated parent is written back and its
                // adapter row redrawn.
                replyTarget.getCommentParentBean().setSonList(sonBeanList);
                adapter.updateItem(replyTarget.getPosition(), replyTarget.getCommentParentBean());
            }
            etComment.setText("");
        } else if ("parent_commentInfo".equals(bizName)) {
            //发表的是父评论
            CommentBean commentBean = (CommentBean) obj;
            // Builds the new top-level comment from the server's id and commentContent, then adds
            // it at adapter index 0.
            CommentUserBean userBean = new CommentUserBean(currentUser.getUserId(), currentUser.getNickname(), currentUser.getHeadUrl());
            CommentParentBean commentParentBean = new CommentParentBean(commentBean.getId(), userBean, commentContent);
            adapter.addItem(0, commentParentBean);
            etComment.setText("");
        } else if ("supportLike".equals(bizName)) {
            if (supportDetail != null) {
                LikeBean likeBean = (LikeBean) obj;
                // Type 0 raises the shown count and the stored count by one. Otherwise the count
                // drops only if the detail was marked liked, so an unlike of an unliked item
                // leaves the number unchanged.
                if (likeBean.getType() == 0) {
                    //点赞
                    tv1.setText((supportDetail.getLikeCount() + 1) + "");
                    supportDetail.setLikeCount(supportDetail.getLikeCount() + 1);
                    supportDetail.setIsLike(true);
                } else {
                    //取消点赞
                    if (supportDetail.isIsLike()) {
                        tv1.setText((supportDetail.getLikeCount() - 1) + "");
                        supportDetail.setLikeCount(supportDetail.getLikeCount() - 1);
                    }
                    supportDetail.setIsLike(false);
                }

                // The selected state and the text colour follow the final like flag: the theme
                // colour when liked, grey otherwise.
                tv1.setSelected(supportDetail.isIsLike());
                if(supportDetail.isIsLike()){
                    GenderThemeHelper.setTextPrimaryColorOnLollipop(this,tv1);
                }else{
                    tv1.setTextColor(getResources().getColor(R.color.gray_999999));
                }
            }
        } else if ("supportCommentDelete".equals(bizName)) {
            if (deleteTarget != null) {
                // A negative replyPos removes the whole parent row from the adapter; otherwise
                // only that reply is removed from the son list and the parent row is redrawn.
                if (deleteTarget.getReplyPos() < 0) {
                    //删除的父评论
                    adapter.removeItem(deleteTarget.getPosition());
                } else {
                    //删除子评论
                    List<CommentSonBean> sonList = deleteTarget.getCommentParentBean().getSonList();
                    sonList.remove(deleteTarget.getReplyPos());
                    deleteTarget.getCommentParentBean().setSonList(sonList);
                    adapter.updateItem(deleteTarget.getPosition(), deleteTarget.getCommentParentBean());
                }
            }
        }else if("supportCollection".equals(bizName)){
            CollectionBean collectionBean = (CollectionBean) obj;
            // Type 0 marks the proposal as collected and any other type as not collected;
            // showActionPopup reads this flag the next time it opens.
            supportDetail.setCollection(collectionBean.getType() == 0);
        }
    }

    @Override
    public void onPageSuccess(String bizName, Object obj, Page page) {
        super.onPageSuccess(bizName, obj, page);
        if ("supCommentParentList".equals(bizName)) {
            // On the last page the footer is disabled so no further load is offered. Example:
            // pageNo 3 of totalPage 3 turns it off, and commentPage becomes 4.
            if (page.pageNo == page.totalPage) {
                springView.setEnableFooter(false);
            }
            commentPage = page.pageNo + 1;
            List<CommentParentBean> list = (List<CommentParentBean>) obj;

            //插入到取指定位置的集合的最后面
            int targetPos = adapter.getData().size() - 1;
            adapter.appendList(targetPos, list);
            springView.onFinishFreshAndLoad();
        } else if ("supportRankList".equals(bizName)) {
            if (obj != null) {
                // The rank list replaces the data of slot 3 only, and only that row is redrawn.
                WrapperBean bean = adapter.getData().get(3);
                bean.data = obj;
                adapter.getData().set(3, bean);
                adapter.notifyItemChanged(3);
            }
        }
    }

    @Override
    public void onError(String bizName, Throwable tr) {
        // Every failed request shows its message; only the comment-list request also ends the
        // footer's loading state, so the footer does not keep loading.
        super.onError(bizName, tr);
        ToastUtils.show(tr.getMessage());
        if ("supCommentParentList".equals(bizName)) {
            springView.onFinishFreshAndLoad();
        }
    }

    /**
     * Fills the title bar and the like and comment counters, then keeps the same WrapperBean
     * objects: each slot except 4 gets the detail and slot 4 gets an empty list. The list is then
     * rebuilt in place and the whole adapter refreshed.
     */
    private void updateDetail(SupportDetailBean supportDetail) {
        tvNormalTitle.setText(supportDetail.getTitle());
        tv1.setText(supportDetail.getLikeCount() + "");
        tv2.setText(supportDetail.getCommentCount() + "");

        List<WrapperBean> beans = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            WrapperBean bean = adapter.getData().get(i);
            if (i != 4) {
                bean.data = supportDetail;
                beans.add(bean);
            } else {
                bean.data = new ArrayList<>();
                beans.add(bean);
            }
        }
        adapter.getData().clear();
        adapter.getData().addAll(beans);
        adapter.notifyDataSetChanged();
    }

    //监听键盘的弹入弹出，自适应高度，来改变layout
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Works only while the input bar is shown; at other times keyboard changes are
            // ignored.
            if (rlBottomContain2.isShown()) {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The gap between the root view's height and the bottom of the visible frame is
                // the space the keyboard takes.
                int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;

                // Once a height above 150 has been stored, later passes only show the spacer while
                // the gap is at least 150 and hide it otherwise. Example: a gap of 800 shows it
                // and a gap of 0 hides it.
                if (keyboardHeight > 150) {
                    if (heightDiff < 150) {
                        //键盘收起
                        rlContainer.setVisibility(View.GONE);
                    } else {
                        rlContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Measuring branch; it runs on each pass until the computed keyboardHeight
                    // exceeds 150.
                    int visibleScreenHeight = r.bottom - r.top;

                    int statusBarHeight = 0;
                    // Reads the status bar height through reflection on the platform's internal
                    // dimension class; if any step throws, the height stays 0.
                    try {
                        Class<?> c = Class.forName("com.android.internal.R$dimen");
                        Object o = c.newInstance();
                        Field field = c.getField("status_bar_height");
                        int x = Integer.parseInt(field.get(o).toString());
                        statusBarHeight = getResources().getDimensionPixelSize(x);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    int fitTopBarHeight = 0;
                    // Root heights above 1920 subtract half the excess. Example: 2160 gives (2160
                    // - 1920) / 2 = 120, and 1920 or less gives 0.
                    int fullHeight = 1920;
                    int trueHeight = getWindow().getDecorView().getRootView().getHeight();
                    if (trueHeight - fullHeight > 0) {
                        fitTopBarHeight = (trueHeight - fullHeight) / 2;
                    }

                    int statusBarReplenish = DeviceUtils.getHeightOffset(SupportDetailActivity.this);

                    // Example: root 1920, fitTopBarHeight 0, status bar 60, visible height 1000
                    // and offset 0 give 1920 - 0 - 60 - 1000 + 0 = 860.
                    keyboardHeight = trueHeight - fitTopBarHeight - statusBarHeight - visibleScreenHeight + statusBarReplenish;

                    // 动态调整键盘上面功能区域的高度---最重要的一步
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
                    // rlContainer is sized to the keyboard once and then hidden; later layouts
                    // only toggle its visibility.
                    // Laid out again only when the height changes: a new layout pass with the keyboard
                    // still down would measure the same height and ask for yet another pass.
                    if (params.height != keyboardHeight) {
                        params.height = keyboardHeight;
                        rlContainer.setLayoutParams(params);
                    }
                    // Hidden right after sizing; the later passes in the branch above show it
                    // while the keyboard is up.
                    rlContainer.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Back is taken in steps: the first press leaves reply mode, the next hides the input bar, and
     * only then does the activity close.
     */
    @Override
    public void onBackPressed() {
        if (!etComment.getHint().toString().equals(defaultHint)) {
            replyTarget = null;
            etComment.setHint(defaultHint);
        } else if (rlBottomContain2.isShown()) {
            rlBottomContain2.setVisibility(View.GONE);
            rlBottomContain.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Set only after a confirmed delete and read when the "supportCommentDelete" result arrives.
     */
    private ReplyCommentBean deleteTarget;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the send action even when nothing is
        // posted.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            //发表评论
            commentContent = etComment.getText().toString().trim();

            // With no logged-in user the login screen opens and nothing is posted.
            if (currentUser == null) currentUser = UserManager.getUser();
            if (currentUser == null) {
                startActivity(new Intent(this, LoginActivity1.class));
                return true;
            }
            if (TextUtils.isEmpty(commentContent)) {
                ToastUtils.show("内容不能为空");
                return true;
            } else {
                KeyboardUtils.hideKeyboard(this);
            }

            // The default hint posts a top-level comment with parent id "0". In reply mode the
            // parent id is the chosen reply's id, or the parent comment's id when replyPos is -1.
            // The server answer comes back under "parent_commentInfo" or "son_commentInfo".
            if (defaultHint.equals(etComment.getHint().toString())) {
                //发表的是父评论
                apiClient.postSupportComment("parent_commentInfo", supportId, "0", commentContent, DeviceUtils.getDeviceId(this));
            } else if (replyTarget != null) {
                //发表的是子评论
                long parentId = 0;
                if (replyTarget.getReplyPos() != -1) {
                    parentId = replyTarget.getCommentParentBean().getSonList().get(replyTarget.getReplyPos()).getId();
                } else {
                    parentId = replyTarget.getCommentParentBean().getId();
                }
                apiClient.postSupportComment("son_commentInfo", supportId, parentId + "", commentContent, DeviceUtils.getDeviceId(this));
            }
            return true;
        }
        return false;
    }

    /**
     * Called from the action popup; the result comes back under "supportCollection" and sets the
     * detail's collected flag.
     */
    @Override
    public void onCollect() {
        //收藏
        apiClient.collectSupport("supportCollection", supportDetail.getId() + "");
    }

    /**
     * The popup's cancel needs no action here.
     */
    @Override
    public void onCancel() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode.BIND_PHONE.requestCode && resultCode == RESULT_OK) {
        }
    }
}
