/*
 * Builds its menu in code: the constructor fills a vertical white LinearLayout with four text rows
 * through addItem, and every row dismisses the popup before acting. Share opens a
 * ShareDialogFragment itself, while collect, report and cancel go back through ActionListener. The
 * setters change rows afterwards and read the stored type to keep report hidden unless it is info;
 * each recomputes report's visibility from its own argument alone, so the last of setOwner and
 * setShowActions decides it.
 */
package com.ralravo.picthink.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralravo.picthink.business.person.fragment.ShareDialogFragment;
import com.ralravo.picthink.frame.config.AppConfig;
import com.ralravo.picthink.frame.utils.DensityUtils;

/**
 * The menu of a detail screen, shown at the bottom: share, collect (or cancel the collection),
 * report, cancel. Report is offered for information ("info") that is not one's own.
 */
public class ActionPopupWindow extends PopupWindow {

    /**
     * Only onCollect must be implemented; report and cancel default to doing nothing.
     */
    public interface ActionListener {
        void onCollect();

        default void onReport() {
        }

        default void onCancel() {
        }
    }

    private final TextView collectView;
    private final TextView reportView;
    /**
     * Kept so the setters can reapply the rule that report exists only for info.
     */
    private final String type;

    public ActionPopupWindow(final Context context, final ActionListener listener, View anchor, final String id, final String title,
                             final String content, final String imageUrl, final String type) {
        // The final true makes the popup focusable, so it takes key events such as back.
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.type = type;
        LinearLayout items = (LinearLayout) getContentView();
        items.setOrientation(LinearLayout.VERTICAL);
        items.setBackgroundColor(Color.WHITE);
        // Transparent, so only the white rows show; giving a PopupWindow a background also lets it
        // close when touched outside.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addItem(context, items, "分享").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ShareDialogFragment share = new ShareDialogFragment();
                // The link is the API base URL, then page/, then type and id with no separator:
                // type info and id 42 give base + page/info42.
                share.setShareInfo(AppConfig.getApiBaseUrl(context) + "page/" + type + id, title, content, imageUrl, type);
                // Casts context to FragmentActivity; any other context throws on this tap.
                share.show(((FragmentActivity) context).getSupportFragmentManager(), "share");
            }
        });
        collectView = addItem(context, items, "收藏");
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCollect();
            }
        });
        reportView = addItem(context, items, "举报");
        // Initial rule before any setter: shown for info, hidden otherwise; calling equals on the
        // literal keeps a null type from throwing.
        reportView.setVisibility("info".equals(type) ? View.VISIBLE : View.GONE);
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onReport();
            }
        });
        addItem(context, items, "取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCancel();
            }
        });
    }

    /**
     * Shared row builder: 14 dp padding on all sides, centred 16 sp text, full width; rows appear
     * in the order they are added.
     */
    private static TextView addItem(Context context, LinearLayout items, String label) {
        int padding = DensityUtils.dp2px(context, 14);
        TextView item = new TextView(context);
        item.setText(label);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding, padding, padding, padding);
        items.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return item;
    }

    /**
     * Only the label changes; a tap still calls onCollect, which must itself decide between
     * collecting and cancelling.
     */
    public void setCollected(boolean collected) {
        collectView.setText(collected ? "取消收藏" : "收藏");
    }

    /**
     * One's own content is not reported.
     */
    public void setOwner(boolean owner) {
        // Example: owner false with type info shows report; owner true, or any other type, hides
        // it.
        reportView.setVisibility(!owner && "info".equals(type) ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides collect and report, leaving share and cancel.
     */
    public void setShowActions(boolean show) {
        collectView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Owner is not stored, so setShowActions(true) after setOwner(true) shows report again for
        // info; false hides it for every type.
        reportView.setVisibility(show && "info".equals(type) ? View.VISIBLE : View.GONE);
    }
}
