/*
 * Stand-in for the ArcMenu library's FloatingActionButton (com.bvapp.arcmenulibrary), which no
 * registry serves: a round button with an icon. Sizes are diameters in dp. Only the members the
 * app calls.
 */
package com.bvapp.arcmenulibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

public class FloatingActionButton extends ImageView {

    /**
     * Normal size.
     */
    public static final int SIZE_NORMAL = 56;
    /**
     * Mini size.
     */
    public static final int SIZE_MINI = 40;

    private final GradientDrawable circle = new GradientDrawable();
    private int size = SIZE_NORMAL;
    private int iconSize = 24;

    public FloatingActionButton(Context context) {
        super(context);
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.GRAY);
        setBackground(circle);
        setScaleType(ScaleType.FIT_CENTER);
        updatePadding();
    }

    public void setSize(int size) {
        this.size = size;
        updatePadding();
        requestLayout();
    }

    public void setIcon(int resId) {
        setImageResource(resId);
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
        updatePadding();
    }

    @Override
    public void setBackgroundColor(int color) {
        circle.setColor(color);
        invalidate();
    }

    /**
     * The button's diameter in px.
     */
    public int getIntrinsicHeight() {
        return px(size);
    }

    private void updatePadding() {
        int padding = Math.max(0, px(size - iconSize) / 2);
        setPadding(padding, padding, padding, padding);
    }

    private int px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getIntrinsicHeight(), getIntrinsicHeight());
    }
}
