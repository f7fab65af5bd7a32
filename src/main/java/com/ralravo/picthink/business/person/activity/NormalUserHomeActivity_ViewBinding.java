/*
 * Binds NormalUserHomeActivity's view fields to the views in its layout and routes taps on the
 * personal-letter, follow and back views to its onViewClicked. The constructor looks up each view
 * by id, casts it to the field's type, and attaches a debouncing click listener to the three
 * clickable views; unbind later reverses all of it. The three clickable views are also held here
 * so their listeners can be removed, including the back view, which has no field on the activity.
 * Calling unbind twice throws.
 */
package com.ralravo.picthink.business.person.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.picthink.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NormalUserHomeActivity_ViewBinding implements Unbinder {
  private NormalUserHomeActivity target;

  private View tvPersonalLetterView;

  private View tvAttentionView;

  private View ivBackView;

  /**
   * Each required lookup fails with an error naming the described field or method when the id is
   * missing from source or the view has another type, so a layout change must keep these ids and
   * types.
   */
  public NormalUserHomeActivity_ViewBinding(final NormalUserHomeActivity target, View source) {
    this.target = target;

    // Reused for the three views that need both a field and a click listener.
    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.cirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
    target.cirBigAvatar = Utils.findRequiredViewAsType(source, R.id.cir_big_avatar, "field 'cirBigAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_tv_signature, "field 'tvTvSignature'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvBigNickname = Utils.findRequiredViewAsType(source, R.id.tv_big_nickname, "field 'tvBigNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_letter, "field 'tvPersonalLetter' and method 'onViewClicked'");
    target.tvPersonalLetter = Utils.castView(view, R.id.tv_personal_letter, "field 'tvPersonalLetter'", TextView.class);
    tvPersonalLetterView = view;
    // All three listeners pass the tapped view to the same onViewClicked, so that one handler must
    // tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    // The back view is found without a cast or a field; only its listener and the reference kept
    // below tie it to this binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NormalUserHomeActivity target = this.target;
    // A second unbind lands here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivBg = null;
    target.cirAvatar = null;
    target.cirBigAvatar = null;
    target.tvNickname = null;
    target.tvTvSignature = null;
    target.tvIdCard = null;
    target.tvBigNickname = null;
    target.tvPersonalLetter = null;
    target.tvFansCount = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvAttention = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.rlTitle = null;
    target.ivAttention = null;
    target.ivFinish = null;

    // The listeners capture target, so removing them keeps the views from holding on to the
    // activity after unbind.
    tvPersonalLetterView.setOnClickListener(null);
    tvPersonalLetterView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
