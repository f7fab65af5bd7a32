/*
 * Static show builds a Dialog whose content is a vertical list of TextViews, one per label, placed
 * at the bottom of the window; the static current field holds the open sheet so a new show or
 * dismissDialog closes it first. A tap reports the row's index to the listener and does not itself
 * close the sheet.
 */
package com.ralravo.picthink.frame.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.frame.utils.DensityUtils;

/**
 * A column of choices at the bottom of the screen; a tap on one reports its index. One sheet shows
 * at a time.
 */
public class ActionSheetDialog extends Dialog {
    /**
     * A sheet closed by back or an outside tap stays referenced here, with its context, until the
     * next show or dismissDialog.
     */
    private static ActionSheetDialog current;
    private final LinearLayout items;

    private ActionSheetDialog(Context context, final OnActionSheetListener listener, String[] labels) {
        super(context);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp2px(context, 14);
        for (int i = 0; i < labels.length; i++) {
            // Captured per row so each listener reports its own position: labels[0] reports 0.
            final int which = i;
            TextView item = new TextView(context);
            item.setText(labels[i]);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(which);
                }
            });
            items.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setContentView(items);
        // Gravity on the window places the sheet at the bottom of the screen instead of the
        // centre.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public static ActionSheetDialog show(Context context, OnActionSheetListener listener, String[] labels) {
        // Closing any earlier sheet first keeps at most one of these on screen.
        dismissDialog();
        current = new ActionSheetDialog(context, listener, labels);
        current.show();
        return current;
    }

    public static void dismissDialog() {
        if (current != null) {
            current.dismiss();
            // Cleared so a repeated call finds nothing and does nothing.
            current = null;
        }
    }

    /**
     * Colours the choices in order, one colour resource each.
     */
    public void setColors(int[] colorRes) {
        // Stops at the shorter of the colours and the rows: two colours over three rows leave the
        // third unchanged, and surplus colours are ignored.
        for (int i = 0; i < colorRes.length && i < items.getChildCount(); i++) {
            ((TextView) items.getChildAt(i)).setTextColor(getContext().getResources().getColor(colorRes[i]));
        }
    }

    /**
     * which is the zero-based index into the labels array passed to show.
     */
    public interface OnActionSheetListener {
        void onItemClick(int which);
    }
}
