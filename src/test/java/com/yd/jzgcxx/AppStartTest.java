package com.yd.jzgcxx;

import com.yd.jzgcxx.xlog.XCrash;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestSupport {

    /** MyApp installs the crash capture: an uncaught exception on a thread leaves its report. */
    @Test
    public void uncaughtExceptionLeavesACrashReport() throws Exception {
        File dir = XCrash.getInstance().getCrashFile();
        Thread t = new Thread(new Runnable() {
            public void run() { throw new IllegalStateException("boom on a worker"); }
        });
        t.start();
        t.join();
        File[] reports = dir.listFiles();
        assertNotNull(reports);
        assertEquals(1, reports.length);
        String text = new String(java.nio.file.Files.readAllBytes(reports[0].toPath()), "UTF-8");
        assertTrue(text, text.contains("boom on a worker"));
    }
}
