/*
 * Places RecyclerView items in rows like wrapped text. Each layout pass scraps all children, then
 * measures every item in position order and puts it right after the previous one. An item that
 * would cross the right padding edge starts a new row below the tallest item of the current row.
 */
package com.ralravo.picthink.frame.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：条目从左到右排，排不下就换行
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * When true, RecyclerView measures itself from the laid-out children, so a wrap_content list
     * takes the height of its rows.
     */
    private final boolean autoMeasure;

    public FlowLayoutManager(Context context, boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Detaching and scrapping first lets each pass rebuild the layout from position 0, and the
        // recycler can hand the same views back.
        detachAndScrapAttachedViews(recycler);
        // Right edge for items: the view width minus the right padding.
        int width = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Wraps only when the item overflows and the row already holds something, so an item
            // wider than the space still gets a row of its own. Example: width 300, left 250, w 80
            // gives 330 > 300, so left goes back to the padding and top moves down by the row's
            // height.
            if (left + w > width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            left += w;
            // A row is as tall as its tallest item, margins included, so the next row clears every
            // item above it.
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
