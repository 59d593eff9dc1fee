package com.yd.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.yd.jzgcxx.http.GsonUtil;

/**
 * 偏好设置: one SharedPreferences file on InitUtil.mAppContext. Before the context is set, reads
 * give the default and writes are dropped.
 */
public final class SPrefUtil {

    /**
     * Renaming this file makes every stored setting read as its default.
     */
    private static final String FILE_NAME = "sp_config";

    private static SharedPreferences sp() {
        Context context = InitUtil.mAppContext;
        // A null here turns every read into its default and every write into a no-op.
        return context == null ? null : context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static final class Function {

        /**
         * The stored value of the default's type (String, Integer, Long, Boolean, Float), or the
         * default when the key is absent or holds another type.
         */
        @SuppressWarnings("unchecked")
        public static <T> T getData(String key, T defValue) {
            SharedPreferences sp = sp();
            // An absent or null key returns the default without reading, so the typed getters
            // below only see stored keys.
            if (sp == null || key == null || !sp.contains(key)) return defValue;
            try {
                // If the key holds another type, the getter throws ClassCastException, which is
                // caught below and gives the default.
                if (defValue instanceof String) return (T) sp.getString(key, (String) defValue);
                if (defValue instanceof Integer) return (T) Integer.valueOf(sp.getInt(key, (Integer) defValue));
                if (defValue instanceof Long) return (T) Long.valueOf(sp.getLong(key, (Long) defValue));
                if (defValue instanceof Boolean) return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defValue));
                if (defValue instanceof Float) return (T) Float.valueOf(sp.getFloat(key, (Float) defValue));
                // With a null or other-typed default, the raw stored value is returned; the cast
                // is unchecked, so a mismatch only shows up at the caller.
                return (T) sp.getAll().get(key);
            } catch (ClassCastException e) {
                return defValue;
            }
        }

        /**
         * Stores by the value's type; any other object is stored as its JSON text (read it back
         * with getData(key, "") and GsonUtil.Str2Bean).
         */
        public static void putData(String key, Object value) {
            SharedPreferences sp = sp();
            if (sp == null || key == null) return;
            SharedPreferences.Editor editor = sp.edit();
            // A null value removes the key, so a later getData returns its default.
            if (value == null) editor.remove(key);
            else if (value instanceof String) editor.putString(key, (String) value);
            else if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else if (value instanceof Long) editor.putLong(key, (Long) value);
            else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else if (value instanceof Float) editor.putFloat(key, (Float) value);
            else editor.putString(key, GsonUtil.Bean2Str(value));
            // apply() writes to disk in the background, but getData sees the new value at once.
            editor.apply();
        }

        public static void removeData(String key) {
            SharedPreferences sp = sp();
            if (sp != null && key != null) sp.edit().remove(key).apply();
        }
    }

    public static final class Key {
        /** int 0 day / 1 night, text reader */
        public static final String BOOK_NIGHT = "BOOK_NIGHT";
        /** int text size, 0 = never set */
        public static final String BOOK_TEXT_SIZE = "BOOK_TEXT_SIZE";
        /** int page-turn effect */
        public static final String BOOK_MODE = "BOOK_MODE";
        /** int typeface */
        public static final String BOOK_FONT = "BOOK_FONT";
        /** int reader background */
        public static final String BOOK_BACKGROUND = "BOOK_BACKGROUND";
        /** boolean, member level "2" */
        public static final String IS_VIP = "IS_VIP";
        /** int 0 day / 1 night, PDF reader */
        public static final String PDF_BOOK_NIGHT = "PDF_BOOK_NIGHT";
        /** String, the login token that UserParam sends */
        public static final String TOKEN = "TOKEN";
        /**
         * String; cleared to "" by PrefsUtil.removeUser, like TOKEN.
         */
        public static final String PHONE = "PHONE";
        public static final String PASS = "PASS";
    }
}
