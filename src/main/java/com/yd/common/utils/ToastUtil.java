/*
 * Shows short toasts through one static Toast. A call from a background thread posts itself again
 * to the main looper.
 */
package com.yd.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示: one Toast at a time, shown on the main thread from any thread.
 */
public class ToastUtil {

    private static Toast toast;

    public static void ToastInfo(String msg) {
        show(InitUtil.mAppContext, msg);
    }

    public static void show(final Context context, final String msg) {
        // Without a context nothing is shown, for example before InitUtil.mAppContext is set.
        if (context == null) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Runs show again on the main thread, where the looper check below passes.
                    show(context, msg);
                }
            });
            return;
        }
        // The static field is touched only on the main thread, so it needs no lock.
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
