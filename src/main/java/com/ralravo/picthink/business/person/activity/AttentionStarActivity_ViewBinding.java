/*
 * Butter Knife view binding for AttentionStarActivity. The constructor finds each bound view in
 * the source view by id and assigns it to the activity's field. It also wires the enter button's
 * click to onViewClicked, and unbind clears those fields and the listener. A required lookup
 * throws, naming the field, if the id is missing or the view has another type.
 */
package com.ralravo.picthink.business.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;

public class AttentionStarActivity_ViewBinding implements Unbinder {
  private AttentionStarActivity target;

  private View tvEnterAppView;

  public AttentionStarActivity_ViewBinding(final AttentionStarActivity target, View source) {
    this.target = target;

    View view;
    target.rvMyAttention = Utils.findRequiredViewAsType(source, R.id.rv_my_attention, "field 'rvMyAttention'", RecyclerView.class);
    target.llMyAttention = Utils.findRequiredViewAsType(source, R.id.ll_my_attention, "field 'llMyAttention'", LinearLayout.class);
    target.rvAllStar = Utils.findRequiredViewAsType(source, R.id.rv_all_star, "field 'rvAllStar'", RecyclerView.class);
    // The enter button view is kept so unbind can remove its listener. DebouncingOnClickListener
    // ignores repeated clicks in quick succession, so a double tap runs onViewClicked once.
    view = Utils.findRequiredView(source, R.id.tv_enter_app, "field 'tvEnterApp' and method 'onViewClicked'");
    target.tvEnterApp = Utils.castView(view, R.id.tv_enter_app, "field 'tvEnterApp'", TextView.class);
    tvEnterAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    target.llEnterApp = Utils.findRequiredViewAsType(source, R.id.ll_enter_app, "field 'llEnterApp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttentionStarActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyAttention = null;
    target.llMyAttention = null;
    target.rvAllStar = null;
    target.tvEnterApp = null;
    target.tv1 = null;
    target.tv2 = null;
    target.springView = null;
    target.llEnterApp = null;

    tvEnterAppView.setOnClickListener(null);
    tvEnterAppView = null;
  }
}
