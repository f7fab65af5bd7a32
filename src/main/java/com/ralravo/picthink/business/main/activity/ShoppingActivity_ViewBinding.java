/*
 * Uses ButterKnife to bind ShoppingActivity's title-bar views, progress bar and WebView to its
 * fields by id. It routes taps on the three title-bar views to onViewClicked through debouncing
 * listeners. It keeps the clickable views so unbind can remove their listeners and clear every
 * bound field, after which the binding cannot be used again.
 */
package com.ralravo.picthink.business.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.picthink.R;

public class ShoppingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private ShoppingActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewNormalLeftImg;

  private View viewNormalTitle;

  private View viewNormalRightImg;

  public ShoppingActivity_ViewBinding(final ShoppingActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout has no view with the id.
    view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
    // Throws if the found view is not an ImageView.
    target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
    viewNormalLeftImg = view;
    // Debouncing drops a tap that arrives just after another one, so a double tap cannot call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal_title, "field 'tvNormalTitle' and method 'onViewClicked'");
    target.tvNormalTitle = Utils.castView(view, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    viewNormalTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg' and method 'onViewClicked'");
    target.ivNormalRightImg = Utils.castView(view, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", ImageView.class);
    viewNormalRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views have no click handling, so they are found and cast in one call.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.webShop = Utils.findRequiredViewAsType(source, R.id.web_shop, "field 'webShop'", WebView.class);
  }

  @Override
  public void unbind() {
    ShoppingActivity target = this.target;
    // Stops the bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNormalLeftImg = null;
    target.tvNormalTitle = null;
    target.ivNormalRightImg = null;
    target.rlTitle = null;
    target.pb = null;
    target.webShop = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    viewNormalLeftImg.setOnClickListener(null);
    viewNormalLeftImg = null;
    viewNormalTitle.setOnClickListener(null);
    viewNormalTitle = null;
    viewNormalRightImg.setOnClickListener(null);
    viewNormalRightImg = null;
  }
}
