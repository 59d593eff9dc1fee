package com.yd.jzgcxx.internet.DownloadManager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class VersionUpdateUtils {
    /**
     * Static and never cleared, so a given Uri reaches the installer at most once per process. A
     * different Uri replaces it.
     */
    private static Uri installing;

    /**
     * Opens the system installer on a downloaded APK. The download observer may report success
     * several times, so each file is handed over only once.
     */
    public static void startInstall(Context context, Uri apkUri) {
        if (apkUri == null || apkUri.equals(installing))
            return;
        installing = apkUri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a non-Activity context. The read grant lets the installer
        // open a content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
