/*
 * Runs the overlay panels of MainActivity: a ranking result, a clock-out summary, a clock-in
 * result, a followed-star picker and a new-user reward. It finds their views by id on the activity
 * passed in as the Context and shows a panel when showOverlay gets an integer type code. Close
 * taps hide a panel again. A star picked in the grid goes through an inner listener that hides the
 * picker and then passes the pick to the listener given to setStarListener. The static
 * updateStarList edits the followed-star list kept by UserManager and saves it back.
 */
package com.ralravo.picthink.business.main.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.BillBoardBean;
import com.ralravo.picthink.business.biz.bean.SignBean;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.biz.bean.UserBean;
import com.ralravo.picthink.business.main.adapter.StarAdapterHolder;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.image.ImageLoader;
import com.ralravo.picthink.frame.theme.GenderThemeHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MainOverlayController implements View.OnClickListener {

    /**
     * Backs the four-column star grid; showOverlay type 4 refills its data list in place.
     */
    public StarAdapterHolder starAdapter;
    ImageView clockOutBg;
    TextView clockOutTime;
    TextView clockOutIntimacy;
    ImageView clockOutClose;
    LinearLayout clockOutWrapper;
    ImageView clockInBg;
    TextView clockInSuccess;
    TextView clockInTodo;
    TextView clockInDescript;
    ImageView clockInClose;
    LinearLayout clockInWrapper;
    CircleImageView billboardAvatar;
    TextView billboardContent;
    ImageView billboardClose;
    LinearLayout billboardWrapper;
    RecyclerView attentionStarList;
    RelativeLayout attentionStarWrapper;
    private Context context;
    /**
     * Same object as context, cast once in the constructor; a Context that is not a MainActivity
     * throws ClassCastException there.
     */
    private final MainActivity activity;
    private LinearLayout newUserReward;
    private LinearLayout newUserRewardWrapper;
    private ImageView newUserBg;
    private TextView sauceCount;
    private ImageView getNowButton;
    /**
     * Must be set through setStarListener before a grid star is tapped, because the adapter
     * callback calls it without a null check.
     */
    private StarClickListener starListener;

    public MainOverlayController(Context context) {
        this.context = context;
        activity = (MainActivity) this.context;
        // Views must be looked up before bindClickListeners runs, since binding dereferences the
        // close buttons and wrappers found here.
        initAllViews();
        bindClickListeners();
    }

    private void initAllViews() {
        initClockOutViews();
        initClockInViews();
        initBillboardViews();
        initStarViews();
        initNewUserViews();
    }

    private void bindClickListeners() {
        billboardClose.setOnClickListener(this);
        clockInClose.setOnClickListener(this);
        clockOutClose.setOnClickListener(this);
        attentionStarWrapper.setOnClickListener(this);
        getNowButton.setOnClickListener(this);
    }

    private void initNewUserViews() {
        newUserRewardWrapper = activity.findViewById(R.id.ll_wrapper_new_user_reward);
        newUserReward = activity.findViewById(R.id.ll_new_user_reward);
        newUserBg = activity.findViewById(R.id.iv_bg);
        sauceCount = activity.findViewById(R.id.tv_sauce_count);
        getNowButton = activity.findViewById(R.id.iv_get_now);
        // Styles the button once at setup, before any overlay is shown.
        GenderThemeHelper.setGetRightNowButton(context,getNowButton);
    }

    private void initClockOutViews() {
        clockOutBg = activity.findViewById(R.id.iv_wrapper_clock_out_bg);
        clockOutTime = activity.findViewById(R.id.tv_clock_out_time);
        clockOutIntimacy = activity.findViewById(R.id.tv_clock_out_intimacy);
        clockOutClose = activity.findViewById(R.id.iv_clock_out_close);
        clockOutWrapper = activity.findViewById(R.id.ll_wrapper_clock_out);
    }

    private void initClockInViews() {
        clockInBg = activity.findViewById(R.id.iv_wrapper_clock_in_bg);
        clockInSuccess = activity.findViewById(R.id.tv_clock_in_success);
        clockInTodo = activity.findViewById(R.id.tv_clock_in_todo);
        clockInDescript = activity.findViewById(R.id.tv_clock_in_descript);
        clockInClose = activity.findViewById(R.id.iv_clock_in_close);
        clockInWrapper = activity.findViewById(R.id.ll_wrapper_clock_in);
        // The clock-in background is loaded once here, not on each showOverlay call.
        ImageLoader.loadImage(context,R.mipmap.bg_deamoning,clockInBg);
    }

    private void initBillboardViews() {
        billboardAvatar = activity.findViewById(R.id.cir_wrapper_billboard_avatar);
        billboardContent = activity.findViewById(R.id.tv_billboard_content);
        billboardClose = activity.findViewById(R.id.iv_close_billboard);
        billboardWrapper = activity.findViewById(R.id.ll_wrapper_billboard);
    }

    private void initStarViews() {
        attentionStarList = activity.findViewById(R.id.rv_attention_star);
        attentionStarWrapper = activity.findViewById(R.id.rl_wrapper_attention_star);

        // Four stars per row.
        attentionStarList.setLayoutManager(new GridLayoutManager(context, 4));

        // Starts with an empty list; showOverlay type 4 fills it from UserManager each time the
        // picker opens.
        starAdapter = new StarAdapterHolder(context, new ArrayList<StarBean>(), new StarClickListener() {
            @Override
            public void onStarClick(int position, StarBean starBean) {
                // The picker closes first, then the external listener gets the same position and
                // bean.
                hideStarPanel();
                starListener.onStarClick(position,starBean);
            }
        });
        attentionStarList.setAdapter(starAdapter);
    }

    public void showOverlay(int type, Object object) {
        showOverlay(type, object, null);
    }

    /**
     * Type codes: 1 ranking result, 2 clock-out, 3 clock-in, 4 star picker, 5 new-user reward; any
     * other value changes nothing. Types 1 to 4 leave the reward panel's visibility as it is,
     * while type 5 hides the other four panels. If object has the wrong class for types 1 to 3,
     * the panel shows with its previous text.
     */
    public void showOverlay(int type, Object object, StarBean bean) {
        switch (type) {
            case 1:
                billboardWrapper.setVisibility(View.VISIBLE);
                clockOutWrapper.setVisibility(View.GONE);
                clockInWrapper.setVisibility(View.GONE);
                attentionStarWrapper.setVisibility(View.GONE);

                if (object instanceof BillBoardBean) {
                    BillBoardBean billBoardBean = (BillBoardBean) object;
                    billboardContent.setText("打榜成功！已连续打榜" + billBoardBean.getContinuityDay() + "天，亲密度+" + billBoardBean.getGetIntimacy());
                }
                // The avatar is loaded only when a star bean is passed; otherwise the previous
                // image stays.
                if (bean != null) {
                    ImageLoader.loadCircleImage(context, bean.getHeadUrl(), billboardAvatar);
                }
                break;
            case 2:
                billboardWrapper.setVisibility(View.GONE);
                clockOutWrapper.setVisibility(View.VISIBLE);
                clockInWrapper.setVisibility(View.GONE);
                attentionStarWrapper.setVisibility(View.GONE);

                if (object instanceof SignBean) {
                    SignBean signBean = (SignBean) object;
                    clockOutIntimacy.setText("亲密度+" + signBean.getGetIntimacy());
                    // Splits the guard minutes into hours and minutes, e.g. 135 gives 2 hours and
                    // 15 minutes.
                    int minutesAll = signBean.getGuardMinute();
                    int hours = minutesAll / 60;
                    int minutes = minutesAll % 60;
                    if (bean != null) {
                        // The nickname goes directly before the hour count, with no separator.
                        clockOutTime.setText("您今天陪伴" + bean.getNickname() + hours + "时" + minutes + "分");
                    } else {
                        clockOutTime.setText("您今天陪伴" + hours + "时" + minutes + "分");
                    }
                }
                break;
            case 3:
                billboardWrapper.setVisibility(View.GONE);
                clockOutWrapper.setVisibility(View.GONE);
                clockInWrapper.setVisibility(View.VISIBLE);
                attentionStarWrapper.setVisibility(View.GONE);

                if (object instanceof SignBean) {
                    SignBean signBean = (SignBean) object;
                    clockInSuccess.setText("签到成功，亲密度+" + signBean.getGetIntimacy() + "");
                }
                break;
            case 4:
                billboardWrapper.setVisibility(View.GONE);
                clockOutWrapper.setVisibility(View.GONE);
                clockInWrapper.setVisibility(View.GONE);
                attentionStarWrapper.setVisibility(View.VISIBLE);

                // Clearing first stops repeated opens from piling up entries; with no followed
                // stars the grid opens empty.
                starAdapter.getData().clear();
                if (UserManager.getAttentionStars() != null && UserManager.getAttentionStars().size() != 0) {
                    starAdapter.getData().addAll(UserManager.getAttentionStars());
                }
                starAdapter.notifyDataSetChanged();
                break;
            case 5:
                // Unboxes object as an Integer, so a null or non-Integer object throws here before
                // any panel changes.
                int count = (int) object;
                sauceCount.setText("获取" + count + "银币");
                billboardWrapper.setVisibility(View.GONE);
                clockOutWrapper.setVisibility(View.GONE);
                clockInWrapper.setVisibility(View.GONE);
                attentionStarWrapper.setVisibility(View.GONE);
                newUserRewardWrapper.setVisibility(View.VISIBLE);

                // Resets the stored pending reward count to 0 and saves the user, only when
                // someone is logged in.
                if(UserManager.isLogin()){
                    UserBean userBean = UserManager.getUser();
                    userBean.setGetSauceCount(0);
                    UserManager.saveUser(userBean);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clock_in_close:
                // isShown is false if the wrapper or any ancestor is hidden, so a close tap on a
                // hidden panel changes nothing.
                if (clockInWrapper.isShown())
                    clockInWrapper.setVisibility(View.GONE);
                break;
            case R.id.iv_clock_out_close:
                if (clockOutWrapper.isShown())
                    clockOutWrapper.setVisibility(View.GONE);
                break;
            case R.id.iv_close_billboard:
                if (billboardWrapper.isShown())
                    billboardWrapper.setVisibility(View.GONE);
                break;
            // A tap on the picker's backdrop closes it; taps on grid items are handled by the
            // adapter callback instead.
            case R.id.rl_wrapper_attention_star:
                hideStarPanel();
                break;
            // Only hides the reward panel; no reward request is made here.
            case R.id.iv_get_now:
                //点击立即领取
                if (newUserRewardWrapper.isShown())
                    newUserRewardWrapper.setVisibility(View.GONE);
                break;
        }
    }

    // type 为 0 时添加关注明星，为 1 时移除
    public static void updateStarList(int type,StarBean starBean){
        // A null bean returns without reading or saving anything.
        if(starBean!=null) {
            StarBean delStar = null;
            // This list is changed in place and saved below; it must not be null, because it is
            // iterated without a check.
            List<StarBean> starList = UserManager.getAttentionStars();
            if (type == 0) {
                boolean alreadyFollowed = false;
                for(StarBean star : starList){
                    if(star.getId() == starBean.getId()){
                        alreadyFollowed= true;
                    }
                }
                // Matching by id keeps a star from being followed twice.
                if(!alreadyFollowed){
                    starList.add(starBean);
                }
            } else if (type == 1) {
                // The loop remembers the last star with a matching id, so at most one entry is
                // removed per call.
                for(StarBean star : starList){
                    if(star.getId() == starBean.getId()){
                        delStar = star;
                    }
                }
                if(delStar!=null) {
                    starList.remove(delStar);
                }
            }
            // Saved for every non-null bean, even when type is neither 0 nor 1 and the list is
            // unchanged.
            UserManager.saveStars(starList);
        }
    }

    public void hideStarPanel(){
        if(attentionStarWrapper.isShown())
            attentionStarWrapper.setVisibility(View.GONE);
    }

    /**
     * Used by both the adapter callback and the external listener, so both get the grid position
     * and the tapped bean.
     */
    public interface StarClickListener{
        void onStarClick(int position, StarBean starBean);
    }

    public void setStarListener(StarClickListener listener){
        starListener =listener;
    }
}
