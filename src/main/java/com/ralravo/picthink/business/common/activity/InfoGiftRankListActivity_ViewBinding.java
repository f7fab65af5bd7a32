/*
 * Binds InfoGiftRankListActivity's list and its SpringView container to the layout and fails at
 * construction if either id is missing or has another type. unbind nulls both fields and throws if
 * called a second time. No click listeners are set, so nothing else needs cleanup.
 */
package com.ralravo.picthink.business.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;

public class InfoGiftRankListActivity_ViewBinding implements Unbinder {
  private InfoGiftRankListActivity target;

  public InfoGiftRankListActivity_ViewBinding(InfoGiftRankListActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
  }

  @Override
  public void unbind() {
    InfoGiftRankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.springView = null;
  }
}
