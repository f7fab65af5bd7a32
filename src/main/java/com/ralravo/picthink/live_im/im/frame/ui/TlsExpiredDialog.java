/*
 * A DialogFragment that shows a caller's message in an AlertDialog with one 确定 button wired to the
 * caller's listener.
 */
package com.ralravo.picthink.live_im.im.frame.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * Tells that the IM signature expired; its button goes on to signing in again.
 */
public class TlsExpiredDialog extends DialogFragment {
    private String message;
    private DialogInterface.OnClickListener listener;

    /**
     * Stores the message and listener before show so that onCreateDialog can build from them.
     * Turning cancelable off means only the button closes it.
     */
    public void show(String message, FragmentManager manager, DialogInterface.OnClickListener listener) {
        this.message = message;
        this.listener = listener;
        setCancelable(false);
        show(manager, "TlsExpiredDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button's listener receives the dialog and which button was pressed.
        return new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("确定", listener).create();
    }
}
