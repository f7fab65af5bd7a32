/*
 * Looks up the three views by id in the inflated layout and stores them in the fragment's list,
 * balance and charge fields; findRequiredViewAsType fails if any of them is missing or has another
 * type. unbind clears all three fields and drops the target, so calling unbind a second time
 * throws IllegalStateException.
 */
package com.ralravo.picthink.business.person.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.picthink.R;

public class MyWalletChargeFragment_ViewBinding implements Unbinder {
  private MyWalletChargeFragment target;

  public MyWalletChargeFragment_ViewBinding(MyWalletChargeFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWalletChargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tvBalance = null;
    target.tvCharge = null;
  }
}
