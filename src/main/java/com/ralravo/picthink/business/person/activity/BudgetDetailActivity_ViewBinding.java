/*
 * Butter Knife binding that assigns BudgetDetailActivity's tab bar and pager from the source view
 * by id, and clears both in unbind. A second unbind throws IllegalStateException, since target is
 * nulled the first time.
 */
package com.ralravo.picthink.business.person.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.ralravo.picthink.R;

public class BudgetDetailActivity_ViewBinding implements Unbinder {
  private BudgetDetailActivity target;

  public BudgetDetailActivity_ViewBinding(BudgetDetailActivity target, View source) {
    this.target = target;

    target.tlTab = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BudgetDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTab = null;
    target.viewPager = null;
  }
}
