// Stand-in for the AlertView library: an android.app.AlertDialog. Alert style shows the message
// with the first item as its button; ActionSheet style lists the items. Items are numbered from 0;
// cancel reports -1.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    private final AlertDialog mDialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onItemClick(AlertView.this, which == DialogInterface.BUTTON_POSITIVE ? 0
                        : which == DialogInterface.BUTTON_NEGATIVE ? -1 : which);
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setNegativeButton(cancel, click);
        // Here others is ignored and Alert shows only destructive[0]; the library shows every
        // item.
        if (style == Style.Alert) {
            b.setMessage(msg).setPositiveButton(destructive[0], click);
        } else {
            b.setItems(destructive, click);
        }
        mDialog = b.create();
    }

    public AlertView setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
