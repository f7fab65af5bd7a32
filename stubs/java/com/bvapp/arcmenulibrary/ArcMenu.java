/*
 * Stand-in for the ArcMenu library (com.bvapp.arcmenulibrary), which no registry serves: a round
 * button in the bottom right corner that opens and closes a quarter-circle fan of items (from
 * straight up to straight left). An item click runs its listener and closes the fan. Only the
 * members the app calls.
 */
package com.bvapp.arcmenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bvapp.arcmenulibrary.widget.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class ArcMenu extends FrameLayout {

    public static final int INTERPOLATOR_ACCELERATE_DECELERATE = 3864;

    private final FloatingActionButton button;
    private final List<View> items = new ArrayList<>();
    private boolean open;
    private boolean tooltip = true;
    private int childSize;
    private int durationIn = 300;
    private int durationOut = 300;
    private int interpolatorIn;
    private int interpolatorOut;

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new FloatingActionButton(context);
        childSize = button.getIntrinsicHeight();
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setIcon(int resId) {
        button.setIcon(resId);
    }

    public void setColorNormal(int color) {
        button.setBackgroundColor(color);
    }

    public void setIconSize(int iconSize) {
        button.setIconSize(iconSize);
    }

    /**
     * The size in px of the items added after this call.
     */
    public void setChildSize(int childSize) {
        this.childSize = childSize;
    }

    /**
     * Whether an item shows its label when long pressed.
     */
    public void showTooltip(boolean showTooltip) {
        tooltip = showTooltip;
    }

    /**
     * Open and close durations in ms and their interpolators; the two anim kinds are not used:
     * the items always move out from the button.
     */
    public void setAnim(int durationIn, int durationOut, int animIn, int animOut,
                        int interpolatorIn, int interpolatorOut) {
        this.durationIn = durationIn;
        this.durationOut = durationOut;
        this.interpolatorIn = interpolatorIn;
        this.interpolatorOut = interpolatorOut;
    }

    /**
     * Removes every item.
     */
    public void removeAllItems() {
        for (View item : items) {
            removeView(item);
        }
        items.clear();
        open = false;
    }

    /**
     * Adds an item to the fan, with its label and click listener.
     */
    public void addItem(View item, final String label, final OnClickListener listener) {
        item.setContentDescription(label);
        item.setVisibility(INVISIBLE);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
                listener.onClick(v);
            }
        });
        item.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (tooltip) {
                    Toast.makeText(getContext(), label, Toast.LENGTH_SHORT).show();
                }
                return tooltip;
            }
        });
        addView(item, 0, new LayoutParams(childSize, childSize, Gravity.BOTTOM | Gravity.END));
        items.add(item);
        // Spreads the items over the quarter circle around the button's centre.
        int radius = childSize * 2;
        int centre = button.getIntrinsicHeight() / 2;
        for (int i = 0; i < items.size(); i++) {
            double angle = items.size() == 1 ? 0 : Math.PI / 2 * i / (items.size() - 1);
            LayoutParams params = (LayoutParams) items.get(i).getLayoutParams();
            params.rightMargin = centre + (int) (radius * Math.sin(angle)) - params.width / 2;
            params.bottomMargin = centre + (int) (radius * Math.cos(angle)) - params.height / 2;
        }
        requestLayout();
    }

    private void toggle() {
        open = !open;
        for (final View item : items) {
            LayoutParams params = (LayoutParams) item.getLayoutParams();
            float dx = params.rightMargin + params.width / 2 - button.getIntrinsicHeight() / 2;
            float dy = params.bottomMargin + params.height / 2 - button.getIntrinsicHeight() / 2;
            item.animate().cancel();
            if (open) {
                item.setTranslationX(dx);
                item.setTranslationY(dy);
                item.setVisibility(VISIBLE);
                item.animate().translationX(0).translationY(0).setDuration(durationIn)
                        .setInterpolator(interpolator(interpolatorIn));
            } else {
                item.animate().translationX(dx).translationY(dy).setDuration(durationOut)
                        .setInterpolator(interpolator(interpolatorOut)).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                item.setVisibility(INVISIBLE);
                            }
                        });
            }
        }
    }

    private Interpolator interpolator(int kind) {
        return kind == INTERPOLATOR_ACCELERATE_DECELERATE
                ? new AccelerateDecelerateInterpolator() : new LinearInterpolator();
    }
}
