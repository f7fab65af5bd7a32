/*
 * Connects HtmlActivity's annotated view fields and click handler to the inflated layout, and
 * later disconnects them. The constructor finds each id in source, casts the view to the field's
 * type and stores it on the activity. The two toolbar images also get click listeners that forward
 * to onViewClicked. Those two views are kept in fields so that unbind can remove their listeners
 * after it nulls every activity field.
 */
package com.ralravo.picthink.frame.html;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.widget.CommonWebView;

public class HtmlActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second call to unbind fails.
   */
  private HtmlActivity target;

  private View leftImgView;

  private View rightImgView;

  public HtmlActivity_ViewBinding(final HtmlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so whichever toolbar layout getToolbarLayout
    // chose must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
    target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
    leftImgView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNormalLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_normal_left_txt, "field 'tvNormalLeftTxt'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg' and method 'onViewClicked'");
    target.ivNormalRightImg = Utils.castView(view, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", ImageView.class);
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNormalRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_normal_right_txt, "field 'tvNormalRightTxt'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.rlNormalToolbar = Utils.findRequiredViewAsType(source, R.id.rl_normal_toolbar, "field 'rlNormalToolbar'", RelativeLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", CommonWebView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webviewContent'", FrameLayout.class);
    target.linHtmlActivityFooter = Utils.findRequiredViewAsType(source, R.id.lin_html_activity_footer, "field 'linHtmlActivityFooter'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HtmlActivity target = this.target;
    // Throws when the bindings were already cleared, rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNormalLeftImg = null;
    target.tvNormalLeftTxt = null;
    target.rlLeft = null;
    target.tvNormalTitle = null;
    target.ivNormalRightImg = null;
    target.tvNormalRightTxt = null;
    target.rlRight = null;
    target.rlNormalToolbar = null;
    target.rlHeader = null;
    target.web = null;
    target.springView = null;
    target.webviewContent = null;
    target.linHtmlActivityFooter = null;
    target.rlContent = null;

    // The listeners are removed so the views no longer hold references back to the activity.
    leftImgView.setOnClickListener(null);
    leftImgView = null;
    rightImgView.setOnClickListener(null);
    rightImgView = null;
  }
}
