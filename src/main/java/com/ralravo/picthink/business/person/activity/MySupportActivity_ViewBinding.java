/*
 * Connects MySupportActivity to its layout. It finds the two tab labels, the two underline views
 * and the content container, stores them in the activity's fields, and sends debounced taps on
 * both labels to onViewClicked, which tells them apart by view id. The tappable views are also
 * held here so unbind can remove their listeners after nulling the activity's fields.
 */
package com.ralravo.picthink.business.person.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.picthink.R;

public class MySupportActivity_ViewBinding implements Unbinder {
  private MySupportActivity target;

  /**
   * Held only so unbind can clear the sponsor label's click listener; the activity's tvSponsor
   * field is nulled on its own.
   */
  private View sponsorView;
  private View attendView;

  public MySupportActivity_ViewBinding(final MySupportActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description, so activity_my_support must
    // contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.tv_sponsor, "field 'tvSponsor' and method 'onViewClicked'");
    target.tvSponsor = Utils.castView(view, R.id.tv_sponsor, "field 'tvSponsor'", TextView.class);
    sponsorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.tv_attend, "field 'tvAttend' and method 'onViewClicked'");
    target.tvAttend = Utils.castView(view, R.id.tv_attend, "field 'tvAttend'", TextView.class);
    attendView = view;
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
    MySupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind hits the IllegalStateException above instead of
    // touching views that were already released.
    this.target = null;

    target.tvSponsor = null;
    target.view1 = null;
    target.tvAttend = null;
    target.view2 = null;
    target.rlContent = null;

    sponsorView.setOnClickListener(null);
    sponsorView = null;
    attendView.setOnClickListener(null);
    attendView = null;
  }
}
