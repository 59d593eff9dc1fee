/*
 * Exercises the PDF reading path end to end under Robolectric: the setup records two purchases on
 * the test backend, logs in, grants storage and fixes the book folder, then each test drives
 * screens by clicks and checks what lands on disk or in started intents. A PDF goes from 阅读 on the
 * details page, through a download into that folder, to a PDFActivity built from the started
 * intent by open(). The viewer tests read the current page from the label that page() returns and
 * turn pages with swipe(). The last test feeds DownloadObserver a faked DownloadManager cursor to
 * check percent reports and the install intent.
 */
package com.yd.jzgcxx;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.yd.common.utils.SPrefUtil;
import com.yd.jzgcxx.activity.BookDetailsActivity;
import com.yd.jzgcxx.activity.MainActivity;
import com.yd.jzgcxx.activity.MyDownloadActivity;
import com.yd.jzgcxx.activity.ReviewActivity;
import com.yd.jzgcxx.internet.DownloadManager.DownloadObserver;
import com.yd.jzgcxx.internet.DownloadManager.onProgressListener;
import com.yd.jzgcxx.pdf.PDFActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PdfJobsTest extends AppTestSupport {
    /**
     * Book folder on external storage that the app downloads into; tests count its files and
     * compare viewer URIs against files in it.
     */
    private File dir;

    /** User 1002, having bought the two priced PDF books (its shelf holds only book 104). */
    @Before
    public void storage() throws Exception {
        backend.buy("1002", "101", "35.00");
        backend.buy("1002", "102", "45.00");
        login("13800000002");
        grantStorage();
        // The name must match the app's download folder exactly, or the Uri.fromFile comparisons
        // and file counts below would not line up.
        dir = new File(Environment.getExternalStorageDirectory(), "壹秒阅读");
    }

    /** 阅读 on the details page; returns the viewer's intent once the app starts it. */
    static Intent read(Activity d) throws Exception {
        // click() then started() hands back the intent the app launches, which open() can turn
        // into a live viewer.
        click(d.findViewById(R.id.tv_read));
        return started();
    }

    static PDFActivity open(Intent intent) throws Exception {
        // Robolectric does not run an activity that the app starts, so the viewer is built here
        // from the captured intent; setup() takes it through create, start and resume.
        final PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
        // Returns only once the outline list has an adapter, which the tests treat as the viewer
        // having loaded, so page() reads a set label.
        waitFor(() -> ((RecyclerView) pdf.findViewById(R.id.recyclerView)).getAdapter() != null);
        return pdf;
    }

    static String page(Activity pdf) {
        // The label has the form "current / total", such as "1 / 5"; String.valueOf gives "null"
        // instead of throwing if no description is set.
        return String.valueOf(pdf.findViewById(R.id.pdfView).getContentDescription());
    }

    /** A quick swipe along the left edge, from y0 to y1 (the middle third opens the menu instead). */
    static void swipe(Activity a, int y0, int y1) {
        // Both events share t as down time and x = 10; the up comes 50 ms later, so the gesture
        // counts as quick, and moving from 400 to 100 turns forward.
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y1, 0));
    }

    /** Download: 阅读 fetches the PDF into the book folder showing 已加载x%, then opens it; once on disk it opens at once. */
    @Test
    public void readDownloadsThePdfWithProgressThenOpensIt() throws Exception {
        // Each book is downloaded once, then read again from disk.
        for (String name : new String[]{"建设工程经济", "市政公用工程管理与实务"}) {
            BookDetailsActivity d = details("1", name);
            // performClick rather than click(), so the dialog can be caught at 已加载0% before the
            // main looper runs.
            d.findViewById(R.id.tv_read).performClick();
            ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertEquals("已加载0%", shadowOf(loading).getMessage());
            Intent next = started();
            // Idling the looper delivers the queued progress updates and the dialog's dismissal.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf(loading).getMessage().toString().matches("已加载\\d+%，请耐心等待"));
            assertFalse(loading.isShowing());
            File file = new File(dir, name + ".pdf");
            assertEquals(Uri.fromFile(file), next.getData());
            assertEquals(name, next.getStringExtra("bookName"));
            assertTrue(file.length() > 1000);
            // The second tap finds the file and starts the viewer at once, so
            // getNextStartedActivity needs no wait.
            click(d.findViewById(R.id.tv_read));
            assertEquals(Uri.fromFile(file), shadowOf(d).getNextStartedActivity().getData());
        }
        // One file per book, with nothing else left behind.
        assertEquals(2, dir.list().length);
    }

    /** A failed download says so and leaves nothing in the book folder. */
    @Test
    public void failedDownloadSaysSoAndLeavesNoFile() throws Exception {
        BookDetailsActivity d = details("1", "建设工程经济");
        // With the backend down the download cannot complete.
        backend.stop();
        d.findViewById(R.id.tv_read).performClick();
        waitForToast("加载失败，请重新加载");
        // The folder stays empty, so a failed download must not leave a partial file.
        assertEquals(0, dir.list().length);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The viewer shows the page of the page count, turns pages by swipes, and keeps night mode. */
    @Test
    public void viewerTurnsPagesAndKeepsNightMode() throws Exception {
        BookDetailsActivity d = details("1", "市政公用工程管理与实务");
        PDFActivity pdf = open(read(d));
        // Page trace: 1, then two forward swipes give 3, then one backward swipe gives 2, out of
        // 5.
        assertEquals("1 / 5", page(pdf));
        swipe(pdf, 400, 100);
        swipe(pdf, 400, 100);
        assertEquals("3 / 5", page(pdf));
        swipe(pdf, 100, 400);
        assertEquals("2 / 5", page(pdf));
        TextView night = (TextView) pdf.findViewById(R.id.reader_night);
        assertEquals("夜间", night.getText().toString());
        night.performClick();
        // Night mode is stored as 1 under PDF_BOOK_NIGHT, with 0 as the default.
        assertEquals(1, (int) SPrefUtil.Function.getData(SPrefUtil.Key.PDF_BOOK_NIGHT, 0));
        assertEquals("日间", night.getText().toString());
        // A freshly opened viewer reads the stored flag, so its button also reads 日间.
        assertEquals("日间", ((TextView) open(read(d)).findViewById(R.id.reader_night)).getText().toString());
    }

    /** The outline: two chapters, each expanding to its sections; a section jumps to its page. */
    @Test
    public void outlineExpandsAndJumpsToAPage() throws Exception {
        PDFActivity pdf = open(read(details("1", "建设工程经济")));
        pdf.findViewById(R.id.reader_catalogue).performClick();
        RecyclerView toc = (RecyclerView) pdf.findViewById(R.id.recyclerView);
        // Rows exist as children only after layout; getChildAt depends on it.
        layout(toc);
        // Two collapsed chapters; expanding the second inserts its two sections, so 2 becomes 4
        // rows and row 3 is that chapter's second section.
        assertEquals(2, toc.getAdapter().getItemCount());
        assertEquals("第二章 工程财务", ((TextView) toc.getChildAt(1).findViewById(R.id.tv_tree_name)).getText().toString());
        toc.getChildAt(1).findViewById(R.id.tv_tree_arrow).performClick();
        layout(toc);
        assertEquals(4, toc.getAdapter().getItemCount());
        View section = toc.getChildAt(3);
        assertEquals("2.2 成本与费用", ((TextView) section.findViewById(R.id.tv_tree_name)).getText().toString());
        section.performClick();
        // The section jumps to page 5, and the first chapter row then jumps back to page 2.
        assertEquals("5 / 5", page(pdf));
        toc.getChildAt(0).performClick();
        assertEquals("2 / 5", page(pdf));
    }

    /** Progress: a first open starts on page 1; the last page shown is where the book opens next time. */
    @Test
    public void lastPageIsKeptPerBook() throws Exception {
        BookDetailsActivity d = details("1", "建设工程经济");
        PDFActivity pdf = open(read(d));
        assertEquals("1 / 5", page(pdf));
        // Three forward swipes take page 1 to 4; reopening the same book starts at 4, while the
        // other book still opens at 1, so the saved page is kept per book.
        swipe(pdf, 400, 100);
        swipe(pdf, 400, 100);
        swipe(pdf, 400, 100);
        pdf.findViewById(R.id.iv_back).performClick();
        assertTrue(pdf.isFinishing());
        assertEquals("4 / 5", page(open(read(d))));
        assertEquals("1 / 5", page(open(read(details("1", "市政公用工程管理与实务")))));
    }

    /** 加入书架 adds the open book; Back on a book not on the shelf offers it; 评论 opens the review of this book. */
    @Test
    public void shelfButtonBackDialogAndComment() throws Exception {
        final PDFActivity pdf = open(read(details("1", "建设工程经济")));
        pdf.findViewById(R.id.iv_jrsj).performClick();
        waitForToast("加入成功");
        pdf.findViewById(R.id.tv_comment).performClick();
        Intent review = shadowOf(pdf).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("101", review.getStringExtra("bookId"));
        // This book was just added to the shelf, so Back finishes at once with no dialog.
        pdf.onBackPressed();
        assertTrue(pdf.isFinishing());

        final PDFActivity other = open(read(details("1", "市政公用工程管理与实务")));
        // The second book is not on the shelf, so Back asks first; OK adds it, and the next read
        // passes isSelf = true.
        other.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否加入书架？", ((TextView) ask.findViewById(R.id.textView55)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> other.isFinishing());
        assertTrue(read(details("1", "市政公用工程管理与实务")).getBooleanExtra("isSelf", false));
    }

    /** 我的 → 我的下载 lists the PDFs on disk; a tap opens one; edit mode deletes the selected files. */
    @Test
    public void myDownloadsListsOpensAndDeletes() throws Exception {
        // mkdirs must succeed, so the folder starts out missing and holds only the two files
        // copied below.
        assertTrue(dir.mkdirs());
        for (String id : new String[]{"101", "102"}) {
            java.io.InputStream in = new java.net.URL("http://api.books.example/uploads/pdf/" + id + ".pdf").openStream();
            // The files are copied from the backend under names the app never uses, so the list
            // must show whatever PDFs are in the folder.
            java.nio.file.Files.copy(in, new File(dir, "book" + id + ".pdf").toPath());
            in.close();
        }
        MainActivity main = startMain("1");
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.ft_ebookmine_tv_wdxz).performClick();
        MyDownloadActivity my = next(MyDownloadActivity.class);
        RecyclerView list = (RecyclerView) my.findViewById(R.id.rv_list);
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        String time = ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString();
        // Modified time, three spaces, then the size in MB.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d   [\\d.]+MB"));
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
        list.getChildAt(0).performClick();
        Intent open = shadowOf(my).getNextStartedActivity();
        // The row's title is the file name without ".pdf".
        assertEquals(Uri.fromFile(new File(dir, name + ".pdf")), open.getData());
        assertTrue(page(open(open)).endsWith(" / 5"));

        // Edit mode, select all, then delete empties both the list and the folder.
        click(my.findViewById(R.id.tv_right));
        click(my.findViewById(R.id.tv_all));
        click(my.findViewById(R.id.tv_delete));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, dir.list().length);
    }

    /** The app-update observer reports a DownloadManager download's percent and installs it once it succeeded. */
    @Test
    public void updateObserverReportsPercentThenInstalls() throws Exception {
        startMain("1");
        final Application app = RuntimeEnvironment.getApplication();
        final long id = 7;
        // Mutable row shared with the cursor; query() builds a new cursor from its current values
        // on each call, so changing row changes the next reading.
        final Object[] row = {512, 2048, DownloadManager.STATUS_RUNNING};
        // The platform's cursor (Robolectric's fake one gives sizes only as longs).
        final DownloadManager dm = new DownloadManager(app) {
            @Override
            public Cursor query(Query query) {
                MatrixCursor c = new MatrixCursor(new String[]{COLUMN_BYTES_DOWNLOADED_SO_FAR, COLUMN_TOTAL_SIZE_BYTES, COLUMN_STATUS});
                c.addRow(row);
                return c;
            }
        };
        // Hands the faked manager to the observer for DOWNLOAD_SERVICE, and returns itself as
        // application context so lookups made there get it too.
        Context context = new ContextWrapper(app) {
            public Object getSystemService(String name) { return DOWNLOAD_SERVICE.equals(name) ? dm : super.getSystemService(name); }
            public Context getApplicationContext() { return this; }
        };
        // The same id is stored under downloadId and passed to the observer.
        SPrefUtil.Function.putData("downloadId", id);
        final List<Integer> percents = new ArrayList<>();
        DownloadObserver observer = new DownloadObserver(new Handler(), context, id, new onProgressListener() {
            public void onChange(int progress) { percents.add(progress); }
        });
        // 512 of 2048 bytes while running gives 25% and no install yet.
        observer.onChange(false);
        assertNull(shadowOf(app).getNextStartedActivity());
        // 2048 of 2048 and successful gives 100%, followed by the install intent.
        row[0] = 2048;
        row[2] = DownloadManager.STATUS_SUCCESSFUL;
        observer.onChange(false);
        assertEquals("[25, 100]", percents.toString());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's data ends with "/7", the download id.
        assertTrue(install.getData().toString().endsWith("/" + id));
    }
}
