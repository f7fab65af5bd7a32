/*
 * Stand-in for the SpringView library (com.liaoinstan.springview), which no registry serves:
 * a layout around one scrolling child. Pulling down at the top (header enabled) calls the
 * listener's onRefresh(); pulling up at the end (footer enabled) calls its onLoadmore().
 * The header or footer view shows until onFinishFreshAndLoad() ends the refresh or load.
 * callFresh() starts a refresh from code. Only the members the app calls.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    /**
     * onRefresh() refreshes, onLoadmore() loads more.
     */
    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private View content;
    private View header;
    private View footer;
    private boolean enableHeader = true;
    private boolean enableFooter = true;
    private OnFreshListener listener;
    private boolean busy;
    private float downY;
    // 1 while pulling down at the top, -1 while pulling up at the end.
    private int pull;
    private final int touchSlop;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setHeader(View header) {
        removeView(this.header);
        this.header = header;
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        header.setVisibility(GONE);
    }

    public void setFooter(View footer) {
        removeView(this.footer);
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        footer.setVisibility(GONE);
    }

    public void setEnableHeader(boolean enable) {
        enableHeader = enable;
    }

    public void setEnableFooter(boolean enable) {
        enableFooter = enable;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the running refresh or load.
     */
    public void onFinishFreshAndLoad() {
        busy = false;
        show(header, false);
        show(footer, false);
    }

    /**
     * Starts a refresh from code.
     */
    public void callFresh() {
        busy = true;
        show(header, true);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private int pullOf(float dy) {
        if (busy || content == null) {
            return 0;
        }
        if (dy > touchSlop && enableHeader && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && enableFooter && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = pullOf(ev.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = pullOf(ev.getY() - downY);
                }
                if (pull != 0) {
                    content.setTranslationY((ev.getY() - downY) / 3);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull > 0) {
                    callFresh();
                } else if (pull < 0) {
                    busy = true;
                    show(footer, true);
                    if (listener != null) {
                        listener.onLoadmore();
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                pull = 0;
                break;
        }
        return true;
    }
}
