package com.yd.common.utils;

import android.content.Context;

public class MyToast {

    /**
     * A short toast from any thread; a null message shows nothing.
     */
    public static void showToast(Context context, String msg) {
        // ToastUtil also ignores a null context and moves to the main thread.
        if (msg != null)
            ToastUtil.show(context, msg);
    }
}
