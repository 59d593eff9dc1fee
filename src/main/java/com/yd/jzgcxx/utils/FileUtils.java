package com.yd.jzgcxx.utils;

import android.os.Environment;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Whether external storage is mounted (the spelling is the callers').
     */
    public static boolean isSDcardExsit() {
        // A read-only mount counts as not mounted here.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
