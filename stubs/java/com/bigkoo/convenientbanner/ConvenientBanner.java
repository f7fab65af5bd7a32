/*
 * Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), which no registry
 * serves with the support library: a strip of pages made by a c.a_2 creator from a data list,
 * paged one at a time, with indicator dots, item clicks reported by position and a timer that
 * turns the pages between a() (start) and b() (stop). Only the members the app calls, under the
 * names it calls them by.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.c.a_2;
import com.bigkoo.convenientbanner.c.b;
import com.bigkoo.convenientbanner.d.c_2;

import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT
    }

    private static final long TURNING_TIME = 4000;

    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final LinearLayout indicator;
    private int[] indicatorIds;
    private List<T> data;
    private a_2 creator;
    private com.bigkoo.convenientbanner.d.b itemClickListener;
    private c_2 pageChangeListener;
    private int current;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (data != null && data.size() > 1) {
                pager.smoothScrollToPosition((current + 1) % data.size());
            }
            postDelayed(this, TURNING_TIME);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new PageAdapter());
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION && position != current) {
                        current = position;
                        updateIndicator();
                        if (pageChangeListener != null) {
                            pageChangeListener.a(position);
                        }
                    }
                }
                if (pageChangeListener != null) {
                    pageChangeListener.a(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (pageChangeListener != null) {
                    pageChangeListener.a(recyclerView, dx, dy);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(indicator, params);
    }

    /**
     * Sets the indicator dots: ids[0] for the other pages, ids[1] for the current one.
     */
    public ConvenientBanner<T> a(int[] ids) {
        indicatorIds = ids;
        updateIndicator();
        return this;
    }

    /**
     * Shows or hides the indicator dots.
     */
    public ConvenientBanner<T> a(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * Sets the pages: one holder from the creator for each item of data.
     */
    public ConvenientBanner<T> a(a_2 creator, List<T> data) {
        this.creator = creator;
        this.data = data;
        current = 0;
        pager.getAdapter().notifyDataSetChanged();
        pager.scrollToPosition(0);
        updateIndicator();
        return this;
    }

    public ConvenientBanner<T> a(com.bigkoo.convenientbanner.d.b listener) {
        itemClickListener = listener;
        return this;
    }

    public ConvenientBanner<T> a(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.addRule(CENTER_HORIZONTAL, 0);
        params.addRule(ALIGN_PARENT_RIGHT);
        indicator.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> a(c_2 listener) {
        pageChangeListener = listener;
        return this;
    }

    /**
     * Starts turning the pages on a timer.
     */
    public ConvenientBanner<T> a() {
        removeCallbacks(turn);
        postDelayed(turn, TURNING_TIME);
        return this;
    }

    /**
     * Stops turning the pages.
     */
    public void b() {
        removeCallbacks(turn);
    }

    private void updateIndicator() {
        indicator.removeAllViews();
        if (indicatorIds == null || data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 5, 5, 5);
            dot.setImageResource(indicatorIds[i == current ? 1 : 0]);
            indicator.addView(dot);
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<b> {

        @Override
        public b onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.a(), parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return creator.a(view);
        }

        @Override
        public void onBindViewHolder(b holder, final int position) {
            holder.a(data.get(position));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.a(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }
    }
}
