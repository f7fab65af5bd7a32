/*
 * Connects SupportDetailActivity's view fields to its layout and its clicks to onViewClicked, and
 * unbind undoes both. The constructor looks up each id in source, checks the view's type and
 * stores it on target. The five clickable views are also kept here so that unbind can remove their
 * listeners. A binding serves one bind and one unbind, since a second unbind throws.
 */
package com.ralravo.picthink.business.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;

/**
 * Binds fourteen fields on SupportDetailActivity; five views send their clicks to onViewClicked.
 */
public class SupportDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private SupportDetailActivity target;
  /**
   * Kept only so unbind can clear this view's click listener; the next four fields serve the same
   * purpose.
   */
  private View ivNormalLeftImgView;
  private View ivNormalRightImgView;
  private View tv1View;
  private View tv2View;
  private View tvIWantSupportView;

  public SupportDetailActivity_ViewBinding(final SupportDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, and
    // castView fails when the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
    target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
    ivNormalLeftImgView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views call the same method, so the view passed in is what tells them apart.
        target.onViewClicked(p0);
      }
    });
    // A view without a click handler is found and type-checked in one step.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg' and method 'onViewClicked'");
    target.ivNormalRightImg = Utils.castView(view, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", ImageView.class);
    ivNormalRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_i_want_support, "field 'tvIWantSupport' and method 'onViewClicked'");
    target.tvIWantSupport = Utils.castView(view, R.id.tv_i_want_support, "field 'tvIWantSupport'", TextView.class);
    tvIWantSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottomContain = Utils.findRequiredViewAsType(source, R.id.rl_bottom_contain, "field 'rlBottomContain'", RelativeLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.llCommentInput = Utils.findRequiredViewAsType(source, R.id.ll_comment_input, "field 'llCommentInput'", LinearLayout.class);
    target.rlBottomContain2 = Utils.findRequiredViewAsType(source, R.id.rl_bottom_contain2, "field 'rlBottomContain2'", RelativeLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
  }

  @Override
  public void unbind() {
    SupportDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its views after unbind.
    target.ivNormalLeftImg = null;
    target.tvNormalTitle = null;
    target.ivNormalRightImg = null;
    target.rlTitle = null;
    target.rvContent = null;
    target.springView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvIWantSupport = null;
    target.rlBottomContain = null;
    target.rlContainer = null;
    target.llCommentInput = null;
    target.rlBottomContain2 = null;
    target.etComment = null;

    // Removing the listeners drops their references back to the activity, so the views no longer
    // point to it.
    ivNormalLeftImgView.setOnClickListener(null);
    ivNormalLeftImgView = null;
    ivNormalRightImgView.setOnClickListener(null);
    ivNormalRightImgView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tvIWantSupportView.setOnClickListener(null);
    tvIWantSupportView = null;
  }
}
