package com.ralravo.picthink.frame.widget;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

import com.ralravo.picthink.R;

/**
 * A question with two buttons (R.layout.dialog_tip by default): tv_title, tv_content, tv_cancel
 * and tv_confirm. Either button closes it and tells the listener which one was tapped. A dialog
 * that is not cancelable has no cancel button and ignores back.
 */
public class ConfirmDialog {

    public interface ConfirmListener {
        void onConfirm(boolean confirm);
    }

    public static void show(Context context, String title, String content, ConfirmListener listener) {
        show(context, title, content, true, R.layout.dialog_tip, R.style.ActivityDialogNoAnim, 0, listener);
    }

    public static void show(Context context, String title, String content, boolean cancelable, int layoutId, int styleId,
                              int animationStyle, ConfirmListener listener) {
        show(context, title, content, cancelable, layoutId, styleId, animationStyle, listener, null, null);
    }

    /**
     * animationStyle 0 keeps the style's window animations; null button texts keep the layout's.
     */
    public static void show(Context context, String title, String content, boolean cancelable, int layoutId, int styleId,
                              int animationStyle, final ConfirmListener listener, String cancelText, String confirmText) {
        final AppCompatDialog dialog = new AppCompatDialog(context, styleId);
        dialog.setContentView(layoutId);
        dialog.setCancelable(cancelable);
        if (animationStyle != 0) {
            dialog.getWindow().setWindowAnimations(animationStyle);
        }
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        if (cancelText != null) {
            cancel.setText(cancelText);
        }
        if (confirmText != null) {
            confirm.setText(confirmText);
        }
        cancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirm(false);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirm(true);
            }
        });
        dialog.show();
    }
}
