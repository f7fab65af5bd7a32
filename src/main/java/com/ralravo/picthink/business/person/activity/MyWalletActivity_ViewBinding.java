/*
 * Connects MyWalletActivity to its layout. It looks up the charge and income labels, their
 * underline views and the content container, assigns them to the activity, and forwards debounced
 * taps on both labels to onViewClicked. The two labels are kept here too, so unbind can drop their
 * listeners once it has cleared the activity's fields and its own target reference.
 */
package com.ralravo.picthink.business.person.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.picthink.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Held so unbind can take the listener off the charge label after the activity's tvCharge has
   * been set to null.
   */
  private View chargeView;
  private View incomeView;

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if activity_my_wallet lacks the id, so every
    // bound id must exist in that layout.
    view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
    target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    incomeView = view;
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
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets turns a second unbind into an IllegalStateException
    // rather than a repeated release.
    this.target = null;

    target.tvCharge = null;
    target.view1 = null;
    target.tvIncome = null;
    target.view2 = null;
    target.rlContent = null;

    chargeView.setOnClickListener(null);
    chargeView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
  }
}
