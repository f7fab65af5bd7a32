/*
 * Connects IdentificationActivity's @BindView fields to views in the inflated layout and routes
 * clicks on both labels to onViewClicked. The constructor looks up each required view by id, casts
 * it and stores it on the target. For the two clickable labels it also keeps the view here and
 * installs a debouncing listener. unbind reverses this once: it clears the target's fields and
 * removes both listeners.
 */
package com.ralravo.picthink.business.common.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.picthink.R;

public class IdentificationActivity_ViewBinding implements Unbinder {
  private IdentificationActivity target;

  /**
   * Held only so unbind can detach the listeners, which capture the activity through the final
   * target parameter.
   */
  private View stationView;
  private View anchorView;

  public IdentificationActivity_ViewBinding(final IdentificationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_station_identification, "field 'tvStationIdentification' and method 'onViewClicked'");
    target.tvStationIdentification = Utils.castView(view, R.id.tv_station_identification, "field 'tvStationIdentification'", TextView.class);
    stationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.tv_anchor_identification, "field 'tvAnchorIdentification' and method 'onViewClicked'");
    target.tvAnchorIdentification = Utils.castView(view, R.id.tv_anchor_identification, "field 'tvAnchorIdentification'", TextView.class);
    anchorView = view;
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
    IdentificationActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of reaching the
    // nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStationIdentification = null;
    target.view1 = null;
    target.tvAnchorIdentification = null;
    target.view2 = null;
    target.rlContent = null;

    stationView.setOnClickListener(null);
    stationView = null;
    anchorView.setOnClickListener(null);
    anchorView = null;
  }
}
