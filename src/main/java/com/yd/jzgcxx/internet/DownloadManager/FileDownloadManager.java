package com.yd.jzgcxx.internet.DownloadManager;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * Access to the system DownloadManager.
 */
public class FileDownloadManager {
    private static FileDownloadManager instance;
    private final DownloadManager downloadManager;

    private FileDownloadManager(Context context) {
        // Takes the service from the application context, so the singleton does not hold on to the
        // Activity that created it.
        downloadManager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Only the first caller's context is used. Contexts passed on later calls are ignored.
     */
    public static synchronized FileDownloadManager getInstance(Context context) {
        if (instance == null)
            instance = new FileDownloadManager(context);
        return instance;
    }

    /**
     * Uri of a finished download, or null when the id is unknown or not finished.
     */
    public Uri getDownloadUri(long downloadId) {
        return downloadManager.getUriForDownloadedFile(downloadId);
    }
}
