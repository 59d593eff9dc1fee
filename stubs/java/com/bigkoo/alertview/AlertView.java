// Stand-in for the AlertView library: an android.app.AlertDialog. Alert style shows the message
// with the items as buttons; ActionSheet style lists the items. Items are the destructive ones,
// then the others, numbered from 0; cancel reports -1.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    private final AlertDialog mDialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        List<String> items = new ArrayList<>();
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        if (others != null) items.addAll(Arrays.asList(others));
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title);
        if (style == Style.Alert && items.size() <= 2) {
            b.setMessage(msg);
            if (items.size() > 0) b.setPositiveButton(items.get(0), click(listener, 0));
            if (items.size() > 1) b.setNeutralButton(items.get(1), click(listener, 1));
        } else {
            b.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onItemClick(AlertView.this, which);
                }
            });
        }
        if (cancel != null) b.setNegativeButton(cancel, click(listener, -1));
        mDialog = b.create();
    }

    private DialogInterface.OnClickListener click(final OnItemClickListener listener, final int position) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.onItemClick(AlertView.this, position);
            }
        };
    }

    public AlertView setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
