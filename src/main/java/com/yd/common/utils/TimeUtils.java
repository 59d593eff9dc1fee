/*
 * Formats the current time with a SimpleDateFormat pattern, such as "yyyy-MM-dd", in the default
 * locale.
 */
package com.yd.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
