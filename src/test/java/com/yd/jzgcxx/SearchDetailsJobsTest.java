package com.yd.jzgcxx;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.common.ui.MyRatingBar;
import com.yd.jzgcxx.activity.ADReadBookActivity2;
import com.yd.jzgcxx.activity.BookCommentActivity;
import com.yd.jzgcxx.activity.BookDetailsActivity;
import com.yd.jzgcxx.activity.MainActivity;
import com.yd.jzgcxx.activity.ReviewActivity;
import com.yd.jzgcxx.activity.SearchHistoryActivity;
import com.yd.jzgcxx.activity.account.LoginActivity;
import com.yd.jzgcxx.model.BookProgressModel;
import com.yd.jzgcxx.model.SearchHistoryModel;
import com.yd.jzgcxx.pdf.PDFActivity;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: search, a book's details, comments, review, shelf and reading, each from the app's start. */
public class SearchDetailsJobsTest extends AppTestSupport {

    static <T extends Activity> T follow(final Activity from, Class<T> to) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return shadowOf(from).peekNextStartedActivity() != null; }
        });
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    /** A click, then the main looper idles (ButterKnife takes clicks again only after that). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void until(Callable<Boolean> c) throws Exception {
        waitFor(c);
    }

    static Callable<Boolean> filled(final RecyclerView rv) {
        return new Callable<Boolean>() {
            public Boolean call() { return rv.getAdapter().getItemCount() > 0; }
        };
    }

    static Callable<Boolean> shows(final Activity a, final int id, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() { return text.equals(text(a.getWindow().getDecorView(), id)); }
        };
    }

    static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() { return text.equals(ShadowToast.getTextOfLatestToast()); }
        };
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView rv, int i) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv.getChildAt(i);
    }

    static void login() throws Exception {
        final LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) l.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) l.findViewById(R.id.et_password)).setText("123456");
        click(l.findViewById(R.id.tv_login));
        until(new Callable<Boolean>() {
            public Boolean call() { return l.isFinishing(); }
        });
        while (shadowOf(l).getNextStartedActivity() != null) ;
    }

    /** The details of the n-th featured book of the type, opened from the store's list. */
    static BookDetailsActivity details(String type, int n, String name) throws Exception {
        MainActivity main = AppStartTest.start(type);
        RecyclerView best = (RecyclerView) main.findViewById(R.id.ft_ebookchoiceness_rv_seller);
        until(filled(best));
        click(row(best, n));
        BookDetailsActivity d = follow(main, BookDetailsActivity.class);
        until(shows(d, R.id.tv_book_name, name));
        return d;
    }

    /** Lines the backend stand-in logs while r runs ("[backend] POST /Api/... {params}"). */
    static String backendLog(Callable<Boolean> r) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            r.call();
        } finally {
            System.setOut(out);
        }
        return log.toString("UTF-8");
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static void search(SearchHistoryActivity s, String q, final int count) throws Exception {
        final RecyclerView books = (RecyclerView) s.findViewById(R.id.rv_books);
        ((EditText) s.findViewById(R.id.tv_search)).setText(q);
        ((EditText) s.findViewById(R.id.tv_search)).onEditorAction(6);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return books.getAdapter().getItemCount() == count; }
        });
    }

    /** J9: two typed searches give their own results and two history chips; a chip searches again; delete clears. */
    @Test
    public void searchKeepsEachQueryAsHistory() throws Exception {
        MainActivity main = AppStartTest.start(null);
        click(main.findViewById(R.id.iv_search));
        SearchHistoryActivity s = follow(main, SearchHistoryActivity.class);
        search(s, "", 0);
        assertEquals(0, DataSupport.findAll(SearchHistoryModel.class).size());
        search(s, "法规", 1);
        assertEquals("建设工程法规及相关知识", text(row((RecyclerView) s.findViewById(R.id.rv_books), 0), R.id.tv_name));
        search(s, "工程", 3);
        assertEquals(2, DataSupport.findAll(SearchHistoryModel.class).size());
        until(filled((RecyclerView) s.findViewById(R.id.rv_tuijian)));

        click(main.findViewById(R.id.iv_search));
        SearchHistoryActivity again = follow(main, SearchHistoryActivity.class);
        ViewGroup chips = (ViewGroup) again.findViewById(R.id.fg_search_history);
        assertEquals(2, chips.getChildCount());
        click(chips.getChildAt(0));
        until(filled((RecyclerView) again.findViewById(R.id.rv_books)));
        assertEquals(1, again.findViewById(R.id.rv_books).getVisibility() == View.VISIBLE ? 1 : 0);
        click(again.findViewById(R.id.iv_delete));
        assertEquals(0, chips.getChildCount());
        assertEquals(0, DataSupport.findAll(SearchHistoryModel.class).size());
    }

    /** J10: the details show the book's fields, first comments and related books; a related book opens its own details. */
    @Test
    public void detailsShowTheBookCommentsAndRelatedBooks() throws Exception {
        BookDetailsActivity d = details("2", 0, "长街灯火");
        View root = d.getWindow().getDecorView();
        assertEquals("作者:林川", text(root, R.id.tv_author));
        assertEquals("查看全部评论（4）", text(root, R.id.tv_see_more));
        assertEquals(3, ((RecyclerView) d.findViewById(R.id.rv_comment)).getAdapter().getItemCount());
        RecyclerView similar = (RecyclerView) d.findViewById(R.id.rv_similar);
        until(filled(similar));
        final String first = text(row(similar, 0), R.id.tv_book_name);
        click(d.findViewById(R.id.tv_change));
        final RecyclerView sim = similar;
        until(new Callable<Boolean>() {
            public Boolean call() { return !first.equals(text(row(sim, 0), R.id.tv_book_name)); }
        });
        String other = text(row(similar, 0), R.id.tv_book_name);
        click(row(similar, 0));
        assertTrue(d.isFinishing());
        BookDetailsActivity next = follow(d, BookDetailsActivity.class);
        until(shows(next, R.id.tv_book_name, other));
    }

    /** J11: 查看全部评论 lists all the book's comments from v8. */
    @Test
    public void allCommentsListTheBooksComments() throws Exception {
        BookDetailsActivity d = details("2", 0, "长街灯火");
        click(d.findViewById(R.id.tv_see_more));
        BookCommentActivity c = follow(d, BookCommentActivity.class);
        final RecyclerView list = (RecyclerView) c.findViewById(R.id.rv_list);
        until(new Callable<Boolean>() {
            public Boolean call() { return list.getAdapter().getItemCount() == 4; }
        });
    }

    /** J12: 加入书架 adds the book (v11); a second tap says it is already there. */
    @Test
    public void addToShelfOnceThenRefused() throws Exception {
        login();
        BookDetailsActivity d = details("1", 2, "市政公用工程管理与实务");
        click(d.findViewById(R.id.tv_join));
        until(toast("加入成功"));
        click(d.findViewById(R.id.tv_join));
        assertEquals("不能重复加入书架", ShadowToast.getTextOfLatestToast());
    }

    /** J15 entry: the cover (阅读 alike) of a PDF book downloads it with its progress shown, then opens the viewer on it; its 评论 writes a review (J11). */
    @Test
    public void readPdfFromDetailsThenReviewIt() throws Exception {
        login();
        grantStorage();
        final BookDetailsActivity d = details("1", 0, "建设工程经济");
        click(d.findViewById(R.id.iv_cover));
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(loading).getMessage().toString().startsWith("已加载"));
        PDFActivity pdf = follow(d, PDFActivity.class);
        assertEquals("101", pdf.getIntent().getStringExtra("bookId"));
        assertTrue(new java.io.File(pdf.getIntent().getData().getPath()).length() > 0);
        click(pdf.findViewById(R.id.tv_comment));
        final ReviewActivity r = follow(pdf, ReviewActivity.class);
        click(r.findViewById(R.id.tv_submit));
        assertEquals("请给本书评分", ShadowToast.getTextOfLatestToast());
        ((MyRatingBar) r.findViewById(R.id.rb)).setSelectedNumber(4);
        click(r.findViewById(R.id.tv_submit));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.et_content)).setText("讲得透彻");
        click(r.findViewById(R.id.tv_submit));
        until(new Callable<Boolean>() {
            public Boolean call() { return r.isFinishing(); }
        });
        BookDetailsActivity again = details("1", 0, "建设工程经济");
        until(shows(again, R.id.tv_see_more, "查看全部评论（2）"));
        assertEquals("讲得透彻", text(row((RecyclerView) again.findViewById(R.id.rv_comment), 0), R.id.tv_content));
    }

    /** J14 entry: 阅读 on a text book opens the text reader at its saved place, with no PDF download. */
    @Test
    public void readTextBookFromDetailsAtItsSavedPlace() throws Exception {
        BookProgressModel saved = new BookProgressModel("201");
        saved.setChapter(2);
        saved.setPageNo(5);
        saved.save();
        BookDetailsActivity d = details("2", 0, "长街灯火");
        click(d.findViewById(R.id.tv_read));
        assertNull(ShadowDialog.getLatestDialog());
        Intent reader = shadowOf(d).getNextStartedActivity();
        assertEquals(ADReadBookActivity2.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("chapterNo", -1));
        assertEquals(5, reader.getIntExtra("pageNo", -1));
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    /** A VIP book (status 2) sends the VIP check, which the billing stand-in answers unpaid, and opens nothing. */
    @Test
    public void vipPdfBookIsCheckedAndDoesNotOpen() throws Exception {
        grantStorage();
        final BookDetailsActivity d = details("1", 1, "建设工程法规及相关知识");
        String log = backendLog(new Callable<Boolean>() {
            public Boolean call() throws Exception {
        click(d.findViewById(R.id.tv_read));
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        });
        assertTrue(log, log.contains("/Api/CheckMoney/v3"));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    /** A search row's 阅读 on a text book opens the text reader once. */
    @Test
    public void searchRowReadOpensOneReader() throws Exception {
        MainActivity main = AppStartTest.start("2");
        click(main.findViewById(R.id.iv_search));
        SearchHistoryActivity s = follow(main, SearchHistoryActivity.class);
        search(s, "长街", 1);
        click(row((RecyclerView) s.findViewById(R.id.rv_books), 0).findViewById(R.id.tv_read));
        Intent reader = shadowOf(s).getNextStartedActivity();
        assertEquals("201", reader.getStringExtra("bookId"));
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    /** 阅读 on a search row; the one PDF viewer it opens. */
    static Intent readPdf(final SearchHistoryActivity s, int i) throws Exception {
        click(row((RecyclerView) s.findViewById(R.id.rv_books), i).findViewById(R.id.tv_read));
        until(new Callable<Boolean>() {
            public Boolean call() { return shadowOf(s).peekNextStartedActivity() != null; }
        });
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Intent pdf = shadowOf(s).getNextStartedActivity();
        assertNull(shadowOf(s).getNextStartedActivity());
        return pdf;
    }

    /** 阅读 on search rows A, B, A (on disk), new C: each opens its own file, id, shelf state; a VIP book on disk stays shut. */
    @Test
    public void searchRowsReadEachTheirOwnPdf() throws Exception {
        grantStorage();
        MainActivity main = AppStartTest.start(null);
        click(main.findViewById(R.id.iv_search));
        SearchHistoryActivity s = follow(main, SearchHistoryActivity.class);
        search(s, "习题", 9);
        assertEquals("105", readPdf(s, 0).getStringExtra("bookId"));
        assertEquals("106", readPdf(s, 1).getStringExtra("bookId"));
        Intent a = readPdf(s, 0);
        assertEquals("105", a.getStringExtra("bookId"));
        assertFalse(a.getBooleanExtra("isSelf", true));
        assertTrue(readPdf(s, 2).getData().getPath().endsWith("造价习题集三.pdf"));
        new File(Environment.getExternalStorageDirectory(), "壹秒阅读/建设工程法规及相关知识.pdf").createNewFile();
        search(s, "法规", 1);
        click(row((RecyclerView) s.findViewById(R.id.rv_books), 0).findViewById(R.id.tv_read));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(s).getNextStartedActivity());
    }
}
