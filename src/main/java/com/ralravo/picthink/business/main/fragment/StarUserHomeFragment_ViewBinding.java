/*
 * Wires StarUserHomeFragment to its inflated layout. The constructor looks up every required view
 * under source and stores it on the fragment's fields. It also attaches debounced listeners to the
 * three clickable icons, each passing the clicked view to onViewClicked. unbind reverses all of
 * this and may run only once per binding.
 */
package com.ralravo.picthink.business.main.fragment;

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

/**
 * Binds StarUserHomeFragment's views from activity_star_user_home and routes the follow, guard and
 * billboard clicks to onViewClicked.
 */
public class StarUserHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind clears it, which is how a second unbind is detected.
   */
  private StarUserHomeFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View ivAttentionView;

  private View ivBillboardView;

  private View ivGuardView;

  /**
   * Takes the fragment and the root of its inflated layout; every view is looked up under source.
   */
  public StarUserHomeFragment_ViewBinding(final StarUserHomeFragment target, View source) {
    this.target = target;

    // Reused for each of the three clickable views: first found as a plain View so the listener
    // can be attached, then cast for the field.
    View view;
    // Each lookup throws an exception naming the field if the ID is missing or the view has
    // another type, so a layout change surfaces here at bind time rather than as a later null.
    target.rlV = Utils.findRequiredViewAsType(source, R.id.rl_v, "field 'rlV'", RelativeLayout.class);
    target.ivBigV = Utils.findRequiredViewAsType(source, R.id.iv_big_v, "field 'ivBigV'", ImageView.class);
    target.rvStarGroup = Utils.findRequiredViewAsType(source, R.id.rv_star_group, "field 'rvStarGroup'", RecyclerView.class);
    target.llStarGroup = Utils.findRequiredViewAsType(source, R.id.ll_star_group, "field 'llStarGroup'", LinearLayout.class);
    target.tvGroupChat = Utils.findRequiredViewAsType(source, R.id.tv_group_chat, "field 'tvGroupChat'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.cirBigAvatar = Utils.findRequiredViewAsType(source, R.id.cir_big_avatar, "field 'cirBigAvatar'", CircleImageView.class);
    target.cirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
    target.tvBigNickname = Utils.findRequiredViewAsType(source, R.id.tv_big_nickname, "field 'tvBigNickname'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    // The description names both the field and onViewClicked, for the error message if the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'ivAttention' and method 'onViewClicked'");
    target.ivAttention = Utils.castView(view, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    ivAttentionView = view;
    // The debounced listener drops clicks that come too close together, so a quick double tap on
    // the follow icon does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can tell the three icons apart.
        target.onViewClicked(p0);
      }
    });
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvWeekRanking = Utils.findRequiredViewAsType(source, R.id.tv_week_ranking, "field 'tvWeekRanking'", TextView.class);
    target.llDegreeOfIntimacy = Utils.findRequiredViewAsType(source, R.id.ll_degree_of_intimacy, "field 'llDegreeOfIntimacy'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvIntimacy = Utils.findRequiredViewAsType(source, R.id.tv_intimacy, "field 'tvIntimacy'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvGuardStatus = Utils.findRequiredViewAsType(source, R.id.tv_guard_status, "field 'tvGuardStatus'", TextView.class);
    target.rlBillboard = Utils.findRequiredViewAsType(source, R.id.rl_billboard, "field 'rlBillboard'", RelativeLayout.class);
    // The billboard icon gets the same find, cast and listener steps as the follow icon.
    view = Utils.findRequiredView(source, R.id.iv_billboard, "field 'ivBillboard' and method 'onViewClicked'");
    target.ivBillboard = Utils.castView(view, R.id.iv_billboard, "field 'ivBillboard'", ImageView.class);
    ivBillboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBillboardValue = Utils.findRequiredViewAsType(source, R.id.tv_billboard_value, "field 'tvBillboardValue'", TextView.class);
    target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", View.class);
    // The guard icon is bound the same way and is the last of the three clickable views.
    view = Utils.findRequiredView(source, R.id.iv_guard, "field 'ivGuard' and method 'onViewClicked'");
    target.ivGuard = Utils.castView(view, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
    ivGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuard = Utils.findRequiredViewAsType(source, R.id.tv_guard, "field 'tvGuard'", TextView.class);
    target.llGuardTime = Utils.findRequiredViewAsType(source, R.id.ll_guard_time, "field 'llGuardTime'", LinearLayout.class);
    target.tvGuardTime = Utils.findRequiredViewAsType(source, R.id.tv_guard_time, "field 'tvGuardTime'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", View.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    // The arc menu is the last required view; no listener is attached to it here.
    target.arcMenu = Utils.findRequiredViewAsType(source, R.id.arc_menu, "field 'arcMenu'", ArcMenu.class);
  }

  @Override
  public void unbind() {
    StarUserHomeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding counts as used from this point on.
    this.target = null;

    // Nulling every field drops the fragment's hold on the view tree; code that reads these fields
    // after unbind gets null.
    target.rlV = null;
    target.ivBigV = null;
    target.rvStarGroup = null;
    target.llStarGroup = null;
    target.tvGroupChat = null;
    target.appBar = null;
    target.coordinatorLayout = null;
    target.ivBg = null;
    target.rlTitle = null;
    target.cirBigAvatar = null;
    target.cirAvatar = null;
    target.tvBigNickname = null;
    target.tvNickname = null;
    target.tvFansCount = null;
    target.ivAttention = null;
    target.tvSignature = null;
    target.tvWeekRanking = null;
    target.llDegreeOfIntimacy = null;
    target.progressBar = null;
    target.tvIntimacy = null;
    target.iv = null;
    target.tvGuardStatus = null;
    target.rlBillboard = null;
    target.ivBillboard = null;
    target.tvBillboardValue = null;
    target.divider2 = null;
    target.ivGuard = null;
    target.tvGuard = null;
    target.llGuardTime = null;
    target.tvGuardTime = null;
    target.divider = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.ivFinish = null;
    target.toolbarLayout = null;
    target.arcMenu = null;

    // The listeners capture the fragment, so they are removed from the views before the view
    // references are dropped.
    ivAttentionView.setOnClickListener(null);
    ivAttentionView = null;
    ivBillboardView.setOnClickListener(null);
    ivBillboardView = null;
    ivGuardView.setOnClickListener(null);
    ivGuardView = null;
  }
}
