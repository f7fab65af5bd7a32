package com.ralravo.picthink.business.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.pagerSlidingTabStrip.AdvancedPagerSlidingTabStrip;
import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.base.adapter.APSTSViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewCenterBtn;

  private View viewClockOutClose;

  private View viewClockInClose;

  private View viewCloseBillboard;

  private View viewWrapperAttentionStar;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so every view here must exist.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs_activity_main, "field 'mTabs'", AdvancedPagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_activity_main, "field 'mViewPager'", APSTSViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivCenterBtn, "field 'ivCenterBtn' and method 'onViewClicked'");
    target.ivCenterBtn = Utils.castView(view, R.id.ivCenterBtn, "field 'ivCenterBtn'", ImageView.class);
    viewCenterBtn = view;
    // The debouncing listener drops a second click arriving before the first is handled. Every
    // bound id routes to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCenterFragment = Utils.findRequiredViewAsType(source, R.id.rl_center_fragment, "field 'rlCenterFragment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clock_out_close, "method 'onViewClicked'");
    viewClockOutClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clock_in_close, "method 'onViewClicked'");
    viewClockInClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_billboard, "method 'onViewClicked'");
    viewCloseBillboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wrapper_attention_star, "method 'onViewClicked'");
    viewWrapperAttentionStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws. target is cleared first so the check holds afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mViewPager = null;
    target.ivCenterBtn = null;
    target.rlCenterFragment = null;

    viewCenterBtn.setOnClickListener(null);
    viewCenterBtn = null;
    viewClockOutClose.setOnClickListener(null);
    viewClockOutClose = null;
    viewClockInClose.setOnClickListener(null);
    viewClockInClose = null;
    viewCloseBillboard.setOnClickListener(null);
    viewCloseBillboard = null;
    viewWrapperAttentionStar.setOnClickListener(null);
    viewWrapperAttentionStar = null;
  }
}
