/*
 * Watches one system download and reports its progress to a listener as a whole percent, starting
 * installation once the download succeeds. The constructor builds a DownloadManager query that
 * matches only the given id. Each change notification re-runs that query, reads bytes done and
 * total from the first row, updates the stored progress, notifies the listener, and closes the
 * cursor. Installation uses the uri of the id stored under the "downloadId" preference, not the id
 * passed to the constructor.
 */
package com.yd.jzgcxx.internet.DownloadManager;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.yd.common.utils.SPrefUtil;

/**
 * 下载观察者
 */
public class DownloadObserver extends ContentObserver {
    private FileDownloadManager fdm;
    private DownloadManager downloadManager;
    private DownloadManager.Query query;
    private Cursor cursor;
    private onProgressListener listener;
    /**
     * Kept between notifications so the last known percent can be reported again.
     */
    private double progress;
    private Context mContext;

    @SuppressLint("NewApi")
    public DownloadObserver(Handler handler, Context context, long id, onProgressListener listener) {
        super(handler);
        this.mContext = context;
        this.listener = listener;
        fdm = FileDownloadManager.getInstance(context);
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        query = new DownloadManager.Query().setFilterById(id);
    }

    @Override
    @SuppressLint("NewApi")
    public void onChange(boolean selfChange) {
        cursor = downloadManager.query(query); //根据下载管理器的查询条件得到一个数据集的游标
        if (cursor != null && cursor.moveToFirst()) {
            double currentByte = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            double totalByte = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // Percent of bytes done, e.g. 512 of 2048 bytes gives 25; the cast to int below
            // truncates. While the total is unknown (-1) the last percent is reported again.
            if (totalByte > 0) {
                progress = (currentByte * 100 / totalByte);
            }

            if (listener != null) {
                listener.onChange((int) progress); //回调中通知新的下载量
            }
            // This check runs on every notification, so each change seen after success starts
            // installation again.
            if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                VersionUpdateUtils.startInstall(mContext, fdm.getDownloadUri(SPrefUtil.Function.getData("downloadId", -1L))); //下载完成后进行安装操作
            }
            cursor.close();
        } else if (cursor != null) {
            // An empty cursor is closed too, so the query result is released on every path.
            cursor.close();
        }
    }
}
