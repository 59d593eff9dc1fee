/*
 * Receives a download's progress as an int percent from DownloadObserver.
 */
package com.yd.jzgcxx.internet.DownloadManager;

/**
 * 参照Android操作系统的进度监听而自定义的一个进度监听器
 */
public interface onProgressListener {
    void onChange(int progress);
}
