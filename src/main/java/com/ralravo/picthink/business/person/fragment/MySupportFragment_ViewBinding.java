/*
 * Looks up the two views by id in the inflated layout and stores them in the fragment's
 * RecyclerView and SpringView fields; findRequiredViewAsType fails if either view is missing or
 * has another type. unbind clears those fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ralravo.picthink.business.person.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;

public class MySupportFragment_ViewBinding implements Unbinder {
  private MySupportFragment target;

  public MySupportFragment_ViewBinding(MySupportFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
  }

  @Override
  public void unbind() {
    MySupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.springView = null;
  }
}
