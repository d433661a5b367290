/*
 * Builds a two-button AlertDialog that forwards each button click to a ClickListener. Both click
 * handlers read the listener field when clicked, not when built. So setListener must be called
 * before a button can be pressed. It returns this so it can be chained between the constructor and
 * show.
 */
package com.brinovan.cup.health.hainan.utils.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class PermissionAlertDialog {

    private AlertDialog dialog;
    private ClickListener listener;

    public PermissionAlertDialog(Context context, String title, String message, String positiveBtnText, String negativeBtnText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message);
        // AlertDialog dismisses itself after either builder button's handler runs, so listeners
        // need not close it.
        builder.setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onPositiveClick(dialog, which);
            }
        });

        builder.setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onNegativeClick(dialog, which);
            }
        });

        dialog = builder.create();
        // Only a button closes it, so the caller's listener always hears how it ended.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Shows the dialog built in the constructor.
     */
    public void show() {
        dialog.show();
    }

    public interface ClickListener {
        void onPositiveClick(DialogInterface dialog, int which);
        void onNegativeClick(DialogInterface dialog, int which);
    }

    public PermissionAlertDialog setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }
}
