/*
 * Connects MyPublishActivity to its layout. The constructor finds each required view under source,
 * stores it in the activity's fields, and routes taps on the two text tabs to the activity's
 * onViewClicked through debouncing listeners. The two tappable views are also kept in this
 * object's own fields, so unbind can still detach their listeners after it has cleared the
 * activity's references. Each binding can be unbound once; a second unbind throws.
 */
package com.ralravo.picthink.business.person.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.picthink.R;

public class MyPublishActivity_ViewBinding implements Unbinder {
  private MyPublishActivity target;

  /**
   * Kept here only so unbind can remove the click listener from the same view whose activity field
   * it has already nulled.
   */
  private View infoView;
  private View imagesView;

  public MyPublishActivity_ViewBinding(final MyPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method from this description, when the layout
    // has no view with this id. Every id used in this constructor must therefore exist in the
    // activity's layout.
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.tv_images, "field 'tvImages' and method 'onViewClicked'");
    target.tvImages = Utils.castView(view, R.id.tv_images, "field 'tvImages'", TextView.class);
    imagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated unbind fail at the check above
    // instead of running a second time.
    this.target = null;

    target.tvInfo = null;
    target.view1 = null;
    target.tvImages = null;
    target.view2 = null;
    target.rlContent = null;

    infoView.setOnClickListener(null);
    infoView = null;
    imagesView.setOnClickListener(null);
    imagesView = null;
  }
}
