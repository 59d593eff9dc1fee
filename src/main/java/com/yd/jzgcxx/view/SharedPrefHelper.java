package com.yd.jzgcxx.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad configuration store: ad slot ids ("ymyd_*") and the watch-video switch ("bnmm").
 */
public class SharedPrefHelper {
    private static final String FILE = "shared_pref_helper";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or "" when there is none.
     */
    public static String getString(Context context, String key) {
        // A missing key gives "", never null, so callers can compare with equals directly.
        return prefs(context).getString(key, "");
    }
}
