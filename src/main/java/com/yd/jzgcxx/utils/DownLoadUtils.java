package com.yd.jzgcxx.utils;

import android.content.Context;
import android.os.Environment;

import com.yd.common.utils.EventBusUtil;
import com.yd.jzgcxx.event.PdfProgressEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking PDF download into the book folder. Run it on a worker thread.
 */
public class DownLoadUtils {

    /**
     * Downloads url to Environment.getExternalStorageDirectory()/壹秒阅读/fileName and returns the
     * file's path, or null on any failure. Progress goes out as PdfProgressEvent (0-99 while
     * loading, 100 once the file is in place). The data is written to a ".tmp" file first and
     * renamed at the end, so a file under the final name is always complete.
     */
    public static String downLoad(Context context, String url, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "壹秒阅读");
        File file = new File(dir, fileName);
        File temp = new File(dir, fileName + ".tmp");
        HttpURLConnection conn = null;
        try {
            // An existing folder is kept. If it cannot be created, this returns null before any
            // connection is opened.
            if (!dir.isDirectory() && !dir.mkdirs())
                return null;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status but 200 gives null, and nothing is written.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            // This is -1 when the server sends no length. Progress then stays at 0 until the final
            // 100.
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                long posted = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Capped at 99 so that 100 is posted only after the rename. For example, 4096
                    // of 8192 bytes gives 50. done*100 is a long, so large files do not overflow.
                    long percent = total > 0 ? Math.min(99, done * 100 / total) : 0;
                    // Posts only when the whole percent changes, so there are at most about 100
                    // events per download.
                    if (percent != posted) {
                        posted = percent;
                        EventBusUtil.post(new PdfProgressEvent(percent));
                    }
                }
            } finally {
                // Closed before the rename, so the renamed file holds every write.
                out.close();
                in.close();
            }
            if (!temp.renameTo(file))
                return null;
            EventBusUtil.post(new PdfProgressEvent(100));
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null)
                conn.disconnect();
            // This runs on every path. After a successful rename the temp file is gone, so it only
            // removes a partial download.
            temp.delete();
        }
    }
}
