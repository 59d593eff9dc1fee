/*
 * Robolectric tests of the text reader screens with native graphics, so chapter text is really
 * measured and broken into pages. The helpers read private fields by reflection (the reader
 * manager's resolver, the visible page text, the cover view) and drive the reader with synthetic
 * taps. read opens a book's details, taps 阅读 and builds whichever reader the details screen
 * started; open builds any screen from an Intent and waits for chapter text. The tests cover the
 * cover page, page turning, the catalogue drawer, settings that carry over to the next book, saved
 * progress, adding to the shelf, notes and reading points.
 */
package com.yd.jzgcxx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.glong.reader.widget.ADEffectOfNon;
import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.glong.reader.widget.ReaderResolve;
import com.glong.reader.widget.ReaderView;
import com.yd.jzgcxx.activity.ADReadBookActivity;
import com.yd.jzgcxx.activity.ADReadBookActivity2;
import com.yd.jzgcxx.activity.BookDetailsActivity;
import com.yd.jzgcxx.activity.MainActivity;
import com.yd.jzgcxx.activity.MakeNotesActivity;
import com.yd.jzgcxx.activity.ReadBookActivity;
import com.yd.jzgcxx.adapter.CatalogueAdapter1;
import com.yd.jzgcxx.fragment.EBookKrackFragment;
import com.yd.jzgcxx.model.BookCatalogueModel;
import com.yd.jzgcxx.model.BookProgressModel;
import com.yd.jzgcxx.param.UserParam;
import com.yd.jzgcxx.view.MenuView;
import com.yd.jzgcxx.view.SettingView;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14, J27, J31: reading a text book of the backend stand-in, from the details or the shelf. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring, so chapters break into pages
public class TextReaderJobsTest extends AppTestSupport {
    /**
     * ME logs in as user 1002, the uid the reader's requests carry below, and SHELF_OWNER is the
     * user whose shelf holds book 201.
     */
    static final String ME = "13800000002", SHELF_OWNER = "13800000001";
    /**
     * The openings of the book's three chapters, each starting with two ideographic spaces; tests
     * compare pages to them with startsWith.
     */
    static final String CH1 = "　　火车进站的时候", CH2 = "　　第二天一早", CH3 = "　　消息很快";

    /** A private field of the app's screens (or the reader view). */
    static Object f(Object o, String name) {
        // Searches from the runtime class up through every superclass. A class without the field
        // throws, the error is ignored, and the next superclass is tried, so a subclass field
        // hides a same-named one above it. If no class has it, IllegalArgumentException carries
        // the name.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (Exception ignored) {
            }
        throw new IllegalArgumentException(name);
    }

    /**
     * The resolver holds the current chapter's text and index and the lines shown.
     */
    static ReaderResolve resolve(Activity r) { return ((ReaderView.ReaderManager) f(r, "mReaderManager")).getReaderResolve(); }

    /** The visible page's text, as the reader gathers it for a note. */
    static String page(Activity r) { return (String) f(r, "content"); }

    /**
     * The field name is used exactly as it is declared.
     */
    static View cover(Activity r) { return (View) f(r, "coverVIew"); }

    /**
     * Fails with ClassCastException if the reader's background is not a plain color.
     */
    static int bg(Activity r) { return ((ColorDrawable) r.findViewById(R.id.extend_reader).getBackground()).getColor(); }

    /** 阅读 on the book's details, then the reader it starts, once the first chapter is shown. */
    static Activity read(String bookId) throws Exception {
        // The details screen is built with the bookId extra, and the 阅读 tap comes only once its
        // bookModel has been loaded.
        final BookDetailsActivity d = Robolectric.buildActivity(BookDetailsActivity.class,
                new Intent().putExtra("bookId", bookId)).setup().get();
        waitFor(() -> f(d, "bookModel") != null);
        d.findViewById(R.id.tv_read).performClick();
        return open(shadowOf(d).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent next) throws Exception {
        // The class comes from the started Intent, so one helper opens ADReadBookActivity2 or
        // ReadBookActivity, whichever the app chose.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        final Activity r = Robolectric.buildActivity(c, next).setup().get();
        // Returns only after the resolver has non-empty chapter text.
        waitFor(() -> resolve(r).getContent().length() > 0);
        return r;
    }

    /** A tap at x (320 px wide screen): left third back, middle the menu, right third forward. */
    static void tap(Activity r, float x) throws Exception {
        // Down and up at the same x, 10 ms apart at y 200. Idling the main looper runs the work
        // the tap posted, and the short sleep lets background work move on.
        long t = SystemClock.uptimeMillis();
        r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 200, 0));
        r.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    /** Taps at x until done, keeping each new page's text. */
    static List<String> turnUntil(Activity r, float x, Callable<Boolean> done) throws Exception {
        // At most 200 taps. A page is kept only if it is not already in the list, so a page shown
        // twice is recorded once. The page on which done becomes true is not recorded, and the
        // final assertion fails if done never became true.
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < 200 && !done.call(); i++) {
            if (!pages.contains(page(r))) pages.add(page(r));
            tap(r, x);
        }
        assertTrue(done.call());
        return pages;
    }

    /** A request of the app's own kind to the stand-in, for its reply's data. */
    static Map<?, ?> ask(String path, Object param) throws Exception {
        // The reply is read as a Map and only its "data" entry is returned, or null if the reply
        // has none.
        return (Map<?, ?>) ((Map<?, ?>) post(path, param, Map.class)).get("data");
    }

    /** A second of frames: the drawer slides in computeScroll, which drawing calls. */
    static void frames(View v) {
        // Sixty steps of 16 ms make about 0.96 s of frames, each followed by computeScroll to move
        // the drawer.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            v.computeScroll();
        }
    }

    @Test
    public void openingABookShowsTheCoverThenTheChapterTextInPagesForVipAndOthers() throws Exception {
        // The second pass makes 1002 a VIP, which changes the reader class from
        // ADReadBookActivity2 to ReadBookActivity.
        for (boolean vip : new boolean[]{false, true}) {
            if (vip) backend.makeVip("1002");    // the data set has no VIP user
            login(ME);
            Activity r = read("201");
            assertEquals(vip ? ReadBookActivity.class : ADReadBookActivity2.class, r.getClass());
            // The details request for 201 must be a POST, and the first chapter, cid 20101, must
            // be fetched by GET with type 1 and uid 1002.
            assertTrue(sent("POST /Api/NovelIndex/v16 \\{[^}]*id=201") && sent("GET /Api/NovelIndex/v17 \\{id=201, type=1, uid=1002, cid=20101\\}"));
            assertEquals(View.VISIBLE, cover(r).getVisibility());
            // The book opens on its cover, and one tap on the right hides it.
            tap(r, 300);
            assertEquals(View.GONE, cover(r).getVisibility());
            assertTrue(resolve(r).getContent().startsWith(CH1));
            // The first page starts the chapter but holds less than half its text, so the chapter
            // was broken into pages.
            assertTrue(page(r), page(r).startsWith(CH1) && page(r).length() < resolve(r).getContent().length() / 2);
            r.finish();
        }
    }

    @Test
    public void turningPagesRunsThroughTheChapterAndBackAcrossItsEndInBothReaders() throws Exception {
        for (boolean vip : new boolean[]{false, true}) {
            if (vip) backend.makeVip("1002");
            login(ME);
            final Activity r = read("201");
            // Newlines are removed because the joined page texts carry none, so equality shows
            // every page of chapter 1 was seen once with nothing lost.
            String chapter1 = resolve(r).getContent().replace("\n", "");
            tap(r, 300);
            List<String> pages = turnUntil(r, 300, () -> resolve(r).getChapterIndex() == 1);
            assertTrue(pages.size() >= 2);
            assertEquals(chapter1, String.join("", pages));
            assertTrue(page(r).startsWith(CH2));
            // Tapping left from chapter 2's first page goes back to chapter 1's last page, and
            // tapping further back reaches the cover.
            turnUntil(r, 20, () -> resolve(r).getChapterIndex() == 0);
            assertEquals(pages.get(pages.size() - 1), page(r));
            turnUntil(r, 20, () -> cover(r).getVisibility() == View.VISIBLE);
            r.finish();
        }
    }

    @Test
    public void aCatalogueTapJumpsToThatChapter() throws Exception {
        login(ME);
        final Activity r = read("201");
        // A middle tap opens the menu, from which the catalogue button opens the drawer, animated
        // over frames.
        tap(r, 160);
        assertTrue(((MenuView) r.findViewById(R.id.menu_view)).isShowing());
        r.findViewById(R.id.reader_catalogue).performClick();
        DrawerLayout drawer = (DrawerLayout) r.findViewById(R.id.drawerLayout);
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(r.findViewById(R.id.navigation)));
        RecyclerView list = (RecyclerView) r.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // The third entry jumps to chapter index 2 and closes the drawer, and the current
        // chapter's row is drawn in the highlight color checked below.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> resolve(r).getChapterIndex() == 2);
        assertTrue(page(r).startsWith(CH3));
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(r.findViewById(R.id.navigation)));
        TextView row = (TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.catalogue_item_text);
        assertEquals(0xFF00C29A, row.getCurrentTextColor());
    }

    @Test
    public void menuSettingsApplyAndStayForTheNextBook() throws Exception {
        login(ME);
        final Activity r = read("201");
        // The first tap hides the cover and the second opens the menu, which the settings panel
        // then replaces.
        tap(r, 300);
        tap(r, 160);
        r.findViewById(R.id.setting).performClick();
        assertTrue(((SettingView) r.findViewById(R.id.setting_view)).isShowing());
        assertFalse(((MenuView) r.findViewById(R.id.menu_view)).isShowing());
        int lines = resolve(r).getmShowLines().size();
        ((SeekBar) r.findViewById(R.id.text_size_seek_bar)).setProgress(40);
        assertEquals(60, ((ReaderView) r.findViewById(R.id.extend_reader)).getTextSize());
        assertTrue(resolve(r).getmShowLines().size() > lines);
        r.findViewById(R.id.tv_type_kaiti).performClick();
        r.findViewById(R.id.reader_bg_2).performClick();
        assertEquals(r.getResources().getColor(R.color.reader_bg_2), bg(r));
        r.findViewById(R.id.reader_night).performClick();
        r.findViewById(R.id.effect_non).performClick();
        SeekBar chapters = (SeekBar) r.findViewById(R.id.chapter_seek_bar);
        chapters.setProgress(2);
        // setProgress does not end a drag, so the listener's stop callback is called by hand to
        // make the chapter jump.
        shadowOf(chapters).getOnSeekBarChangeListener().onStopTrackingTouch(chapters);
        waitFor(() -> resolve(r).getChapterIndex() == 2);
        assertTrue(resolve(r).getContent().startsWith(CH3) && resolve(r).getContent().startsWith(page(r)));
        r.finish();

        // The next book opens with the size, font, night mode, background and no-effect page
        // turning chosen above; the night control then reads 日间.
        Activity next = read("202");
        assertEquals(60, ((ReaderView) next.findViewById(R.id.extend_reader)).getTextSize());
        assertEquals(40, ((SeekBar) next.findViewById(R.id.text_size_seek_bar)).getProgress());
        assertEquals(0xFF00E6A4, ((TextView) next.findViewById(R.id.tv_type_kaiti)).getCurrentTextColor());
        assertEquals("日间", text(next.getWindow().getDecorView(), R.id.reader_night));
        assertEquals(0xFF1A1A1A, bg(next));
        assertTrue(f(next.findViewById(R.id.extend_reader), "mEffect") instanceof ADEffectOfNon);
    }

    /** The shelf owner's 书架 tab, once its books have come. */
    static MainActivity shelf() throws Exception {
        // Logs in the owner, opens catalogue "2" on the shelf tab, and waits until the first
        // EBookKrackFragment has books in bookModelList; findFirst().get() throws if no such
        // fragment exists.
        login(SHELF_OWNER);
        final MainActivity main = startMain("2");
        main.findViewById(R.id.main_tab_shelf).performClick();
        final Fragment s = main.getSupportFragmentManager().getFragments().stream()
                .filter(fr -> fr instanceof EBookKrackFragment).findFirst().get();
        waitFor(() -> !((List<?>) f(s, "bookModelList")).isEmpty());
        return main;
    }

    @Test
    public void leavingSavesTheChapterAndPageAndTheShelfResumesThere() throws Exception {
        final MainActivity main = shelf();
        main.findViewById(R.id.ft_ebookkrack_tv_continue).performClick();
        final Activity r = open(shadowOf(main).getNextStartedActivity());
        // Next chapter and one forward tap put the reader on the second page of chapter index 1.
        r.findViewById(R.id.text_next_chapter).performClick();
        waitFor(() -> resolve(r).getChapterIndex() == 1);
        tap(r, 300);
        String saved = page(r);
        assertTrue(saved.length() > 0 && !saved.startsWith(CH2));
        r.onBackPressed();
        assertTrue(r.isFinishing());
        // Leaving saves chapter 1 and page 1 for book 201; both numbers count from 0, the second
        // chapter and the second page.
        BookProgressModel p = DataSupport.where("bookId=?", "201").find(BookProgressModel.class).get(0);
        assertEquals(1, p.getChapter());
        assertEquals(1, p.getPageNo());

        main.findViewById(R.id.ft_ebookkrack_tv_continue).performClick();
        Intent again = shadowOf(main).getNextStartedActivity();
        // Continue passes the saved chapter, and the reopened reader shows the same page text that
        // was left.
        assertEquals(1, again.getIntExtra("chapterNo", -1));
        final Activity back = open(again);
        waitFor(() -> resolve(back).getChapterIndex() == 1);
        assertEquals(saved, page(back));
    }

    /** A saved chapter the catalogue no longer has opens the book at its first chapter. */
    @Test
    public void aSavedChapterPastTheCatalogueOpensTheFirstChapter() throws Exception {
        // Chapter 5 is past the three chapters (0 to 2). The Intent still carries 5, but the
        // reader shows CH1.
        BookProgressModel p = new BookProgressModel("201");
        p.setChapter(5);
        p.save();
        MainActivity main = shelf();
        main.findViewById(R.id.ft_ebookkrack_tv_continue).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(5, next.getIntExtra("chapterNo", -1));
        assertTrue(resolve(open(next)).getContent().startsWith(CH1));
    }

    /** Before the catalogue has come (here it never does), 加入书架 and 添加笔记 do nothing, in both readers. */
    @Test
    public void addToShelfAndNoteWaitForTheCatalogue() throws Exception {
        login(ME);
        // With the server stopped the catalogue never arrives, and both controls must start no
        // screen in either reader.
        backend.stop();
        for (Class<? extends Activity> c : new Class[]{ADReadBookActivity.class, ADReadBookActivity2.class}) {
            Activity r = Robolectric.buildActivity(c, new Intent().putExtra("bookId", "201")).setup().get();
            r.findViewById(R.id.iv_jrsj).performClick();
            r.findViewById(R.id.tv_tjzj).performClick();
            assertEquals(null, shadowOf(r).getNextStartedActivity());
        }
    }

    /** A cover entry's 1px row, bound again to a chapter, is a full row again. */
    @Test
    public void aRecycledCoverRowShowsItsChapter() {
        // Gson's fromJson reads the unquoted names and single quotes leniently. Both entries have
        // type '1', and the first is the cover entry.
        List<BookCatalogueModel.DataBean.ListBean> list = Arrays.asList(new Gson().fromJson(
                "[{title:'封面',type:'1'},{title:'进站',type:'1'}]", BookCatalogueModel.DataBean.ListBean[].class));
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        CatalogueAdapter1 adapter = new CatalogueAdapter1(parent.getContext(), list, R.layout.item_catalogue);
        ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        // Binding position 0 gives the row a height of 1, and binding the same holder to position
        // 1 must restore WRAP_CONTENT, so a recycled row is not left collapsed.
        adapter.onBindViewHolder(row, 0);
        assertEquals(1, row.itemView.getLayoutParams().height);
        adapter.onBindViewHolder(row, 1);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row.itemView.getLayoutParams().height);
    }

    @Test
    public void addToShelfSendsTheChapterAndBackOffersItForABookNotOnTheShelf() throws Exception {
        login(ME);
        final Activity r = read("201");
        // Adding from chapter index 1 sends cid 20102, the current chapter rather than the first.
        r.findViewById(R.id.text_next_chapter).performClick();
        waitFor(() -> resolve(r).getChapterIndex() == 1);
        r.findViewById(R.id.iv_jrsj).performClick();
        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sent("POST /Api/NovelIndex/v11 \\{[^}]*id=201, cid=20102\\}"));
        // 201 is now on the shelf, so back finishes without asking.
        r.onBackPressed();
        assertTrue(r.isFinishing());

        final Activity other = read("202");
        // 202 is not on the shelf, so back asks first. Confirming sends v11 with its first
        // chapter, 20201, and then finishes.
        other.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否加入书架？", text(ask.getWindow().getDecorView(), R.id.textView55));
        ask.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> other.isFinishing());
        assertTrue(sent("POST /Api/NovelIndex/v11 \\{[^}]*id=202, cid=20201\\}"));
    }

    @Test
    public void aNoteTakesTheVisiblePageAndAnEmptyNoteIsRefused() throws Exception {
        login(ME);
        Activity r = read("201");
        // The first tap hides the cover and the second moves to page 2, so the note's text is not
        // the chapter's start.
        tap(r, 300);
        tap(r, 300);
        String part = page(r);
        assertFalse(part.startsWith(CH1));
        r.findViewById(R.id.tv_tjzj).performClick();
        final MakeNotesActivity n = next(MakeNotesActivity.class);
        assertEquals(part, text(n.getWindow().getDecorView(), R.id.tv_part));
        // An empty note shows a toast, keeps the screen open and sends no v18 request.
        click(n.findViewById(R.id.tv_submit));
        assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast());
        assertFalse(n.isFinishing() || sent("NovelIndex/v18"));
        ((EditText) n.findViewById(R.id.et_content)).setText("灯不能灭");
        click(n.findViewById(R.id.tv_submit));
        waitFor(() -> n.isFinishing());
        // The newest note, listed through v19, carries the chapter cid 20101, the page text and
        // the content typed.
        Map<?, ?> note = (Map<?, ?>) ((List<?>) ask("NovelIndex/v19", new UserParam()).get("list")).get(0);
        assertEquals("20101", note.get("cid"));
        assertEquals(part, note.get("part"));
        assertEquals("灯不能灭", note.get("content"));
    }

    @Test
    public void tenMinutesOfReadingAddThePoints() throws Exception {
        login(ME);
        read("201");
        // Points are 30 before reading. Ten minutes of main-looper time then trigger
        // pointsForReading, and the total becomes 40.
        assertEquals("30", ask("Member/v1/", new UserParam()).get("points"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        waitFor(() -> sent("member/pointsForReading"));
        assertEquals("40", ask("Member/v1/", new UserParam()).get("points"));
    }

    /** A reader left before ten minutes stops counting. */
    @Test
    public void leavingEarlyAddsNoPoints() throws Exception {
        login(ME);
        // The reader is created, started, resumed and destroyed at once, so its ten-minute count
        // must not fire afterwards.
        Robolectric.buildActivity(ADReadBookActivity.class, new Intent().putExtra("bookId", "201")).setup().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        pause(300);
        assertFalse(sent("member/pointsForReading"));
    }
}
