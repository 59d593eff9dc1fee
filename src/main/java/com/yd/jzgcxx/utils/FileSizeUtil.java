package com.yd.jzgcxx.utils;

import java.io.File;

public class FileSizeUtil {

    /**
     * Size of a file, or of a folder with everything in it, in the unit sizeType (1 B, 2 KB, 3 MB,
     * 4 GB), rounded to two decimals. A missing path gives 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        double size = sizeOf(new File(filePath));
        // i < 4 stops the division at GB. For example, sizeType 3 divides twice, so 5242880 B
        // gives 5.0. Any sizeType of 1 or less stays in bytes.
        for (int i = 1; i < sizeType && i < 4; i++)
            size /= 1024;
        return Math.round(size * 100) / 100.0;
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        // Not a folder, or not listable. A missing path has length 0.
        if (children == null)
            return file.length();
        long size = 0;
        for (File child : children)
            size += sizeOf(child);
        return size;
    }
}
