/*
 * Shows one content item, named by the "id" extra, as a recycler list with three fixed rows
 * followed by paged parent comments, plus a bottom comment bar, a like counter and an overlay
 * pager for full-size pictures. Every request goes through a ListPresenter with a string tag, and
 * results come back in onDataLoaded or onPageSuccess, which branch on that same tag. The detail
 * result fills the fixed rows and then asks for the first comment page; later pages come from the
 * footer pull. Reply, like and delete actions first store their target in a field, and the
 * matching result branch reads that field to patch the right adapter row. While the comment box
 * has focus, a global layout listener measures the keyboard and sizes a container to match.
 */
package com.ralravo.picthink.business.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.CollectionBean;
import com.ralravo.picthink.business.biz.bean.CommentBean;
import com.ralravo.picthink.business.biz.bean.CommentParentBean;
import com.ralravo.picthink.business.biz.bean.CommentSonBean;
import com.ralravo.picthink.business.biz.bean.CommentUserBean;
import com.ralravo.picthink.business.biz.bean.InfoDetailBean;
import com.ralravo.picthink.business.biz.bean.JubaoBean;
import com.ralravo.picthink.business.biz.bean.LikeBean;
import com.ralravo.picthink.business.biz.bean.Page;
import com.ralravo.picthink.business.biz.bean.ReplyCommentBean;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.adapter.InfoDetailAdapter;
import com.ralravo.picthink.business.common.adapter.PicPagerAdapter;
import com.ralravo.picthink.business.common.adapter.viewholder.comment.CommentViewHolder;
import com.ralravo.picthink.business.main.activity.login.LoginActivity1;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.activity.BaseActivity2;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.bus.event.PicSelectEvent;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeHelper;
import com.ralravo.picthink.frame.theme.ThemeResources;
import com.ralravo.picthink.frame.utils.BitmapUtils;
import com.ralravo.picthink.frame.utils.DensityUtils;
import com.ralravo.picthink.frame.utils.DeviceUtils;
import com.ralravo.picthink.frame.utils.ImageDownloader;
import com.ralravo.picthink.frame.utils.KeyboardUtils;
import com.ralravo.picthink.frame.utils.StatusBarUtils;
import com.ralravo.picthink.frame.widget.ActionPopupWindow;
import com.ralravo.picthink.frame.widget.ConfirmDialog;
import com.ralravo.picthink.frame.widget.JubaoDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the listener for three sources: the send action of the comment box, row actions raised
 * by CommentViewHolder (reply, like, long-press delete), and collect and report from the share
 * popup.
 */
public class ImagesDetailActivity extends BaseActivity2 implements TextView.OnEditorActionListener, CommentViewHolder.CommentActionListener, ActionPopupWindow.ActionListener {
    private static final String TAG = ImagesDetailActivity.class.getSimpleName();

    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.ll_comment_input)
    LinearLayout llCommentInput;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.rl_bottom_contain)
    RelativeLayout rlBottomContain;
    @BindView(R.id.iv_normal_right_img)
    ImageView ivNormalRightImg;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.rl_show_big_pic)
    RelativeLayout rlShowBigPic;
    @BindView(R.id.vp_welcome_pic)
    ViewPager vpWelcomePic;
    @BindView(R.id.ll_dots)
    LinearLayout llDots;

    /**
     * Holds one indicator per picture in the overlay pager, rebuilt by initDots; dot i belongs to
     * page i, and onPageSelected recolors them.
     */
    private List<ImageView> dotViews;
    /**
     * Replaced by the event's list in showBigPic; its size sets the dot count and the modulo in
     * onPageSelected. The share click declares a local list with the same name, which hides this
     * field inside that branch.
     */
    private List<String> picUrls = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    private InfoDetailAdapter adapter;
    /**
     * Every request made through this presenter passes a tag as its first argument, and the
     * results are dispatched by that tag in onDataLoaded and onPageSuccess.
     */
    private ListPresenter dataRequester;
    private String infoId;

    /**
     * Starts at 0, so the first comment request sends "0"; after each page arrives it becomes
     * page.pageNo + 1, and the footer load sends that value.
     */
    private int nextPage;
    /**
     * Set by onSubCommentClick and cleared by onBackPressed. A replyPos of -1 means the parent
     * comment itself; any other value indexes into its reply list.
     */
    private ReplyCommentBean replyTarget; // 回复的对象
    /**
     * Set only after the user confirms a delete, and read when the "supportCommentDelete" result
     * comes back to decide between removing a row and removing one reply.
     */
    private ReplyCommentBean deleteTarget;
    private InfoDetailBean infoDetail;
    /**
     * Kept after sending so that the result branches can build the local comment from the same
     * text the server received.
     */
    private String commentText; // 输入框中的评论文本
    /**
     * The hint also selects the send mode. If the hint equals this text, sending creates a parent
     * comment; any other hint (set to "回复：name" on reply) makes sending a reply to replyTarget.
     */
    private String defaultHint = "评论一下......"; // 输入区域默认提示语
    /**
     * Filled lazily from UserManager when a comment is sent, and then used to fill in the author
     * of comments created locally.
     */
    private UserBean user;
    /**
     * Together with likedComment, remembers which row a comment like was sent for, so the
     * "operationLike" result updates that row. A second click before the first result arrives
     * overwrites both fields.
     */
    private int likePosition;
    private CommentParentBean likedComment;
    /**
     * Stays null until the "jubaoReasonList" result arrives; onReport does nothing while it is
     * null.
     */
    private List<JubaoBean> jubaoReasons;
    /**
     * Built on the first report and reused afterwards; the "jubao" result dismisses it.
     */
    private JubaoDialog jubaoDialog;
    private ActionPopupWindow sharePopup;

    /**
     * Puts only the "id" extra, which initData reads back. The "type" extra checked in the detail
     * result is not set here.
     */
    public static void start(Context context, String infoId) {
        Intent intent = new Intent(context, ImagesDetailActivity.class);
        intent.putExtra("id", infoId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_images_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both requests go out as soon as the screen starts; the comment list is not requested
        // here, because the detail result requests it once the fixed rows exist.
        super.initData(savedInstanceState);
        infoId = getIntent().getStringExtra("id");
        dataRequester = new ListPresenter(this);
        dataRequester.loadInfoDetail("detailInfo", infoId, DeviceUtils.getDeviceId(this));
        dataRequester.loadJubaoReasons("jubaoReasonList", "information");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Only from M upward is the layout drawn under a transparent status bar, with the themed
        // title bar; on older versions only the like drawable, comment background and hint color
        // below are applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
            ThemeHelper.applyTitleBarBackground(this, rlTitle);
            ThemeHelper.applyTheme(this);
        }
        ThemeResources.setContentLikeDrawable(this, tv1);
        ThemeResources.setCommentBackground(this, llCommentInput);
        ThemeResources.setHintColor(this, etComment);
        // Fades the title in as the first row scrolls away. For example, a first row 600 px tall
        // whose bottom is at 150 px gives percentage 0.25 and title alpha 0.75. Once row 0 is no
        // longer laid out, findViewByPosition returns null and the title is forced fully opaque.
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View firstView = layoutManager.findViewByPosition(0);
                if (firstView != null) {
                    float allHeight = firstView.getHeight();
                    float surplusHeight = firstView.getBottom();
                    float percentage = surplusHeight / allHeight;
                    tvNormalTitle.setAlpha(1 - percentage);
                } else {
                    if (tvNormalTitle.getAlpha() != 1f) tvNormalTitle.setAlpha(1f);
                }
            }
        });
        initSpringView();
    }

    @Override
    protected void initRecycler(Bundle savedInstanceState) {
        super.initRecycler(savedInstanceState);
        layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled by the detail result. The pager is built only on
        // the first picture click (while pagerAdapter is null); later clicks just jump to
        // event.position in the pages already built.
        adapter = new InfoDetailAdapter(this, new ArrayList<WrapperBean>(), this, new OnPicClickListener() {
            @Override
            public void onPicClick(int position, PicSelectEvent event) {
                // The null check guards against a click that arrives when the bound overlay view
                // is not available.
                if (rlShowBigPic != null) {

                    // 展示大图
                    if (pagerAdapter == null) {
                        showBigPic(event);
                    }
                    vpWelcomePic.setCurrentItem(event.position);
                    rlShowBigPic.setVisibility(View.VISIBLE);
                }
            }
        });
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // layoutListener is a field initialized when the activity is constructed, so it already
        // exists when it is registered here; it then runs on every global layout of the window.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        etComment.setOnEditorActionListener(this);
    }

    @OnClick({R.id.et_comment, R.id.iv_normal_left_img, R.id.iv_normal_right_img, R.id.tv1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 编辑框获取焦点
            case R.id.et_comment:
                // Clicking the box only asks for focus; focus is what lets the layout listener
                // start resizing the container for the keyboard.
                etComment.requestFocus();
                break;
            case R.id.iv_normal_left_img:
                finish();
                break;
            case R.id.iv_normal_right_img:
                if (infoDetail != null) {
                    // The first comma-separated entry of the content is used as the share image.
                    // The size check covers content made only of commas, such as ",", for which
                    // split returns an empty array.
                    List<String> picUrls = Arrays.asList(infoDetail.getContent().split(","));
                    if (picUrls.size() != 0) {
                        showSharePopup(ivNormalRightImg, "" + infoDetail.getId(), infoDetail.getTitle(), "快来为你的明星加油吧！", picUrls.get(0));
                    }
                }

                break;
            case R.id.tv1:
                // 点赞
                if (infoDetail != null) {
                    // The result comes back under "informationLike", where the count and the
                    // selected color are updated.
                    dataRequester.likeInformation("informationLike", infoDetail.getId() + "", DeviceUtils.getDeviceId(this));
                }
                break;
        }
    }

    private void showSharePopup(View showView, String id, String title, String content, String imgUrl) {
        // A new popup is created on every click. The activity is passed in so that the popup's
        // collect and report actions arrive in onCollect and onReport below.
        sharePopup = new ActionPopupWindow(this, this, showView, id, title, content, imgUrl, "info");
        if (infoDetail != null) {
            // The collected state comes from infoDetail, which the "informationCollection" result
            // keeps current, so the next popup shows the latest state.
            sharePopup.setCollected(infoDetail.isCollection());
        }
        sharePopup.showAtLocation(showView, Gravity.BOTTOM, 0, 0);
    }

    private void initSpringView() {
        // Only the footer is enabled. onRefresh is left empty because the header that would
        // trigger it is turned off.
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        springView.setEnableFooter(true);
        springView.setEnableHeader(false);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            // 加载更多评论列表
            @Override
            public void onLoadmore() {
                // The page number is whatever onPageSuccess last stored; onPageSuccess also turns
                // the footer off after the last page.
                dataRequester.loadComments("infoCommentParentList", infoId, nextPage + "");
            }
        });
    }

    /**
     * @param v       编辑框
     * @param actionId id
     * @param event   事件
     * @return 处理与否
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEND is consumed. It returns true even when the user is sent to login or
        // shown the empty-text toast, so the keyboard's default send handling never runs.
        boolean isHandle = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // 用户点击发送评论
            commentText = etComment.getText().toString().trim();
            if (user == null) {
                user = UserManager.getUser();
            }
            // Without a logged-in user, the login screen opens and the typed text stays in the
            // box.
            if (user == null) {
                startActivity(new Intent(this, LoginActivity1.class));
            } else if (TextUtils.isEmpty(commentText)) {
                ToastUtils.show("内容不能为空");
            } else {
                // 隐藏软键盘
                KeyboardUtils.hideKeyboard(this);
                // The hint decides the mode. While it is the default, the comment is sent with
                // parent id 0 as a new top-level comment.
                if (defaultHint.equals(etComment.getHint().toString())) {
                    // 用户是评论当前主体内容，传入父及评论的ID为0
                    dataRequester.sendComment("parent_commentInfo", infoId, 0 + "", commentText, DeviceUtils.getDeviceId(this));
                } else {
                    // 当前是回复别人的评论，传入对应的父级或子级评论ID
                    if (replyTarget != null) {
                        long targetId;
                        if (replyTarget.getReplyPos() != -1) {
                            CommentParentBean commentParentBean = replyTarget.getCommentParentBean();
                            int pos = replyTarget.getReplyPos();
                            List<CommentSonBean> sonList = commentParentBean.getSonList();
                            targetId = sonList.get(pos).getId();
                        } else {
                            targetId = replyTarget.getCommentParentBean().getId();
                        }
                        dataRequester.sendComment("son_commentInfo", infoId, targetId + "", commentText, DeviceUtils.getDeviceId(this));
                    }
                }
            }
            isHandle = true;
        }
        return isHandle;
    }

    // 视图渲染完成
    private int keyboardHeight = -1;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Nothing happens unless the comment box has focus, so layouts while reading or paging
            // pictures leave the container alone.
            if (etComment.hasFocus()) {
                Rect r = new Rect();
                //获取当前界面可视部分
                ImagesDetailActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取手机的分辨率
                int height = getWindow().getDecorView().getRootView().getHeight();
                // height - r.bottom is the part of the root view below the visible frame. For
                // example, a root of 2000 px with r.bottom at 1200 px gives 800, so the container
                // is shown; a difference under 150 hides it.
                if (keyboardHeight > 150) {
                    //输入法高度已知，直接弹出显示EditView的布局
                    if (height - r.bottom < 150) {
                        rlContainer.setVisibility(View.GONE);
                    } else {
                        rlContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    //因为不清楚高度，判断高度差计算出高度
                    int rHeight = r.bottom - r.top;
                    int diffHeight = 0;
                    //获取状态栏高度用来端正键盘高度，进行刷新
                    try {
                        // Reads the internal status_bar_height resource id by reflection. If any
                        // step throws, diffHeight stays 0 and the estimate below is not corrected
                        // for the status bar.
                        Class<?> c = Class.forName("com.android.internal.R$dimen");
                        Object obj = c.newInstance();
                        Field field = c.getField("status_bar_height");
                        int x = Integer.parseInt(field.get(obj).toString());
                        diffHeight = getResources().getDimensionPixelSize(x);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    int fitTopBarHeight = 0;
                    // Only roots taller than 1920 px get a correction of half the excess. For
                    // example, 2160 gives (2160 - 1920) / 2 = 120; 1920 or less gives 0.
                    if (height - 1920 > 0) {
                        fitTopBarHeight = (height - 1920) / 2;
                    }


                    // The keyboard height is then computed as height - fitTopBarHeight - rHeight -
                    // diffHeight + navigationBarHeight. For example, 2000 - 40 - 1100 - 60 + 0 =
                    // 800 px.
                    int navigationBarHeight = DeviceUtils.getNavigationBarHeight(ImagesDetailActivity.this);
                    //获取软键盘高度
                    keyboardHeight = height - fitTopBarHeight - rHeight - diffHeight + navigationBarHeight;

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
                    // Laid out again only when the height changes: a new layout pass with the keyboard
                    // still down would measure the same height and ask for yet another pass.
                    if (params.height != keyboardHeight) {
                        params.height = keyboardHeight;
                        rlContainer.setLayoutParams(params);
                    }
                    // The container is hidden right after sizing. From the next layout on, when
                    // the measured height is above 150, the first branch shows it while the
                    // keyboard is up; a measure of 150 or less leads to measuring again on the
                    // next pass.
                    rlContainer.setVisibility(View.GONE);
                }
            }

        }
    };

    /**
     * @param type 请求的接口类型
     * @param obj  响应数据
     */
    @Override
    public void onDataLoaded(String type, Object obj) {
        // The detail result must arrive before any other branch can act, because infoDetail is
        // null until then and the like and share actions check for it.
        if ("detailInfo".equals(type)) {
            infoDetail = (InfoDetailBean) obj;
            tvNormalTitle.setText(infoDetail.getTitle());
            tv1.setText(infoDetail.getLikeCount() + "");
            tv1.setSelected(infoDetail.isLike());
            if (infoDetail.isLike()) {
                GenderThemeHelper.setTextPrimaryColorOnLollipop(this, tv1);
            } else {
                tv1.setTextColor(getResources().getColor(R.color.gray_999999));
            }
            tv2.setText(infoDetail.getCommentCount() + "");
            // 加载了数据详情，先刷新基础数据
            List<WrapperBean> wrapperBeans = new ArrayList<>();
            // Builds three fixed rows with types 0, 1 and 2. The first two carry infoDetail and
            // the third carries none; comment rows are later inserted relative to the end of this
            // list by onPageSuccess.
            for (int i = 0; i < 3; i++) {
                if (i != 2) {
                    wrapperBeans.add(new WrapperBean(i, infoDetail));
                } else {
                    wrapperBeans.add(new WrapperBean(i));
                }
            }
            // Clearing first means a repeated detail result replaces the fixed rows instead of
            // adding a second set.
            adapter.getData().clear();
            adapter.getData().addAll(wrapperBeans);
            adapter.notifyDataSetChanged();
            // Opened at the comments (extra "type" = "comment"): the comment row and the comment box.
            if ("comment".equals(getIntent().getStringExtra("type"))) {
                layoutManager.scrollToPositionWithOffset(2, 0);
                etComment.requestFocus();
            }
            // 加载完成后开始加载评论列表
            dataRequester.loadComments("infoCommentParentList", infoId, nextPage + "");
        } else if ("son_commentInfo".equals(type)) {
            // 回复数据回来了
            CommentBean commentBean = (CommentBean) obj;
            // Resetting the hint switches the box back to parent-comment mode, even though
            // replyTarget itself is kept.
            etComment.setHint(defaultHint);
            // 生成新的子级评论
            if (replyTarget != null) {
                if (user == null) {
                    user = UserManager.getUser();
                }
                // The reply shown locally uses the server's new id, the current user and the sent
                // text, with the current time as its timestamp.
                CommentUserBean userInfo = new CommentUserBean(user.getUserId(), user.getNickname(), user.getHeadUrl());
                CommentSonBean commentSonBean = new CommentSonBean(commentBean.getId(), userInfo,
                        null, commentText, System.currentTimeMillis());
                List<CommentSonBean> sonList;
                // When the reply answered another reply, that reply's author is copied as the
                // replied-to user. In both branches the new reply goes to index 0, so the newest
                // reply is listed first.
                if (replyTarget.getReplyPos() != -1) {
                    CommentParentBean commentParentBean = replyTarget.getCommentParentBean();
                    sonList = commentParentBean.getSonList();
                    int pos = replyTarget.getReplyPos();
                    commentSonBean.setReplyUserInfo(sonList.get(pos).getUserInfo());
                    commentSonBean.setUserInfo(userInfo);
                    sonList.add(0, commentSonBean);
                } else {
                    sonList = replyTarget.getCommentParentBean().getSonList();
                    // A parent with no replies may return a null list, so a new one is created;
                    // setSonList below stores it back on the parent.
                    if (sonList == null) {
                        sonList = new ArrayList<>();
                    }
                    if (sonList.size() == 0) {
                        sonList.add(commentSonBean);
                    } else {
                        sonList.add(0, commentSonBean);
                    }
                }
                replyTarget.getCommentParentBean().setSonList(sonList);
                // Refreshes the row at the position captured when reply was tapped.
                adapter.updateItem(replyTarget.getPosition(), replyTarget.getCommentParentBean());
            }
            etComment.setText("");
        } else if ("parent_commentInfo".equals(type)) {
            // 评论回来了
            CommentBean commentBean = (CommentBean) obj;
            // Relies on user having been set in onEditorAction before the request was sent; the
            // new parent comment is placed at adapter index 0.
            CommentUserBean userInfo = new CommentUserBean(user.getUserId(), user.getNickname(), user.getHeadUrl());
            CommentParentBean commentParentBean = new CommentParentBean(commentBean.getId(), userInfo, commentText);
            // 添加新的父级评论
            adapter.addItem(0, commentParentBean);
            etComment.setText("");
        } else if ("operationLike".equals(type)) {
            // 操作点赞
            if (likedComment != null && likePosition >= 0) {
                LikeBean likeBean = (LikeBean) obj;
                // A type of 0 counts as liked and adds one; any other type counts as unliked and
                // subtracts one, stopping at zero.
                if (likeBean.getType() == 0) {
                    likedComment.setLikeCount(likedComment.getLikeCount() + 1);
                    likedComment.setLike(true);
                } else {
                    if (likedComment.getLikeCount() != 0) {
                        likedComment.setLikeCount(likedComment.getLikeCount() - 1);
                    }
                    likedComment.setLike(false);
                }
                adapter.updateItem(likePosition, likedComment);
            }
        } else if ("informationLike".equals(type)) {
            // 点赞了
            if (infoDetail != null) {
                LikeBean likeBean = (LikeBean) obj;
                // On unlike, the count drops only if the item was marked liked, so repeated unlike
                // results cannot push it lower. The label is written before the field, so both
                // show the same value.
                if (likeBean.getType() == 0) {
                    tv1.setText((infoDetail.getLikeCount() + 1) + "");
                    infoDetail.setLikeCount(infoDetail.getLikeCount() + 1);
                    infoDetail.setLike(true);
                } else {
                    if (infoDetail.isLike()) {
                        tv1.setText((infoDetail.getLikeCount() - 1) + "");
                        infoDetail.setLikeCount(infoDetail.getLikeCount() - 1);
                    }
                    infoDetail.setLike(false);
                }
                tv1.setSelected(infoDetail.isLike());
                // The selected state and text color follow the new like flag, using the same rule
                // as the detail result.
                if (infoDetail.isLike()) {
                    GenderThemeHelper.setTextPrimaryColorOnLollipop(this, tv1);
                } else {
                    tv1.setTextColor(getResources().getColor(R.color.gray_999999));
                }
            }
        } else if ("jubaoReasonList".equals(type)) {
            // Unchecked cast: the presenter is expected to deliver a list of JubaoBean for this
            // tag.
            jubaoReasons = (List<JubaoBean>) obj;
        } else if ("jubao".equals(type)) {
            // 举报成功
            if (jubaoDialog != null) {
                jubaoDialog.dismiss();
            }
        } else if ("supportCommentDelete".equals(type)) {
            // 评论删除成功
            if (deleteTarget != null) {
                // A negative replyPos removes the whole parent row; otherwise only the reply at
                // that index is removed and the parent row is redrawn.
                if (deleteTarget.getReplyPos() < 0) {
                    adapter.removeItem(deleteTarget.getPosition());
                } else {
                    // 删除子评论
                    List<CommentSonBean> sonList = deleteTarget.getCommentParentBean().getSonList();
                    sonList.remove(deleteTarget.getReplyPos());
                    deleteTarget.getCommentParentBean().setSonList(sonList);
                    adapter.updateItem(deleteTarget.getPosition(), deleteTarget.getCommentParentBean());
                }
            }
        } else if ("informationCollection".equals(type)) {
            CollectionBean collectionBean = (CollectionBean) obj;
            // A type of 0 means collected; any other value clears the flag.
            infoDetail.setCollection(collectionBean.getType() == 0);
        }
    }

    /**
     * @param type 数据类型、接口类型
     * @param obj  响应数据
     * @param page 分页信息
     */
    @Override
    public void onPageSuccess(String type, Object obj, Page page) {
        // The result is passed to the base class's onDataLoaded, not to the override above, before
        // the comment list is handled.
        super.onDataLoaded(type, obj);
        if ("infoCommentParentList".equals(type)) {
            // On the last page the footer is turned off. For example, pageNo 3 of totalPage 3
            // disables it and sets nextPage to 4.
            if (page.pageNo == page.totalPage)
                springView.setEnableFooter(false);
            nextPage = page.pageNo + 1;
            List<CommentParentBean> commentParentBeans = (List<CommentParentBean>) obj;
            int size = adapter.getData().size();
            // Passes the index of the current last row; with only the three fixed rows, size is 3
            // and the index is 2.
            adapter.appendList(size - 1, commentParentBeans);
            springView.onFinishFreshAndLoad();
        }
    }

    /**
     * @param position   父级条目的位置
     * @param subPos     如果是主评论则是-1，否则是对应的子评论位置
     * @param parentBean 父级评论数据
     */
    @Override
    public void onSubCommentClick(int position, int subPos, CommentParentBean parentBean) {
        // Storing the target and then setting a non-default hint is what switches the next send to
        // reply mode.
        replyTarget = new ReplyCommentBean(position, subPos, parentBean);
        String replyName;
        if (subPos != -1) {
            CommentSonBean commentSonBean = parentBean.getSonList().get(subPos);
            replyName = commentSonBean.getUserInfo().getNickname();
        } else {
            replyName = parentBean.getUserInfo().getNickname();
        }
        etComment.setHint("回复：" + replyName);
        etComment.requestFocus();
        // 显示软键盘
        KeyboardUtils.showKeyboard(this);
    }

    /**
     * @param position      当前点击评论的位置
     * @param commentParent 点击对象
     */
    @Override
    public void onLikeClick(int position, CommentParentBean commentParent) {
        // 点赞
        likePosition = position;
        // Stores the row and its bean so that the "operationLike" result updates this row.
        likedComment = commentParent;
        dataRequester.likeComment("operationLike", commentParent.getId() + "", DeviceUtils.getDeviceId(this));
    }

    /**
     * @param position 长按的条目位置
     * @param subPos   长按的位置
     * @param bean     条目的数据
     */
    @Override
    public void onSubCommentLongClick(final int position, final int subPos, final CommentParentBean bean) {
        // The login check must come first, because the ownership check below reads the user from
        // UserManager.
        if (!UserManager.isLogin()) {
            ToastUtils.show("请先登录然后再删除您的评论");
            return;
        }
        // Deleting is allowed only when the logged-in user's id equals the author id of the
        // pressed comment: the parent, or the reply at subPos.
        long userId = UserManager.getUser().getUserId();
        long currentUserId = (subPos < 0 ? bean.getUserInfo() : bean.getSonList().get(subPos).getUserInfo()).getUserId();
        if (userId != currentUserId) {
            ToastUtils.show("请选择您自己的评论进行删除");
            return;
        }
        // deleteTarget is set only on confirm, so cancelling leaves any earlier target in place.
        ConfirmDialog.show(this, "删除评论", "是否删除此条评论", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean confirm) {
                if (confirm) {
                    deleteTarget = new ReplyCommentBean(position, subPos, bean);
                    String targetId;
                    // A negative subPos deletes the parent by its own id; otherwise the reply at
                    // subPos is deleted by its id.
                    if (subPos < 0) {
                        targetId = "" + bean.getId();
                    } else {
                        targetId = "" + bean.getSonList().get(subPos).getId();
                    }
                    dataRequester.deleteComment("supportCommentDelete", targetId);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes the picture overlay. It then leaves the screen if the box has text or
        // is in parent mode. Otherwise (reply mode with an empty box) it only drops the reply
        // target and restores the default hint.
        if (rlShowBigPic.isShown()) {
            rlShowBigPic.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(etComment.getText().toString().trim()) || defaultHint.equals(etComment.getHint().toString())) {
            super.onBackPressed();
        } else {
            replyTarget = null;
            etComment.setHint(defaultHint);
        }
    }

    /**
     * Stays null until the first showBigPic call, and the picture click handler uses it as the
     * sign that the pager has already been built.
     */
    private PicPagerAdapter pagerAdapter;
    /**
     * Holds one inflated page per picture URL; showBigPic only adds to it.
     */
    private List<View> pageViews = new ArrayList<>();

    @SuppressLint("CheckResult")
    public void showBigPic(final PicSelectEvent picSelectEvent) {
        // Returns early once the activity is destroyed, so no pages or Glide requests are created
        // for a dead screen.
        if (isDestroyed()) {
            return;
        }
        this.picUrls = picSelectEvent.pics;
        pagerAdapter = new PicPagerAdapter(pageViews);
        vpWelcomePic.setAdapter(pagerAdapter);
        vpWelcomePic.setVisibility(View.VISIBLE);
        llDots.setVisibility(View.VISIBLE);

        final LayoutInflater inflater = LayoutInflater.from(this);
        // Each URL is downloaded to a file through Glide. The callback decodes the file, runs it
        // through BitmapUtils.processBitmap and hands the result to the subsampling view.
        for (int i = 0; i < picUrls.size(); i++) {
            final View pageView = inflater.inflate(R.layout.show_image, null);
            final ImageView ivDownload = pageView.findViewById(R.id.iv_download);
            ThemeResources.setDownloadImage(this, ivDownload);
            final SubsamplingScaleImageView scaleImageView = pageView.findViewById(R.id.iv_show_image);

            final String url = picUrls.get(i);
            Glide.with(this)
                    .downloadOnly().load(url)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> transition) {
                            showLargeImage(resource, transition);
                        }

                        public void showLargeImage(final File resource, com.bumptech.glide.request.transition.Transition<? super File> transition) {
                            Bitmap loadBitmap = BitmapFactory.decodeFile(resource.getPath());
                            // Quick scale is turned off and double-tap zoom is fixed at scale 1.
                            scaleImageView.setQuickScaleEnabled(false);
                            scaleImageView.setDoubleTapZoomScale(1f);
                            Bitmap largeBitmap = BitmapUtils.processBitmap(loadBitmap);
                            // The image starts at scale 1, centered on point 0,0, with orientation
                            // 0.
                            scaleImageView.setImage(com.davemorrissey.labs.subscaleview.ImageSource.bitmap(largeBitmap), new ImageViewState(1, new PointF(0, 0), 0));
                        }
                    });

            pageViews.add(pageView);

            // 点击的监听
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog.show(ImagesDetailActivity.this, "保存图片？", "是否保存该图片？", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(boolean confirm) {
                            if (confirm) {
                                // 获取后缀
                                int lastIndex = url.lastIndexOf(".");
                                // The suffix is taken from the last dot in the URL, so "a/b.png"
                                // gives ".png"; a URL with no dot falls back to ".jpg".
                                String suffix = lastIndex < 0 ? "" : url.substring(lastIndex);
                                if (TextUtils.isEmpty(suffix)) {
                                    suffix = ".jpg";
                                }
                                // The file name is the current millis followed by a random number
                                // from 0 to 9999 plus the suffix. The result is posted to
                                // downloadHandler, which runs on the main thread that created it,
                                // so the toast can be shown.
                                ImageDownloader imageDownloader = new ImageDownloader(url, "" + System.currentTimeMillis() + (int) (Math.random() * 10000) + suffix, new ImageDownloader.DownloadListener() {
                                    @Override
                                    public void onResult(int result) {
                                        Message message = Message.obtain();
                                        message.what = result;
                                        downloadHandler.sendMessage(message);
                                    }
                                });
                                imageDownloader.start();

                            }
                        }
                    });
                }
            });
        }
        // The pages are handed to the adapter again after the loop, because the list was still
        // empty when the adapter was created.
        pagerAdapter.setViews(pageViews);
        initDots();
        initPageListener();
    }

    private void initPageListener() {
        vpWelcomePic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                // The selected dot is index % size. For example, with 3 pictures, selecting page 1
                // highlights dot 1 and resets the other two.
                for (int i = 0; i < picUrls.size(); i++) {
                    if (i == index % picUrls.size()) {
                        dotViews.get(i).setImageDrawable(ThemeResources.getSelectDotDrawable(ImagesDetailActivity.this));
                    } else {
                        dotViews.get(i).setImageDrawable(ImagesDetailActivity.this.getResources().getDrawable(R.drawable.unselect_dot));
                    }
                    if (index == picUrls.size()) {

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds the dots from picUrls with the first one selected. Each dot is 10 dp square with 5
     * dp margins on both sides.
     */
    private void initDots() {
        if (dotViews != null) {
            dotViews.clear();
        }
        dotViews = new ArrayList<>();
        llDots.removeAllViews();
        for (int i = 0; i < picUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            Drawable drawable;
            if (i == 0) {
                drawable = ThemeResources.getSelectDotDrawable(this);
            } else {
                drawable = this.getResources().getDrawable(R.drawable.unselect_dot);
            }
            imageView.setImageDrawable(drawable);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 10));
            layoutParams.setMargins(DensityUtils.dp2px(this, 5), 0, DensityUtils.dp2px(this, 5), 0);
            llDots.addView(imageView, layoutParams);
            dotViews.add(imageView);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestroyed()) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                // 下载失败
                case -1:
                    Toast.makeText(ImagesDetailActivity.this, "文件下载失败", Toast.LENGTH_SHORT).show();
                    break;
                // 下载成功
                case 0:
                    Toast.makeText(ImagesDetailActivity.this, "文件下载成功", Toast.LENGTH_SHORT).show();
                    break;
                // 文件已经存在
                case 1:
                    Toast.makeText(ImagesDetailActivity.this, "文件已存在", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCollect() {
        // The result returns under "informationCollection" and updates infoDetail's collected
        // flag.
        dataRequester.collectInformation("informationCollection", "" + infoId);
    }

    @Override
    public void onReport() {
        // Does nothing until the reason list has loaded. The dialog is built once from that list,
        // and choosing a reason sends a report tagged "jubao", whose result closes the dialog.
        if (jubaoReasons != null) {
            if (jubaoDialog == null) {
                jubaoDialog = JubaoDialog.create(this, new JubaoDialog.OnJubaoSelectListener() {
                    @Override
                    public void onSelect(int index, JubaoBean jubao) {
                        dataRequester.reportJubao("jubao", "information", "" + infoId, "" + jubao.getId(), jubao.getReason());
                    }
                }, jubaoReasons);
            }
            jubaoDialog.show();
        }
    }

    /**
     * The adapter calls this with the tapped position and an event that carries the picture list
     * and the position to open in the pager.
     */
    public interface OnPicClickListener {
        void onPicClick(int position, PicSelectEvent event);
    }

}
