/*
 * Connects FindFragment's view fields to the inflated layout and routes the two icon clicks to
 * onViewClicked, and unbind undoes both. The fragment's view fields stay null until the
 * constructor runs and return to null after unbind, so fragment code that reads them outside that
 * window has to check, as scrollToTopAndRefresh does for rvContent.
 */
package com.ralravo.picthink.business.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;

public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners after the fragment
     * fields are cleared.
     */
    private View leftImgView;
    private View rightImgView;

    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is absent from the layout; the description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
        target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
        leftImgView = view;
        // ButterKnife's debouncing listener ignores rapid repeated clicks, so a fast double tap
        // starts one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg' and method 'onViewClicked'");
        target.ivNormalRightImg = Utils.castView(view, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", ImageView.class);
        rightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
        target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
    }

    @Override
    public void unbind() {
        FindFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNormalLeftImg = null;
        target.tvNormalTitle = null;
        target.ivNormalRightImg = null;
        target.rlTitle = null;
        target.rvContent = null;
        target.springView = null;
        target.ivRedDot = null;

        leftImgView.setOnClickListener(null);
        leftImgView = null;
        rightImgView.setOnClickListener(null);
        rightImgView = null;
    }
}
