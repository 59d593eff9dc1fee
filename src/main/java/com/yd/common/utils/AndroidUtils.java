/*
 * Reads app and device details from InitUtil.mAppContext and Build. The version getters share
 * packageInfo(), and the getters that can fail turn a missing context, an absent value or a thrown
 * exception into a fixed fallback.
 */
package com.yd.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 应用及设备信息 (from InitUtil.mAppContext). Never throws: gives "app" / "" when unknown.
 */
public class AndroidUtils {

    /**
     * Returns null both before the context is set and when the package lookup fails, so callers
     * need only a null check.
     */
    private static PackageInfo packageInfo() {
        Context c = InitUtil.mAppContext;
        try {
            return c == null ? null : c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppName() {
        Context c = InitUtil.mAppContext;
        try {
            // A null context throws a NullPointerException here, and the catch turns it into
            // "app".
            return c.getApplicationInfo().loadLabel(c.getPackageManager()).toString();
        } catch (Exception e) {
            return "app";
        }
    }

    public static String getVerName() {
        PackageInfo info = packageInfo();
        // versionName may be unset in the manifest, so a null is also mapped to "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVerCode() {
        PackageInfo info = packageInfo();
        // versionCode is an int, so 12 becomes "12"; only a missing package gives "".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getOsVer() {
        // For example "10 (SDK 29)".
        return Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
    }

    public static String getVendor() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * Needs READ_PHONE_STATE; "" without it and always from Android 10 on.
     */
    public static String getIMEI() {
        Context c = InitUtil.mAppContext;
        // From API level Q, getDeviceId throws for ordinary apps, so the call is skipped.
        if (c == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return "";
        try {
            String id = ((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId() {
        Context c = InitUtil.mAppContext;
        try {
            // A null context throws inside the try and so also yields "".
            String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceSerialno() {
        try {
            // The null check covers builds that leave the serial unset.
            return Build.SERIAL == null ? "" : Build.SERIAL;
        } catch (Exception e) {
            return "";
        }
    }
}
