package com.yd.jzgcxx;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yd.common.utils.SPrefUtil;
import com.yd.jzgcxx.activity.ADReadBookActivity2;
import com.yd.jzgcxx.activity.BestSellerActivity;
import com.yd.jzgcxx.activity.MainActivity;
import com.yd.jzgcxx.activity.TextClassifyActivity;
import com.yd.jzgcxx.activity.account.LoginActivity;
import com.yd.jzgcxx.internet.user_interface.xCallback;
import com.yd.jzgcxx.internet.user_method.CallServer;
import com.yd.jzgcxx.model.BaseBean;
import com.yd.jzgcxx.model.BookProgressModel;
import com.yd.jzgcxx.param.BookJoinBookrackParm;
import com.yd.jzgcxx.pdf.PDFActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bookshelf jobs (issue 7), each from the app's start for user 1001 (shelf: 101 PDF, 202 and 201 text). */
public class ShelfJobsTest extends AppTestSupport {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private MainActivity main;
    private RecyclerView grid;

    /** Logs in through LoginActivity (once), shelves the books given, starts the app in a catalogue and shows the shelf tab. */
    private void open(String type, String... shelve) throws Exception {
        if ("".equals(SPrefUtil.Function.getData("TOKEN", ""))) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
            ((EditText) login.findViewById(R.id.et_password)).setText("123456");
            login.findViewById(R.id.tv_login).performClick();
            waitFor(() -> !"".equals(SPrefUtil.Function.getData("TOKEN", "")));
        }
        for (String id : shelve) shelve(id);
        main = AppStartTest.start(type);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_shelf);
        grid = (RecyclerView) main.findViewById(R.id.ft_ebookkrack_book_rv);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        while (shadowOf(main).getNextStartedActivity() != null) ;    // the queue is shared by all screens
    }

    /** Runs ButterKnife's posted re-enable of clicks, which is static and would block the next test's clicks. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** NovelIndex/v11 as the add-to-shelf buttons send it. */
    private void shelve(String id) throws Exception {
        final boolean[] done = {false};
        CallServer.Post("NovelIndex/v11", new BookJoinBookrackParm(id, ""), BaseBean.class, new xCallback() {
            public void onStart(String f) { }
            public void onSuccess(String f, Object o) { }
            public void onError(String f) { }
            public void onFinished(String f) { done[0] = true; }
        });
        waitFor(() -> done[0]);
    }

    private View item(int i) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return grid.getChildAt(i);
    }

    private List<String> names() {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++)
            l.add(((TextView) item(i).findViewById(R.id.tv_book_name)).getText().toString());
        return l;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The next screen started (the system's permission dialog is skipped). */
    private Intent started() throws Exception {
        final Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private void longPress(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    private void assertOpened(Intent in, Class<?> screen, String bookId) {
        assertEquals(screen.getName(), in.getComponent().getClassName());
        assertEquals(bookId, in.getStringExtra("bookId"));
    }

    @Test
    public void shelfListsTheTypesBooksNewestFirstAndReloadsWhenShownAgain() throws Exception {
        open("2");
        assertEquals("[长街灯火, 青石巷, ]", names().toString());
        assertEquals("长街灯火", text(R.id.ft_ebookkrack_name_tv));
        assertTrue(text(R.id.ft_ebookkrack_tv_progress).matches("已阅读至[1-9][0-9]*%,"));
        shelve("203");
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_store);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_shelf);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals("[大河长歌, 长街灯火, 青石巷, ]", names().toString());
    }

    @Test
    public void continueReadingOpensTheLastBookWhereItWasLeft() throws Exception {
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
        grant();
        open("1", "102");
        assertEquals("市政公用工程管理与实务", text(R.id.ft_ebookkrack_name_tv));
        main.findViewById(R.id.ft_ebookkrack_cv_cover).performClick();
        assertOpened(started(), PDFActivity.class, "102");
        main.findViewById(R.id.ft_ebookkrack_tv_continue).performClick();
        assertOpened(started(), PDFActivity.class, "102");
    }

    @Test
    public void tappingAShelfBookOpensThatBook() throws Exception {
        open("2");
        item(1).performClick();
        assertOpened(started(), ADReadBookActivity2.class, "202");
        grant();
        open("1", "102");
        item(1).performClick();
        Intent in = started();
        assertOpened(in, PDFActivity.class, "101");
        assertTrue(in.getData().getPath().endsWith("/壹秒阅读/建设工程经济.pdf"));
        item(0).performClick();
        assertOpened(started(), PDFActivity.class, "102");
        item(1).performClick();                  // on disk now: opens at once
        assertOpened(started(), PDFActivity.class, "101");
    }

    @Test
    public void aVipBookSendsTheVipCheckAndDoesNotOpen() throws Exception {
        open("2", "203");
        ShadowLog.clear();
        item(0).performClick();
        waitFor(() -> ShadowLog.getLogsForTag("TAG").toString().contains("CheckMoney/v3"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void plusTileOpensTheStoreCategoriesOfTheType() throws Exception {
        open("1");
        item(grid.getAdapter().getItemCount() - 1).performClick();
        assertEquals(TextClassifyActivity.class.getName(), started().getComponent().getClassName());
        open("2");
        item(grid.getAdapter().getItemCount() - 1).performClick();
        Intent in = started();
        assertEquals(BestSellerActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(2, in.getIntExtra("isdata", 0));
        assertEquals("2", in.getStringExtra("BOOK_TYPE"));
    }

    @Test
    public void longPressSelectsTapsToggleAndDeleteRemovesTheSelectedBooks() throws Exception {
        open("2", "203");                         // 大河长歌, 长街灯火, 青石巷, +
        longPress(item(2));
        item(0).performClick();
        item(0).performClick();
        item(1).performClick();
        item(3).performClick();                   // the "+" tile is not selected and opens nothing
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("[大河长歌, ]", names().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_delete).getVisibility());
        longPress(item(0));
        assertEquals(View.VISIBLE, item(0).findViewById(R.id.iv_check_goods).getVisibility());
        main.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, item(0).findViewById(R.id.iv_check_goods).getVisibility());
    }

    @Test
    public void grantingStorageStartsTheFirstPdfDownload() throws Exception {
        open("1");
        item(0).performClick();
        assertEquals(0, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        grant();
        main.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertOpened(started(), PDFActivity.class, "101");
    }
}
