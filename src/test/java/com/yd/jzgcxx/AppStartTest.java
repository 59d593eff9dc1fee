package com.yd.jzgcxx;

import com.yd.jzgcxx.xlog.XCrash;
import com.yd.jzgcxx.xlog.XLog;
import com.yd.jzgcxx.xlog.formatter.XJsonFormatter;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestSupport {

    /** MyApp installs the crash capture: an uncaught exception on a thread leaves its report. */
    @Test
    public void uncaughtExceptionLeavesACrashReport() throws Exception {
        // Exactly one report is expected below, so the folder must hold only this test's report.
        File dir = XCrash.getInstance().getCrashFile();
        Thread t = new Thread(new Runnable() {
            public void run() { throw new IllegalStateException("boom on a worker"); }
        });
        t.start();
        // join returns after the dying thread has run the handler, so the report is written before
        // the folder is read.
        t.join();
        File[] reports = dir.listFiles();
        assertNotNull(reports);
        assertEquals(1, reports.length);
        String text = new String(java.nio.file.Files.readAllBytes(reports[0].toPath()), "UTF-8");
        assertTrue(text, text.contains("boom on a worker"));
    }

    /** A data formatter without a format method is reported, and the line is still logged as is. */
    @Test
    public void failingDataFormatterStillLogsTheLine() {
        XLog.XLogCfg.IS_DATA_FORMAT = true;
        // Object has no format method, so formatting fails inside XLog.
        XLog.XLogCfg.DATA_FORMAT_CLASS = Object.class;
        try {
            XLog.i("Net", "plain text");
        } finally {
            // Restores the static config so later tests log unformatted.
            XLog.XLogCfg.IS_DATA_FORMAT = false;
            XLog.XLogCfg.DATA_FORMAT_CLASS = XJsonFormatter.class;
        }
        // The raw line must still reach the log under its tag.
        assertTrue(ShadowLog.getLogsForTag("Net").toString().contains("plain text"));
    }
}
