/*
 * Connects MineFragment's fields to views in the inflated layout and wires up its clicks. The
 * constructor looks up each ID under source, casts it to the field's type and assigns it on the
 * target. For the 15 clickable IDs it also installs a debouncing listener that forwards to
 * target.onViewClicked, and it keeps each of those views in a private field. unbind undoes all of
 * this: it clears every target field, removes each stored listener and drops the target, and it
 * can succeed only once. A missing ID makes the required lookup fail during construction.
 */
package com.ralravo.picthink.business.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.picthink.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment from construction until unbind; the null state of target marks the bindings
 * as cleared.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and the first unbind; unbind tests it to reject a second
   * call.
   */
  private MineFragment target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners. inviteView has no
   * counterpart field on the fragment at all.
   */
  private View loginRegisterView;
  private View fansView;
  private View attentionView;
  private View walletView;
  private View userInfoView;
  private View avatarView;
  private View levelPrivilegeView;
  private View myPublishView;
  private View myCollectionView;
  private View mySupportView;
  private View identificationView;
  private View settingView;
  private View normalLeftImgView;
  private View normalRightImgView;
  private View inviteView;

  /**
   * source is the root of the fragment's inflated layout. Each lookup below searches under it, and
   * the description string passed with each lookup names the field or method in the error raised
   * when the ID is absent.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch local reused for each clickable view, so it can be cast, stored and given a listener
    // in turn.
    View view;
    // Non-clickable views use the combined find-and-cast call, since nothing else needs the uncast
    // View.
    target.ivMineBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_bg, "field 'ivMineBg'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    // Clickable views are found first and cast separately, so the same View can also be stored and
    // receive a listener. The description names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    loginRegisterView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // on an entry starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked view; onViewClicked switches on its ID to choose the activity.
        target.onViewClicked(v);
      }
    });
    // These four are display-only views, bound without listeners.
    target.tvBigNickname = Utils.findRequiredViewAsType(source, R.id.tv_big_nickname, "field 'tvBigNickname'", TextView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.llLoginAfter = Utils.findRequiredViewAsType(source, R.id.ll_login_after, "field 'llLoginAfter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onViewClicked'");
    target.llAttention = Utils.castView(view, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onViewClicked'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
    target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The avatar is both a field on the fragment and a click target that opens the personal info
    // screen through onViewClicked.
    view = Utils.findRequiredView(source, R.id.cir_avatar, "field 'cirAvatar' and method 'onViewClicked'");
    target.cirAvatar = Utils.castView(view, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivV = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'ivV'", ImageView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    // divider is bound as a plain View, so no cast is made.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.ll_level_privilege, "field 'llLevelPrivilege' and method 'onViewClicked'");
    target.llLevelPrivilege = Utils.castView(view, R.id.ll_level_privilege, "field 'llLevelPrivilege'", LinearLayout.class);
    levelPrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_publish, "field 'llMyPublish' and method 'onViewClicked'");
    target.llMyPublish = Utils.castView(view, R.id.ll_my_publish, "field 'llMyPublish'", LinearLayout.class);
    myPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onViewClicked'");
    target.llMyCollection = Utils.castView(view, R.id.ll_my_collection, "field 'llMyCollection'", LinearLayout.class);
    myCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_support, "field 'llMySupport' and method 'onViewClicked'");
    target.llMySupport = Utils.castView(view, R.id.ll_my_support, "field 'llMySupport'", LinearLayout.class);
    mySupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_identification, "field 'llIdentification' and method 'onViewClicked'");
    target.llIdentification = Utils.castView(view, R.id.ll_identification, "field 'llIdentification'", LinearLayout.class);
    identificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The left toolbar image is clickable, while the text and container views around it below are
    // bound only for display.
    view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
    target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
    normalLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvNormalLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_normal_left_txt, "field 'tvNormalLeftTxt'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    // The right toolbar image gets the same listener; onViewClicked tells the two apart by ID.
    view = Utils.findRequiredView(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg' and method 'onViewClicked'");
    target.ivNormalRightImg = Utils.castView(view, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", ImageView.class);
    normalRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNormalRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_normal_right_txt, "field 'tvNormalRightTxt'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.rlNormalToolbar = Utils.findRequiredViewAsType(source, R.id.rl_normal_toolbar, "field 'rlNormalToolbar'", RelativeLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    // The count views are later filled by renderUser with the fan and follow numbers, or with "0"
    // when logged out.
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvAttentionAcount = Utils.findRequiredViewAsType(source, R.id.tv_attention_acount, "field 'tvAttentionAcount'", TextView.class);
    target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
    // The red dot and the entry icons are bound for display only; onResume and the red-dot methods
    // change them.
    target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
    target.ivWallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'ivWallet'", ImageView.class);
    target.ivLevelPrivilege = Utils.findRequiredViewAsType(source, R.id.iv_level_privilege, "field 'ivLevelPrivilege'", ImageView.class);
    target.ivMyPublish = Utils.findRequiredViewAsType(source, R.id.iv_my_publish, "field 'ivMyPublish'", ImageView.class);
    target.ivMyCollection = Utils.findRequiredViewAsType(source, R.id.iv_my_collection, "field 'ivMyCollection'", ImageView.class);
    target.ivMySupport = Utils.findRequiredViewAsType(source, R.id.iv_my_support, "field 'ivMySupport'", ImageView.class);
    target.ivMyInvite = Utils.findRequiredViewAsType(source, R.id.iv_my_invite, "field 'ivMyInvite'", ImageView.class);
    target.ivIdentification = Utils.findRequiredViewAsType(source, R.id.iv_identification, "field 'ivIdentification'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    // ll_invite is bound only for its click, with no field on the fragment, so its description
    // names only the method and the view lives only in inviteView.
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
    inviteView = view;
    // Clicks here reach the ll_invite case in onViewClicked, which opens the invite screen when
    // logged in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor's work. After it returns, the fragment's bound fields are null and the
   * stored views no longer forward clicks.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws rather than dereferencing the views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binding no longer refers to the fragment even though the
    // remaining steps use a local copy.
    this.target = null;

    // Nulling these fields is what makes renderUser's tvBigNickname check return early after the
    // views are gone.
    target.ivMineBg = null;
    target.tvUserId = null;
    target.tvLoginRegister = null;
    target.tvBigNickname = null;
    target.ivAttention = null;
    target.tvSignature = null;
    target.llLoginAfter = null;
    target.llFans = null;
    target.llAttention = null;
    target.llWallet = null;
    target.llUserInfo = null;
    target.rlTitle = null;
    target.cirAvatar = null;
    target.ivV = null;
    target.rlAvatar = null;
    target.divider = null;
    target.llLevelPrivilege = null;
    target.llMyPublish = null;
    target.llMyCollection = null;
    target.llMySupport = null;
    target.llIdentification = null;
    target.llSetting = null;
    target.ivNormalLeftImg = null;
    target.tvLevel = null;
    target.tvNormalLeftTxt = null;
    target.rlLeft = null;
    target.tvNormalTitle = null;
    target.ivNormalRightImg = null;
    target.tvNormalRightTxt = null;
    target.rlRight = null;
    target.rlNormalToolbar = null;
    target.rlHeader = null;
    target.tvFansCount = null;
    target.tvAttentionAcount = null;
    target.rlIcon = null;
    target.ivRedDot = null;
    target.ivWallet = null;
    target.ivLevelPrivilege = null;
    target.ivMyPublish = null;
    target.ivMyCollection = null;
    target.ivMySupport = null;
    target.ivMyInvite = null;
    target.ivIdentification = null;
    target.ivSetting = null;

    // Each listener is an anonymous class that captured the fragment, so removing it stops the
    // views from keeping the fragment reachable and from calling onViewClicked later.
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    levelPrivilegeView.setOnClickListener(null);
    levelPrivilegeView = null;
    myPublishView.setOnClickListener(null);
    myPublishView = null;
    myCollectionView.setOnClickListener(null);
    myCollectionView = null;
    mySupportView.setOnClickListener(null);
    mySupportView = null;
    identificationView.setOnClickListener(null);
    identificationView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    normalLeftImgView.setOnClickListener(null);
    normalLeftImgView = null;
    normalRightImgView.setOnClickListener(null);
    normalRightImgView = null;
    // The invite view is released like the others, though no fragment field ever pointed to it.
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
