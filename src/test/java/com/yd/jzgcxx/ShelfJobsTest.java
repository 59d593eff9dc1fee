/*
 * Robolectric tests that drive the main screen's shelf tab for user 1001, who owns the PDF books
 * 101 and 102 through purchases made before each test. open logs in only when no TOKEN is stored,
 * shelves any given ids through NovelIndex/v11, starts MainActivity in a catalogue type, switches
 * to the shelf tab and waits for the grid's second build. The tests then tap rows, the header
 * cover, the continue control or the delete controls, and check which screen was started and with
 * which bookId. main and grid are reassigned by every open call, so a test that opens twice checks
 * only the second screen afterwards.
 */
package com.yd.jzgcxx;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yd.common.utils.SPrefUtil;
import com.yd.jzgcxx.activity.ADReadBookActivity2;
import com.yd.jzgcxx.activity.BestSellerActivity;
import com.yd.jzgcxx.activity.MainActivity;
import com.yd.jzgcxx.activity.TextClassifyActivity;
import com.yd.jzgcxx.model.BaseBean;
import com.yd.jzgcxx.model.BookProgressModel;
import com.yd.jzgcxx.param.BookJoinBookrackParm;
import com.yd.jzgcxx.pdf.PDFActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bookshelf jobs (issue 7), each from the app's start for user 1001 (shelf: 101 PDF, 202 and 201 text). */
public class ShelfJobsTest extends AppTestSupport {
    /**
     * Permission names passed back in onRequestPermissionsResult, in the same order as the two
     * grant results that go with them.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set by open, or directly by a test that starts the screen itself.
     */
    private MainActivity main;
    private RecyclerView grid;

    /**
     * Runs before every test, so both PDF books are already owned when the shelf and the PDF
     * viewer are reached.
     */
    @Before
    public void buyPdfBooks() {
        backend.buy("1001", "101", "35.00");
        backend.buy("1001", "102", "45.00");
    }

    /** Logs in through LoginActivity (once), shelves the books given, starts the app in a catalogue and shows the shelf tab. */
    private void open(String type, String... shelve) throws Exception {
        // An empty stored TOKEN means no session, so a second open in the same test keeps the
        // first login.
        if ("".equals(SPrefUtil.Function.getData("TOKEN", ""))) login("13800000001");
        // Shelving happens before the main screen starts, so the shelf's first replies already
        // hold these books.
        for (String id : shelve) shelve(id);
        // Marks how much of the served log exists now, so only requests made by this screen are
        // counted below.
        int from = served().length();
        main = startMain(type);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_shelf);
        grid = (RecyclerView) main.findViewById(R.id.ft_ebookkrack_book_rv);
        // The shelf asks twice (when made, and on its first showing); the later reply rebuilds the grid.
        waitFor(() -> served().substring(from).split("NovelIndex/v10").length > 2);
        // The grid can already have items after the first reply, so the short pause lets the later
        // reply rebuild it before the item check.
        pause(300);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        while (shadowOf(main).getNextStartedActivity() != null) ;    // the queue is shared by all screens
    }

    /** NovelIndex/v11 as the add-to-shelf buttons send it. */
    private void shelve(String id) throws Exception {
        // The second argument is sent empty and the reply is read as a plain BaseBean without
        // being checked.
        post("NovelIndex/v11", new BookJoinBookrackParm(id, ""), BaseBean.class);
    }

    /**
     * Reads every adapter position, including the trailing "+" tile whose name is empty, which is
     * why expected lists end in ", ]".
     */
    private List<String> names() {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++)
            l.add(text(row(grid, i), R.id.tv_book_name));
        return l;
    }

    /**
     * Looks the view up on the main screen, not inside a grid row.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private void longPress(View v) {
        // Both events share the down time t; the up event comes after a one-second idle, longer
        // than the platform's long-press timeout, so the long click fires first.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    /** 确定 on the video dialog just shown (the stand-in ad SDK then fails to load the ad). */
    private static void watch() {
        // Clicks the confirm button of the most recent dialog, which must be the video dialog the
        // previous tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    /**
     * Compares the started component by class name and the "bookId" extra; an Intent without a
     * component fails with an exception rather than an assertion.
     */
    private void assertOpened(Intent in, Class<?> screen, String bookId) {
        assertEquals(screen.getName(), in.getComponent().getClassName());
        assertEquals(bookId, in.getStringExtra("bookId"));
    }

    @Test
    public void shelfListsTheTypesBooksNewestFirstAndReloadsWhenShownAgain() throws Exception {
        // Catalogue "2" lists 201 first, then 202, then the "+" tile; the header shows the first
        // row's book.
        open("2");
        assertEquals("[长街灯火, 青石巷, ]", names().toString());
        assertEquals("长街灯火", text(R.id.ft_ebookkrack_name_tv));
        // The percentage must be a whole number of at least 1 with no leading zero, followed by a
        // comma.
        assertTrue(text(R.id.ft_ebookkrack_tv_progress).matches("已阅读至[1-9][0-9]*%,"));
        // 203 is shelved while the shelf is already shown, so it can only appear after the tab is
        // left and shown again.
        shelve("203");
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_store);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_shelf);
        // Four items are the three books plus the "+" tile, and the new book sorts first.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals("[大河长歌, 长街灯火, 青石巷, ]", names().toString());
    }

    @Test
    public void firstShowingAfterALoginIsThatUsersShelf() throws Exception {
        // The screen starts before the login, so the shelf shown afterwards must be fetched for
        // the new user rather than kept from before.
        main = startMain(null);
        login("13800000002");
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_shelf);
        grid = (RecyclerView) main.findViewById(R.id.ft_ebookkrack_book_rv);
        // Two items are this user's single book plus the tile.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("[建筑施工安全入门, ]", names().toString());
    }

    @Test
    public void continueReadingOpensTheLastBookWhereItWasLeft() throws Exception {
        // Progress is saved before the shelf opens, so continue must carry chapter 2 and page 3 of
        // book 201 into the reader's Intent.
        BookProgressModel progress = new BookProgressModel("201");
        progress.setChapter(2);
        progress.setPageNo(3);
        progress.save();
        open("2");
        main.findViewById(R.id.ft_ebookkrack_tv_continue).performClick();
        Intent in = started();
        assertOpened(in, ADReadBookActivity2.class, "201");
        assertEquals(2, in.getIntExtra("chapterNo", 0));
        assertEquals(3, in.getIntExtra("pageNo", 0));
        // With storage already granted, tapping a PDF book opens the viewer instead of asking for
        // permission as in grantingStorageStartsTheFirstPdfDownload.
        grantStorage();
        // Shelving 102 makes it the newest book, so it becomes the header book that the cover and
        // continue both open.
        open("1", "102");
        assertEquals("市政公用工程管理与实务", text(R.id.ft_ebookkrack_name_tv));
        main.findViewById(R.id.ft_ebookkrack_cv_cover).performClick();
        assertOpened(started(), PDFActivity.class, "102");
        main.findViewById(R.id.ft_ebookkrack_tv_continue).performClick();
        assertOpened(started(), PDFActivity.class, "102");
    }

    @Test
    public void tappingAShelfBookOpensThatBook() throws Exception {
        // In catalogue "2", row 0 is 201 and row 1 is 202.
        open("2");
        row(grid, 1).performClick();
        assertOpened(started(), ADReadBookActivity2.class, "202");
        grantStorage();
        // With 102 shelved in catalogue "1", row 0 is 102 and row 1 is 101.
        open("1", "102");
        row(grid, 1).performClick();
        Intent in = started();
        assertOpened(in, PDFActivity.class, "101");
        // The viewer's data path names the book's file in the 壹秒阅读 directory.
        assertTrue(in.getData().getPath().endsWith("/壹秒阅读/建设工程经济.pdf"));
        row(grid, 0).performClick();
        assertOpened(started(), PDFActivity.class, "102");
        row(grid, 1).performClick();                  // on disk now: opens at once
        assertOpened(started(), PDFActivity.class, "101");
    }

    @Test
    public void aVipBookSendsTheVipCheckAndDoesNotOpen() throws Exception {
        // 203 sorts first, so row 0 is the book that goes through the VIP check.
        open("2", "203");
        // Clearing the log first keeps an earlier CheckMoney/v3 line from satisfying the wait.
        ShadowLog.clear();
        row(grid, 0).performClick();
        waitFor(() -> ShadowLog.getLogsForTag("TAG").toString().contains("CheckMoney/v3"));
        // No screen may be queued after the check.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void plusTileOpensTheStoreCategoriesOfTheType() throws Exception {
        open("1");
        // The last adapter position is always the "+" tile; in catalogue "1" it leads to
        // TextClassifyActivity.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        assertEquals(TextClassifyActivity.class.getName(), started().getComponent().getClassName());
        // The second open reuses the login, and open drains the started-activity queue, so
        // started() below sees only this tap.
        open("2");
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        Intent in = started();
        assertEquals(BestSellerActivity.class.getName(), in.getComponent().getClassName());
        // In catalogue "2" the tile opens BestSellerActivity with isdata 2 and the catalogue type
        // passed as BOOK_TYPE.
        assertEquals(2, in.getIntExtra("isdata", 0));
        assertEquals("2", in.getStringExtra("BOOK_TYPE"));
    }

    @Test
    public void longPressSelectsTapsToggleAndDeleteRemovesTheSelectedBooks() throws Exception {
        open("2", "203");                         // 大河长歌, 长街灯火, 青石巷, +
        // The long press selects row 2 (青石巷). Row 0 is then tapped twice, so it ends unselected,
        // and row 1 (长街灯火) is selected. Delete therefore removes rows 1 and 2 and leaves 大河长歌 plus
        // the tile.
        longPress(row(grid, 2));
        row(grid, 0).performClick();
        row(grid, 0).performClick();
        row(grid, 1).performClick();
        row(grid, 3).performClick();                   // the "+" tile is not selected and opens nothing
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.tv_delete).performClick();
        // Two items are the one remaining book and the tile.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("[大河长歌, ]", names().toString());
        // After a delete the grid leaves selection mode, so the delete control is hidden again.
        assertEquals(View.GONE, main.findViewById(R.id.tv_delete).getVisibility());
        longPress(row(grid, 0));
        // A long press shows the check mark on the pressed row; cancel must hide both the mark and
        // the delete control.
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.iv_check_goods).getVisibility());
        main.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.iv_check_goods).getVisibility());
    }

    @Test
    public void grantingStorageStartsTheFirstPdfDownload() throws Exception {
        // Storage is not granted here, so tapping 101 asks for permission with request code 0 and
        // opens no viewer.
        open("1");
        row(grid, 0).performClick();
        assertEquals(0, shadowOf(main).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity with this action, and
        // nothing else may follow it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        grantStorage();
        // The result is delivered by hand with the same request code 0 and both grants, and only
        // then does the viewer for 101 open.
        main.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertOpened(started(), PDFActivity.class, "101");
    }

    @Test
    public void withVideoModeTheDialogOpensTheLatestTappedTextBook() throws Exception {
        // In video mode each tap on a text book opens a dialog, and its confirm button opens the
        // book tapped most recently: first 202, then 201.
        videoMode();
        open("2");
        row(grid, 1).performClick();
        watch();
        assertOpened(started(), ADReadBookActivity2.class, "202");
        row(grid, 0).performClick();
        watch();
        assertOpened(started(), ADReadBookActivity2.class, "201");
        // The header book is 201 after tapping it, so the cover opens the text reader again.
        main.findViewById(R.id.ft_ebookkrack_cv_cover).performClick();    // a text book: no PDF is fetched
        watch();
        assertOpened(started(), ADReadBookActivity2.class, "201");
        pause(500);
        // The load-failure toast must not appear, which shows that the cover tap on a text book
        // started no PDF fetch.
        assertNotEquals("加载失败，请重新加载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withVideoModeAPdfOpensAfterTheAdFailsWithItsOwnId() throws Exception {
        // Storage is granted up front, so after the dialog the PDF books open directly in the
        // viewer.
        videoMode();
        grantStorage();
        open("1", "102");
        row(grid, 1).performClick();
        watch();
        assertOpened(started(), PDFActivity.class, "101");
        main.findViewById(R.id.ft_ebookkrack_cv_cover).performClick();
        watch();
        Intent in = started();
        // The cover opens the header book 102 with its own file, not the 101 opened just before.
        assertOpened(in, PDFActivity.class, "102");
        assertTrue(in.getData().getPath().endsWith("/壹秒阅读/市政公用工程管理与实务.pdf"));
        row(grid, 1).performClick();                  // on disk now
        watch();
        assertOpened(started(), PDFActivity.class, "101");
    }
}
