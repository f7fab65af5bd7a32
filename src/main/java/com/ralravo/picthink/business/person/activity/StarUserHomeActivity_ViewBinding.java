/*
 * Binds the activity's layout views to its fields and hooks four of them to its click handler,
 * then undoes both on unbind. The constructor looks each view up by id in the source view and
 * assigns it, and the lookup fails when a required view is missing. The back, attention, guard and
 * billboard views get a debouncing listener that forwards to onViewClicked; references to those
 * four are kept so unbind can detach the listeners. unbind clears the target and all of its bound
 * fields, and may run only once.
 */
package com.ralravo.picthink.business.person.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.ralravo.picthink.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StarUserHomeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses it to tell whether the bindings were already cleared.
   */
  private StarUserHomeActivity target;

  /**
   * Each of the four click-view fields holds the view whose listener unbind must remove, because
   * the matching target field is cleared first.
   */
  private View ivAttentionView;

  private View ivGuardView;

  private View ivBillboardView;

  private View ivBackView;

  /**
   * Every lookup here is required, so a layout without one of these ids makes the constructor fail
   * rather than leave a field null.
   */
  public StarUserHomeActivity_ViewBinding(final StarUserHomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so its field and listener are set from the same lookup.
    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.cirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llDegreeOfIntimacy = Utils.findRequiredViewAsType(source, R.id.ll_degree_of_intimacy, "field 'llDegreeOfIntimacy'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvGuardTime = Utils.findRequiredViewAsType(source, R.id.tv_guard_time, "field 'tvGuardTime'", TextView.class);
    target.tvGuard = Utils.findRequiredViewAsType(source, R.id.tv_guard, "field 'tvGuard'", TextView.class);
    target.llGuardTime = Utils.findRequiredViewAsType(source, R.id.ll_guard_time, "field 'llGuardTime'", LinearLayout.class);
    // The message names both the field and the method so a failed lookup points at what needed the
    // view.
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'ivAttention' and method 'onViewClicked'");
    target.ivAttention = Utils.castView(view, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    ivAttentionView = view;
    // Each click passes through the debouncing listener, which drops rapid repeat taps, before
    // reaching onViewClicked with the tapped view, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guard, "field 'ivGuard' and method 'onViewClicked'");
    target.ivGuard = Utils.castView(view, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
    ivGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGuardStatus = Utils.findRequiredViewAsType(source, R.id.tv_guard_status, "field 'tvGuardStatus'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvIntimacy = Utils.findRequiredViewAsType(source, R.id.tv_intimacy, "field 'tvIntimacy'", TextView.class);
    // Dividers are bound as plain View, so no cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvWeekRanking = Utils.findRequiredViewAsType(source, R.id.tv_week_ranking, "field 'tvWeekRanking'", TextView.class);
    target.tvBillboardValue = Utils.findRequiredViewAsType(source, R.id.tv_billboard_value, "field 'tvBillboardValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_billboard, "field 'ivBillboard' and method 'onViewClicked'");
    target.ivBillboard = Utils.castView(view, R.id.iv_billboard, "field 'ivBillboard'", ImageView.class);
    ivBillboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBillboard = Utils.findRequiredViewAsType(source, R.id.rl_billboard, "field 'rlBillboard'", RelativeLayout.class);
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.rvStarGroup = Utils.findRequiredViewAsType(source, R.id.rv_star_group, "field 'rvStarGroup'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.cirBigAvatar = Utils.findRequiredViewAsType(source, R.id.cir_big_avatar, "field 'cirBigAvatar'", CircleImageView.class);
    target.tvBigNickname = Utils.findRequiredViewAsType(source, R.id.tv_big_nickname, "field 'tvBigNickname'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.arcMenu = Utils.findRequiredViewAsType(source, R.id.arc_menu, "field 'arcMenu'", ArcMenu.class);
    target.rlV = Utils.findRequiredViewAsType(source, R.id.rl_v, "field 'rlV'", RelativeLayout.class);
    target.llStarGroup = Utils.findRequiredViewAsType(source, R.id.ll_star_group, "field 'llStarGroup'", LinearLayout.class);
    target.ivBigV = Utils.findRequiredViewAsType(source, R.id.iv_big_v, "field 'ivBigV'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvGroupChat = Utils.findRequiredViewAsType(source, R.id.tv_group_chat, "field 'tvGroupChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The order matters: the target is taken and cleared first, then its fields, then the listeners.
   */
  @Override
  public void unbind() {
    StarUserHomeActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ivBg = null;
    target.ivFinish = null;
    target.cirAvatar = null;
    target.tvNickname = null;
    target.toolbar = null;
    target.llDegreeOfIntimacy = null;
    target.progressBar = null;
    target.tvGuardTime = null;
    target.tvGuard = null;
    target.llGuardTime = null;
    target.ivAttention = null;
    target.ivGuard = null;
    target.tvGuardStatus = null;
    target.tvSignature = null;
    target.tvIntimacy = null;
    target.divider = null;
    target.iv = null;
    target.tvWeekRanking = null;
    target.tvBillboardValue = null;
    target.ivBillboard = null;
    target.rlBillboard = null;
    target.divider2 = null;
    target.rvStarGroup = null;
    target.rlTitle = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.cirBigAvatar = null;
    target.tvBigNickname = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.arcMenu = null;
    target.rlV = null;
    target.llStarGroup = null;
    target.ivBigV = null;
    target.coordinatorLayout = null;
    target.tvFansCount = null;
    target.tvGroupChat = null;
    target.ivBack = null;

    // Detaching listeners stops the views from calling back into the activity; each reference is
    // then dropped.
    ivAttentionView.setOnClickListener(null);
    ivAttentionView = null;
    ivGuardView.setOnClickListener(null);
    ivGuardView = null;
    ivBillboardView.setOnClickListener(null);
    ivBillboardView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
