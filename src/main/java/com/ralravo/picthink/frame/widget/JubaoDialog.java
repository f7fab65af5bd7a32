/*
 * Builds the report dialog entirely in code: a centred title, then one tappable TextView per
 * reason, stacked in a vertical LinearLayout. The create factory is the only way to get one. A tap
 * passes the reason's position and its bean to the listener.
 */
package com.ralravo.picthink.frame.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.picthink.business.biz.bean.JubaoBean;
import com.ralravo.picthink.frame.utils.DensityUtils;

import java.util.List;

/**
 * The report reasons, one per line; a tap on one reports it with its index. The caller dismisses
 * the dialog once the report has been sent.
 */
public class JubaoDialog extends Dialog {

    public interface OnJubaoSelectListener {
        void onSelect(int index, JubaoBean jubao);
    }

    /**
     * Private, so every instance comes from create with its content already set.
     */
    private JubaoDialog(Context context) {
        super(context);
    }

    public static JubaoDialog create(Context context, final OnJubaoSelectListener listener, final List<JubaoBean> reasons) {
        JubaoDialog dialog = new JubaoDialog(context);
        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        // A single 14dp padding, converted to pixels, is used around the title and every reason.
        int padding = DensityUtils.dp2px(context, 14);
        TextView title = new TextView(context);
        title.setText("举报");
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, padding);
        items.addView(title);
        for (int i = 0; i < reasons.size(); i++) {
            // Copies the loop index into a final local, so each click listener captures its own
            // position.
            final int index = i;
            TextView item = new TextView(context);
            item.setText(reasons.get(i).getReason());
            item.setTextSize(15);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is read from the list at tap time, so a list changed after create
                    // can hand back a different reason for the same index.
                    listener.onSelect(index, reasons.get(index));
                }
            });
            // Items match the parent's width, so the whole row takes taps, not just its text.
            items.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(items);
        return dialog;
    }
}
