package com.yd.common.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the ad SDK's manager. init() runs once from the Application; get() before it throws.
 */
public class TTAdManagerHolder {

    private static TTAdManager sManager;

    public static void init(Context context) {
        // Only the first call stores a manager; later calls return without effect.
        if (sManager == null) {
            sManager = TTAdSdk.getAdManager();
        }
    }

    public static TTAdManager get() {
        if (sManager == null) {
            // Fails at once rather than handing null to ad callers.
            throw new RuntimeException("TTAdManagerHolder.init(Context) was not called");
        }
        return sManager;
    }
}
