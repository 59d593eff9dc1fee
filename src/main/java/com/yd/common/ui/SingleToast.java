/*
 * Shows toasts through one held Toast. Every public helper picks bottom or centre placement and a
 * length, turns a resource id into text where needed, and passes it all to show.
 */
package com.yd.common.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * One toast per screen: a new message cancels the one still showing instead of queueing behind it.
 */
class SingleToast {
    private final Context context;
    private Toast toast;

    SingleToast(Context context) {
        // The application context is kept, so the holder does not keep an Activity alive.
        this.context = context.getApplicationContext();
    }

    private void show(CharSequence msg, boolean middle, int duration) {
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(context, msg, duration);
        // Without middle, the system's default bottom gravity is left as it is.
        if (middle)
            toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showButtomToast(String msg) {
        show(msg, false, Toast.LENGTH_SHORT);
    }

    public void showButtomToast(int resId) {
        // Resource ids are resolved against the application context, so the text follows the
        // application's configuration.
        show(context.getString(resId), false, Toast.LENGTH_SHORT);
    }

    public void showMiddleToast(String msg) {
        show(msg, true, Toast.LENGTH_SHORT);
    }

    public void showMiddleToast(int resId) {
        show(context.getString(resId), true, Toast.LENGTH_SHORT);
    }

    public void showMiddleToastLong(String msg) {
        show(msg, true, Toast.LENGTH_LONG);
    }
}
