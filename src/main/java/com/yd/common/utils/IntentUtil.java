package com.yd.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentUtil {
    private static final IntentUtil instance = new IntentUtil();

    public static IntentUtil get() {
        return instance;
    }

    /**
     * Opens cls. A context that is not an Activity (e.g. the Application) starts it in a new task.
     */
    public void goActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
