/*
 * Binding happens in the constructor, through ButterKnife's required lookup, which throws when an
 * id is absent or its view has another type. The binding keeps the fragment until unbind.
 */
package com.ralravo.picthink.business.person.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;

/**
 * Assigns the two views looked up by id to the fragment's fields; unbind clears them again.
 */
public class StarRecommendFragment_ViewBinding implements Unbinder {
  private StarRecommendFragment target;

  public StarRecommendFragment_ViewBinding(StarRecommendFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
  }

  @Override
  public void unbind() {
    StarRecommendFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.springView = null;
  }
}
