package com.yd.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.yd.common.utils.SPrefUtil;

/**
 * Context-based preferences: the ads-on flag, and the user's name and avatar. The session itself
 * (uid, token, user info) lives in SPrefUtil.
 */
public class PrefsUtil {

    private static final String FILE = "prefs_util";
    private static final String IS_SHOW = "is_show";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The ads-on flag. It is off until something stores it.
     */
    public static boolean getIsShow(Context context) {
        return prefs(context).getBoolean(IS_SHOW, false);
    }

    public static String getUserId(Context context) {
        // The uid is kept in SPrefUtil under "U_UID"; "" when nobody is logged in.
        return SPrefUtil.Function.getData("U_UID", "");
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Clears the login state, the same set the logout of 我的 clears.
     */
    public static void removeUser(Context context) {
        // Keys are overwritten with "" rather than removed; readers with a "" default see the same
        // as on a fresh install.
        SPrefUtil.Function.putData(SPrefUtil.Key.TOKEN, "");
        SPrefUtil.Function.putData(SPrefUtil.Key.PHONE, "");
        SPrefUtil.Function.putData(SPrefUtil.Key.PASS, "");
        SPrefUtil.Function.putData("USER_INFO", "");
        SPrefUtil.Function.putData("U_UID", "");
        // Name and avatar live in this file, not in SPrefUtil, so they are cleared here
        // separately.
        setString(context, "avatar", "");
        setString(context, "username", "");
    }
}
