/*
 * Connects BudgetDetailFragment's rvContent and springView fields to the views with ids rv_content
 * and spring_view under the given root, and clears them on unbind. unbind works only once: it
 * nulls target first, so a second call throws IllegalStateException.
 */
package com.ralravo.picthink.business.person.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;

public class BudgetDetailFragment_ViewBinding implements Unbinder {
  private BudgetDetailFragment target;

  public BudgetDetailFragment_ViewBinding(BudgetDetailFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
  }

  @Override
  public void unbind() {
    BudgetDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.springView = null;
  }
}
