package com.yd.jzgcxx;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.yd.jzgcxx.activity.MainActivity;
import com.yd.jzgcxx.xlog.XCrash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestSupport {

    static MainActivity start(String type) {
        Intent intent = new Intent();
        if (type != null) intent.putExtra("type", type);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return c.get();
    }

    /** The launcher comes up with its tabs, and the store tab shows the backend's featured books of the start type. */
    @Test
    public void startShowsTheFeaturedBooksOfTheStartType() throws Exception {
        final MainActivity main = start(null);
        assertEquals("1", main.type);
        final RecyclerView best = (RecyclerView) main.findViewById(R.id.ft_ebookchoiceness_rv_seller);
        assertNotNull(best);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return best.getAdapter().getItemCount() > 0; }
        });
        best.measure(0, 0);
        best.layout(0, 0, 1000, 2000);
        TextView name = (TextView) best.getChildAt(0).findViewById(R.id.tv_book_name);
        assertEquals("建设工程经济", name.getText().toString());
    }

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
