/*
 * Wires fifteen fields of ImagesDetailActivity to the views of its layout and sends clicks on five
 * of them to the activity's single onViewClicked method: the two title bar images, tv1, tv2 and
 * the comment EditText. Each lookup throws if the id is missing from the inflated view or the view
 * has the wrong type, so the layout and these ids must stay in step. The five clickable views are
 * also kept in this object so unbind can later remove their listeners; unbind runs once and nulls
 * every bound field on the activity.
 */
package com.ralravo.picthink.business.common.activity;

import android.support.v4.view.ViewPager;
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

public class ImagesDetailActivity_ViewBinding implements Unbinder {
  private ImagesDetailActivity target;

  /**
   * These five mirror the clickable views only for cleanup; the other ten bound views get no
   * listener and are not stored here.
   */
  private View ivNormalLeftImg;
  private View ivNormalRightImg;
  private View tv1;
  private View tv2;
  private View etComment;

  public ImagesDetailActivity_ViewBinding(final ImagesDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first as a plain View, then cast into the target
    // field and given its listener.
    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
    target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
    ivNormalLeftImg = view;
    // The listener passes the clicked view to onViewClicked, so the activity tells the five
    // sources apart by id; debouncing drops repeated rapid clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg' and method 'onViewClicked'");
    target.ivNormalRightImg = Utils.castView(view, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", ImageView.class);
    ivNormalRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment field gets a click listener like the buttons, so taps on it also reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onViewClicked'");
    target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", EditText.class);
    etComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottomContain = Utils.findRequiredViewAsType(source, R.id.rl_bottom_contain, "field 'rlBottomContain'", RelativeLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.vpWelcomePic = Utils.findRequiredViewAsType(source, R.id.vp_welcome_pic, "field 'vpWelcomePic'", ViewPager.class);
    target.llDots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'llDots'", LinearLayout.class);
    target.rlShowBigPic = Utils.findRequiredViewAsType(source, R.id.rl_show_big_pic, "field 'rlShowBigPic'", RelativeLayout.class);
    target.llCommentInput = Utils.findRequiredViewAsType(source, R.id.ll_comment_input, "field 'llCommentInput'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImagesDetailActivity target = this.target;
    // Setting this.target to null right after the check makes any later call throw, so the
    // listener fields below are never dereferenced after being cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.springView = null;
    target.ivNormalLeftImg = null;
    target.tvNormalTitle = null;
    target.ivNormalRightImg = null;
    target.rlTitle = null;
    target.tv1 = null;
    target.tv2 = null;
    target.etComment = null;
    target.rlBottomContain = null;
    target.rlContainer = null;
    target.vpWelcomePic = null;
    target.llDots = null;
    target.rlShowBigPic = null;
    target.llCommentInput = null;

    // Removing the listeners drops the anonymous listeners and, through them, the captured
    // activity, so clicks after unbind no longer reach it.
    ivNormalLeftImg.setOnClickListener(null);
    ivNormalLeftImg = null;
    ivNormalRightImg.setOnClickListener(null);
    ivNormalRightImg = null;
    tv1.setOnClickListener(null);
    tv1 = null;
    tv2.setOnClickListener(null);
    tv2 = null;
    etComment.setOnClickListener(null);
    etComment = null;
  }
}
