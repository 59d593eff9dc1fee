package com.yd.jzgcxx.xlog;

import java.io.File;

/**
 * Receives a temporary log file and its final file.
 */
public interface xOnCommit {
    /**
     * @param temp  保存在SDcard的log临时文件
     * @param after 保存在SDcard的log 文件
     */

    void commit(File temp, File after);
}
