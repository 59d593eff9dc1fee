/*
 * Static display helpers: one sets the current window's brightness from a 0-255 value, one reads
 * the system brightness setting, and one gives the screen width in pixels.
 */
package com.yd.jzgcxx.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Sets this screen's brightness, 0-255 (the seek bars' range).
     */
    public static void changeAppBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Clamped to at least 1, so a seek bar at 0 gives 1/255 instead of 0; 128 gives about
        // 0.502.
        lp.screenBrightness = Math.max(1, brightness) / 255f;
        window.setAttributes(lp);
    }

    /**
     * The system brightness, 0-255.
     */
    public static int getSystemBrightness(Context context) {
        // 125 is returned when the setting cannot be read.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
