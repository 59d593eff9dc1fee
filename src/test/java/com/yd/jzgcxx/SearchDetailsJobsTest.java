package com.yd.jzgcxx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.yd.common.ui.MyRatingBar;
import com.yd.jzgcxx.activity.ADReadBookActivity2;
import com.yd.jzgcxx.activity.BookCommentActivity;
import com.yd.jzgcxx.activity.BookDetailsActivity;
import com.yd.jzgcxx.activity.MainActivity;
import com.yd.jzgcxx.activity.ReviewActivity;
import com.yd.jzgcxx.activity.SearchHistoryActivity;
import com.yd.jzgcxx.model.BookProgressModel;
import com.yd.jzgcxx.model.SearchHistoryModel;
import com.yd.jzgcxx.pdf.PDFActivity;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: search, a book's details, comments, review, shelf and reading, each from the app's start. */
public class SearchDetailsJobsTest extends AppTestSupport {

    /**
     * Used with waitFor: true once the list has at least one row.
     */
    static Callable<Boolean> filled(RecyclerView rv) {
        return () -> rv.getAdapter().getItemCount() > 0;
    }

    static Callable<Boolean> shows(Activity a, int id, String text) {
        // The text is looked up under the whole window, so views outside the content view count
        // too.
        return () -> text.equals(text(a.getWindow().getDecorView(), id));
    }

    static SearchHistoryActivity searchFrom(MainActivity main) throws Exception {
        click(main.findViewById(R.id.ft_ebookstore_iv_search_icon));
        return next(SearchHistoryActivity.class);
    }

    static void search(SearchHistoryActivity s, String q, final int count) throws Exception {
        final RecyclerView books = (RecyclerView) s.findViewById(R.id.rv_books);
        ((EditText) s.findViewById(R.id.tv_search)).setText(q);
        ((EditText) s.findViewById(R.id.tv_search)).onEditorAction(6);
        // The wait is for the exact count, so a count of 0 is only met if the list really is
        // empty.
        waitFor(() -> books.getAdapter().getItemCount() == count);
    }

    /** J9: two typed searches give their own results and two history chips; a chip searches again; delete clears. */
    @Test
    public void searchKeepsEachQueryAsHistory() throws Exception {
        MainActivity main = startMain(null);
        SearchHistoryActivity s = searchFrom(main);
        // An empty query shows no results and stores no history.
        search(s, "", 0);
        assertEquals(0, DataSupport.findAll(SearchHistoryModel.class).size());
        search(s, "法规", 1);
        assertEquals("建设工程法规及相关知识", text(row((RecyclerView) s.findViewById(R.id.rv_books), 0), R.id.tv_name));
        search(s, "工程", 3);
        // Only the two non-empty queries, 法规 and 工程, are kept.
        assertEquals(2, DataSupport.findAll(SearchHistoryModel.class).size());
        waitFor(filled((RecyclerView) s.findViewById(R.id.rv_tuijian)));

        // A new search screen reads its history from the database, so it shows two chips.
        SearchHistoryActivity again = searchFrom(main);
        ViewGroup chips = (ViewGroup) again.findViewById(R.id.fg_search_history);
        assertEquals(2, chips.getChildCount());
        click(chips.getChildAt(0));
        waitFor(filled((RecyclerView) again.findViewById(R.id.rv_books)));
        assertEquals(1, again.findViewById(R.id.rv_books).getVisibility() == View.VISIBLE ? 1 : 0);
        // Delete clears both the chips and the stored rows.
        click(again.findViewById(R.id.iv_delete));
        assertEquals(0, chips.getChildCount());
        assertEquals(0, DataSupport.findAll(SearchHistoryModel.class).size());
    }

    /** J10: the details show the book's fields, first comments and related books; a related book opens its own details. */
    @Test
    public void detailsShowTheBookCommentsAndRelatedBooks() throws Exception {
        BookDetailsActivity d = details("2", "长街灯火");
        View root = d.getWindow().getDecorView();
        assertEquals("作者:林川", text(root, R.id.tv_author));
        assertEquals("查看全部评论（4）", text(root, R.id.tv_see_more));
        // The details list 3 of the 4 comments. All of them are shown through 查看全部评论.
        assertEquals(3, ((RecyclerView) d.findViewById(R.id.rv_comment)).getAdapter().getItemCount());
        RecyclerView similar = (RecyclerView) d.findViewById(R.id.rv_similar);
        waitFor(filled(similar));
        final String first = text(row(similar, 0), R.id.tv_book_name);
        // 换一换 replaces the related books, so the test waits until the first row changes.
        click(d.findViewById(R.id.tv_change));
        waitFor(() -> !first.equals(text(row(similar, 0), R.id.tv_book_name)));
        String other = text(row(similar, 0), R.id.tv_book_name);
        click(row(similar, 0));
        // Opening a related book finishes this details page rather than stacking another one on
        // it.
        assertTrue(d.isFinishing());
        BookDetailsActivity next = next(BookDetailsActivity.class);
        waitFor(shows(next, R.id.tv_book_name, other));
    }

    /** J11: 查看全部评论 lists all the book's comments from v8. */
    @Test
    public void allCommentsListTheBooksComments() throws Exception {
        BookDetailsActivity d = details("2", "长街灯火");
        click(d.findViewById(R.id.tv_see_more));
        BookCommentActivity c = next(BookCommentActivity.class);
        final RecyclerView list = (RecyclerView) c.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    /** J12: 加入书架 adds the book (v11); a second tap says it is already there. */
    @Test
    public void addToShelfOnceThenRefused() throws Exception {
        login("13800000001");
        BookDetailsActivity d = details("1", "市政公用工程管理与实务");
        click(d.findViewById(R.id.tv_join));
        waitForToast("加入成功");
        click(d.findViewById(R.id.tv_join));
        // No wait is needed here: the refusal toast is already the latest when the click returns.
        assertEquals("不能重复加入书架", ShadowToast.getTextOfLatestToast());
    }

    /** J15 entry: the cover (阅读 alike) of a PDF book downloads it with its progress shown, then opens the viewer on it; its 评论 writes a review (J11). */
    @Test
    public void readPdfFromDetailsThenReviewIt() throws Exception {
        // User 1001 owns book 101, so the cover downloads it instead of stopping at the VIP check.
        backend.buy("1001", "101", "35.00");
        login("13800000001");
        grantStorage();
        final BookDetailsActivity d = details("1", "建设工程经济");
        click(d.findViewById(R.id.iv_cover));
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(loading).getMessage().toString().startsWith("已加载"));
        PDFActivity pdf = next(PDFActivity.class);
        assertEquals("101", pdf.getIntent().getStringExtra("bookId"));
        assertTrue(new java.io.File(pdf.getIntent().getData().getPath()).length() > 0);
        click(pdf.findViewById(R.id.tv_comment));
        final ReviewActivity r = next(ReviewActivity.class);
        // Submit checks the rating first and the content second. Only with both does it post and
        // finish.
        click(r.findViewById(R.id.tv_submit));
        assertEquals("请给本书评分", ShadowToast.getTextOfLatestToast());
        ((MyRatingBar) r.findViewById(R.id.rb)).setSelectedNumber(4);
        click(r.findViewById(R.id.tv_submit));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.et_content)).setText("讲得透彻");
        click(r.findViewById(R.id.tv_submit));
        waitFor(() -> r.isFinishing());
        BookDetailsActivity again = details("1", "建设工程经济");
        // The comment count goes up to 2, and the new comment is listed first.
        waitFor(shows(again, R.id.tv_see_more, "查看全部评论（2）"));
        assertEquals("讲得透彻", text(row((RecyclerView) again.findViewById(R.id.rv_comment), 0), R.id.tv_content));
    }

    /** J14 entry: 阅读 on a text book opens the text reader at its saved place, with no PDF download. */
    @Test
    public void readTextBookFromDetailsAtItsSavedPlace() throws Exception {
        // The saved chapter 2 and page 5 for book 201 must come back as the chapterNo and pageNo
        // extras.
        BookProgressModel saved = new BookProgressModel("201");
        saved.setChapter(2);
        saved.setPageNo(5);
        saved.save();
        BookDetailsActivity d = details("2", "长街灯火");
        click(d.findViewById(R.id.tv_read));
        // A text book shows no progress dialog, since nothing is downloaded.
        assertNull(ShadowDialog.getLatestDialog());
        Intent reader = shadowOf(d).getNextStartedActivity();
        assertEquals(ADReadBookActivity2.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("chapterNo", -1));
        assertEquals(5, reader.getIntExtra("pageNo", -1));
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    /** A new user's priced PDF book (status 2) sends the VIP check, which the billing stand-in answers unpaid, and opens nothing. */
    @Test
    public void pricedPdfBookIsCheckedAndDoesNotOpen() throws Exception {
        grantStorage();
        final BookDetailsActivity d = details("1", "建设工程经济");
        // The log offset is taken before the tap, so only requests caused by it are searched.
        int from = served().length();
        click(d.findViewById(R.id.tv_read));
        // A fixed pause is used because the expected outcome is that nothing happens, so there is
        // no condition to wait for.
        pause(500);
        String log = served().substring(from);
        assertTrue(log, log.contains("/Api/CheckMoney/v3"));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    /** A search row's 阅读 on a text book opens the text reader once. */
    @Test
    public void searchRowReadOpensOneReader() throws Exception {
        SearchHistoryActivity s = searchFrom(startMain("2"));
        search(s, "长街", 1);
        click(row((RecyclerView) s.findViewById(R.id.rv_books), 0).findViewById(R.id.tv_read));
        Intent reader = shadowOf(s).getNextStartedActivity();
        assertEquals("201", reader.getStringExtra("bookId"));
        assertNull(shadowOf(s).getNextStartedActivity());
        // With a video to watch first, which the ad stand-in never has, the book still opens once.
        videoMode();
        click(row((RecyclerView) s.findViewById(R.id.rv_books), 0).findViewById(R.id.tv_read));
        assertEquals("201", started().getStringExtra("bookId"));
        pause(300);
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    /** With a video to watch first, 阅读 and the cover ask; yes opens the book once, after the ad step (the stand-in has no ad). */
    @Test
    public void videoFirstOpensTheBookOnceAfterTheAd() throws Exception {
        videoMode();
        BookDetailsActivity d = details("2", "长街灯火");
        for (int id : new int[]{R.id.tv_read, R.id.iv_cover}) {
            click(d.findViewById(id));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            // Nothing starts straight away. started() then waits for the single later start.
            assertNull(shadowOf(d).getNextStartedActivity());
            assertEquals("201", started().getStringExtra("bookId"));
            pause(300);
            assertNull(shadowOf(d).getNextStartedActivity());
        }
    }

    /** Before the details have come (here they never do), 加入书架, 阅读 and the cover do nothing. */
    @Test
    public void detailsButtonsWaitForTheDetails() throws Exception {
        backend.stop();
        // The activity is built directly with no backend, so the details never arrive.
        BookDetailsActivity d = Robolectric.buildActivity(BookDetailsActivity.class, new Intent().putExtra("bookId", "201")).setup().get();
        for (int id : new int[]{R.id.tv_join, R.id.tv_read, R.id.iv_cover}) click(d.findViewById(id));
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    /** 阅读 on a search row; the one PDF viewer it opens. */
    static Intent readPdf(final SearchHistoryActivity s, int i) throws Exception {
        click(row((RecyclerView) s.findViewById(R.id.rv_books), i).findViewById(R.id.tv_read));
        Intent pdf = started();
        pause(300);
        // A second start within 300 ms would mean the tap opened the viewer twice.
        assertNull(shadowOf(s).getNextStartedActivity());
        return pdf;
    }

    /** 阅读 on search rows A, B, A (on disk), new C: each opens its own file, id, shelf state; a VIP book on disk stays shut. */
    @Test
    public void searchRowsReadEachTheirOwnPdf() throws Exception {
        // User 1002 owns 105, 106 and 107, so the first three 习题 rows download without a VIP
        // check.
        for (String id : new String[]{"105", "106", "107"}) backend.buy("1002", id, "15.00");
        login("13800000002");
        grantStorage();
        SearchHistoryActivity s = searchFrom(startMain(null));
        search(s, "习题", 9);
        assertEquals("105", readPdf(s, 0).getStringExtra("bookId"));
        assertEquals("106", readPdf(s, 1).getStringExtra("bookId"));
        // Reading row 0 again must give book 105, not the book opened last. The book is not on the
        // shelf, so isSelf is false.
        Intent a = readPdf(s, 0);
        assertEquals("105", a.getStringExtra("bookId"));
        assertFalse(a.getBooleanExtra("isSelf", true));
        // Row 2 is not on disk yet, so it is downloaded under its title.
        assertTrue(readPdf(s, 2).getData().getPath().endsWith("造价习题集三.pdf"));
        // The file for 建设工程法规及相关知识 exists, but this user has not bought the book, so nothing
        // opens.
        new File(Environment.getExternalStorageDirectory(), "壹秒阅读/建设工程法规及相关知识.pdf").createNewFile();
        search(s, "法规", 1);
        click(row((RecyclerView) s.findViewById(R.id.rv_books), 0).findViewById(R.id.tv_read));
        pause(500);
        assertNull(shadowOf(s).getNextStartedActivity());
    }
}
