/*
 * Watches a RecyclerView's scroll and calls onLoadMore when a forward scroll leaves the last item
 * visible.
 */
package com.ralravo.picthink.frame.base.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when a list scrolls so that its last item shows.
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The list must use a LinearLayoutManager or a subclass, or the cast throws.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 20 items, a scroll with dy 5 and last visible index 19 fires. A scroll back up does
        // not. Every such event fires, so onLoadMore must ignore repeated calls while a load runs.
        if ((dx > 0 || dy > 0) && manager.findLastVisibleItemPosition() == manager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
