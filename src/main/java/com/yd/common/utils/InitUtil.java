/*
 * Exposes one static Context; nothing in this class assigns it.
 */
package com.yd.common.utils;

import android.content.Context;

public class InitUtil {

    /**
     * 全局共用上下文
     */
    public static Context mAppContext;
}
