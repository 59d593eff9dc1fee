/*
 * Robolectric tests of the store side of the app: the featured page, banners, rankings,
 * categories, offers, free books, the original tab, actions on a list row, and a few screen
 * helpers. Shared static helpers let each test click a header on the main screen and get the next
 * screen, wait for a list to reach n rows and read their names, drag a list's refresh layout to
 * refresh or load more, and find the list of a fragment by class and "sex" argument. Catalogue
 * type "1" and "2" lead the same headers to different screens, which the tests check by class.
 */
package com.yd.jzgcxx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.IndicatorLineUtil;
import com.yd.jzgcxx.activity.ADReadBookActivity2;
import com.yd.jzgcxx.activity.BestSellerActivity;
import com.yd.jzgcxx.activity.FreeBookActivity;
import com.yd.jzgcxx.activity.MainActivity;
import com.yd.jzgcxx.activity.SearchHistoryActivity;
import com.yd.jzgcxx.activity.SpecialOfferActivity;
import com.yd.jzgcxx.activity.TextBestSellerActivity;
import com.yd.jzgcxx.activity.TextClassifyActivity;
import com.yd.jzgcxx.activity.WebViewActivity;
import com.yd.jzgcxx.fragment.BooksClassifyFragment;
import com.yd.jzgcxx.fragment.EBookOriginalFragment;
import com.yd.jzgcxx.fragment.RankListFragment;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreJobsTest extends AppTestSupport {

    /**
     * Clicks the header view on the main screen and hands the expected screen class to next.
     */
    static <T extends Activity> T open(MainActivity main, int header, Class<T> c) throws Exception {
        main.findViewById(header).performClick();
        return next(c);
    }

    /** The rows' names once the list has at least n rows (all rows are laid out). */
    static List<String> rows(final RecyclerView rv, final int n) throws Exception {
        // The adapter null check comes first because a list can be shown before its adapter is
        // set.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
        layout(rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View name = rv.getChildAt(i).findViewById(R.id.tv_name);
            names.add(((TextView) (name != null ? name : rv.getChildAt(i).findViewById(R.id.tv_book_name))).getText().toString());
        }
        return names;
    }

    /** A finger drag on the list's refresh layout: down (dy > 0) refreshes, up loads more. */
    static void drag(View list, float dy) {
        // Climbs the parents until it reaches a SmartRefreshLayout, so the list must sit inside
        // one or the climb fails with an exception.
        View v = list;
        while (!(v instanceof SmartRefreshLayout)) v = (View) v.getParent();
        long t = SystemClock.uptimeMillis();
        // Three y positions from 500. With dy 400 they are 500, 700 and 900, a pull down that
        // refreshes. With dy -400 they are 500, 300 and 100, a push up that loads more.
        float[] ys = {500, 500 + dy / 2, 500 + dy};
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, ys[1], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, ys[2], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, ys[2], 0));
    }

    /**
     * A fragment matches when it is of class c, its "sex" argument equals sex (a fragment without
     * arguments counts as 0), and its view already exists. Its first RecyclerView in depth-first
     * order is returned.
     */
    static RecyclerView page(FragmentActivity a, Class<?> c, int sex) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (c.isInstance(f) && (f.getArguments() == null ? 0 : f.getArguments().getInt("sex")) == sex && f.getView() != null)
                return (RecyclerView) findList((ViewGroup) f.getView());
        // Reached when no fragment matches, including one of the right sex whose view has not been
        // created yet.
        throw new AssertionError("no page " + sex);
    }

    /**
     * Depth-first search for the first RecyclerView in g. A matching subtree is searched twice,
     * once to test it and once to return the result, with the same answer both times.
     */
    static View findList(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof RecyclerView) return v;
            if (v instanceof ViewGroup && findList((ViewGroup) v) != null) return findList((ViewGroup) v);
        }
        return null;
    }

    /** J2: banners and both grids of the start type (by default 1); a refresh replaces them; each header opens its list. */
    @Test
    public void storeFeaturedPage() throws Exception {
        // Catalogue "2": six best sellers in this order, and the new-books grid starts with 青石巷.
        MainActivity main = startMain("2");
        RecyclerView best = (RecyclerView) main.findViewById(R.id.ft_ebookchoiceness_rv_seller);
        assertEquals(Arrays.asList("长街灯火", "大河长歌", "青石巷", "短篇集一", "短篇集二", "短篇集三"), rows(best, 6));
        assertEquals("青石巷", rows((RecyclerView) main.findViewById(R.id.ft_ebookchoiceness_rv_new), 6).get(0));
        // A pull-down refresh must leave six items, which shows the reply replaces the grid rather
        // than being appended to it.
        drag(best, 400);
        pause(500);
        assertEquals(6, best.getAdapter().getItemCount());
        // In catalogue "2" the seller, classify, free and offer headers lead to these screens.
        open(main, R.id.ft_ebookchoiceness_tv_seller_top, BestSellerActivity.class);
        open(main, R.id.ft_ebookchoiceness_tv_classify, BestSellerActivity.class);
        open(main, R.id.ft_ebookchoiceness_tv_free, FreeBookActivity.class);
        open(main, R.id.ft_ebookchoiceness_tv_special, SpecialOfferActivity.class);
        // With no type given, the screen falls back to catalogue "1", where the same headers open
        // TextBestSellerActivity and TextClassifyActivity instead.
        main = startMain(null);
        assertEquals("1", main.type);
        assertEquals("建设工程经济", rows((RecyclerView) main.findViewById(R.id.ft_ebookchoiceness_rv_seller), 1).get(0));
        open(main, R.id.ft_ebookchoiceness_tv_new, TextBestSellerActivity.class);
        open(main, R.id.ft_ebookchoiceness_tv_classify, TextClassifyActivity.class);
    }

    /** The search icon beside the store's tabs opens the search screen of the catalogue. */
    @Test
    public void storeSearchIconOpensSearch() throws Exception {
        SearchHistoryActivity search = open(startMain("2"), R.id.ft_ebookstore_iv_search_icon, SearchHistoryActivity.class);
        // The search screen receives the catalogue type as its "type" extra.
        assertEquals("2", search.getIntent().getStringExtra("type"));
    }

    /** J3: a banner whose skip is "1" opens its page with its title; one with skip "0" opens nothing. */
    @Test
    public void storeBannerOpensItsPage() throws Exception {
        MainActivity main = startMain(null);
        // The banner's pages are the children of the container's first child; two pages must exist
        // before either is clicked.
        final ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ft_ebookchoiceness_gbanner_bg)).getChildAt(0);
        waitFor(() -> pager.getChildCount() == 2);
        pager.getChildAt(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        pager.getChildAt(0).performClick();
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("新书上架", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The URL checked is the one the WebView's shadow last loaded.
        assertEquals("http://api.study.example/h5/banner/1.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** J4: best sellers and new books differ, page 2 holds the next books, and the channel filters by sex. */
    @Test
    public void storeRankingsPageBySalesDateAndSex() throws Exception {
        MainActivity main = startMain(null);
        TextBestSellerActivity best = open(main, R.id.ft_ebookchoiceness_tv_seller, TextBestSellerActivity.class);
        RecyclerView rv = (RecyclerView) best.findViewById(R.id.rv_list);
        // The first page holds ten rows; a push up loads page 2, whose first three books fill
        // positions 10 to 12.
        assertEquals("建设工程经济", rows(rv, 10).get(0));
        drag(rv, -400);
        assertEquals(Arrays.asList("造价习题集七", "造价习题集八", "造价习题集九"), rows(rv, 13).subList(10, 13));
        TextBestSellerActivity fresh = open(main, R.id.ft_ebookchoiceness_tv_new_top, TextBestSellerActivity.class);
        assertEquals("市政公用工程管理与实务", rows((RecyclerView) fresh.findViewById(R.id.rv_list), 4).get(0));

        main = startMain("2");
        BestSellerActivity text = open(main, R.id.ft_ebookchoiceness_tv_seller, BestSellerActivity.class);
        // Catalogue "2" ranks per sex; the sex 1 page lists 长街灯火 first and excludes 青石巷.
        rv = page(text, RankListFragment.class, 1);
        List<String> men = rows(rv, 10);
        assertEquals("长街灯火", men.get(0));
        assertFalse(men.contains("青石巷"));
        drag(rv, -400);
        // Twelve rows after loading more means page 2 of this list adds two books.
        assertEquals(12, rows(rv, 12).size());
        ((ViewPager) text.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The sex 2 fragment's view exists only after the pager moves to it, and page requires a
        // view.
        List<String> women = rows(page(text, RankListFragment.class, 2), 10);
        assertTrue(women.contains("青石巷"));
        assertFalse(women.contains("长街灯火"));
        BestSellerActivity newText = open(main, R.id.ft_ebookchoiceness_tv_new, BestSellerActivity.class);
        ((ViewPager) newText.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The new-books ranking for sex 2 starts with 青石巷.
        assertEquals("青石巷", rows(page(newText, RankListFragment.class, 2), 10).get(0));
    }

    /** J5: the categories of each catalogue; a category lists only its own books. */
    @Test
    public void storeCategoryListsItsBooks() throws Exception {
        MainActivity main = startMain(null);
        TextClassifyActivity cats = open(main, R.id.ft_ebookchoiceness_tv_classify, TextClassifyActivity.class);
        RecyclerView rv = (RecyclerView) cats.findViewById(R.id.rv_list);
        // Catalogue "1" has three categories. Clicking the first opens SpecialOfferActivity titled
        // with the category name and holding only that category's books.
        assertEquals(Arrays.asList("建筑工程", "市政公用工程", "法规与管理"), rows(rv, 3));
        rv.getChildAt(0).performClick();
        SpecialOfferActivity list = next(SpecialOfferActivity.class);
        assertEquals("建筑工程", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("建设工程经济", "建筑施工安全入门", "造价习题集一", "造价习题集四", "造价习题集七"),
                rows((RecyclerView) list.findViewById(R.id.rv_list), 5));

        main = startMain("2");
        BestSellerActivity text = open(main, R.id.ft_ebookchoiceness_tv_classify, BestSellerActivity.class);
        // In catalogue "2" the categories sit in the sex 1 BooksClassifyFragment, and 都市 lists
        // 长街灯火 and the short collections.
        rv = page(text, BooksClassifyFragment.class, 1);
        assertEquals(Arrays.asList("都市", "历史"), rows(rv, 2));
        rv.getChildAt(0).performClick();
        list = next(SpecialOfferActivity.class);
        assertEquals(Arrays.asList("长街灯火", "短篇集一", "短篇集四", "短篇集七", "短篇集十"),
                rows((RecyclerView) list.findViewById(R.id.rv_list), 5));
    }

    /** J6, J7: the offers (discounted books, largest discount first) and the free books, each paged. */
    @Test
    public void storeOffersAndFreeBooksPage() throws Exception {
        MainActivity main = startMain(null);
        SpecialOfferActivity offers = open(main, R.id.ft_ebookchoiceness_tv_special_top, SpecialOfferActivity.class);
        assertEquals("优惠活动", ((TextView) offers.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = (RecyclerView) offers.findViewById(R.id.rv_list);
        // The two largest discounts come first, and row 0's price is shown with a ¥ sign and two
        // decimals.
        assertEquals(Arrays.asList("市政公用工程管理与实务", "造价习题集一"), rows(rv, 10).subList(0, 2));
        assertEquals("¥45.00", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        drag(rv, -400);
        // After a push up, the eleventh row (index 10) comes from page 2.
        assertEquals("建设工程经济", rows(rv, 11).get(10));
        FreeBookActivity free = open(main, R.id.ft_ebookchoiceness_tv_free, FreeBookActivity.class);
        // Catalogue "1" has one free book, so rows waits for just one row.
        assertEquals(Arrays.asList("建筑施工安全入门"), rows((RecyclerView) free.findViewById(R.id.rv_list), 1));

        main = startMain("2");
        free = open(main, R.id.ft_ebookchoiceness_tv_free, FreeBookActivity.class);
        rv = (RecyclerView) free.findViewById(R.id.rv_list);
        // Catalogue "2" has more than ten free books, so its second page adds 短篇集十 at index 10.
        assertEquals("长街灯火", rows(rv, 10).get(0));
        drag(rv, -400);
        assertEquals("短篇集十", rows(rv, 11).get(10));
    }

    /** J8: the 原创 tab lists the original books of the start type, paged. */
    @Test
    public void storeOriginalTabPages() throws Exception {
        MainActivity main = startMain("2");
        main.findViewById(R.id.main_tab_original).performClick();
        // The original-tab fragment is looked up with sex 0, which matches a fragment without a
        // "sex" argument.
        RecyclerView rv = page(main, EBookOriginalFragment.class, 0);
        List<String> first = rows(rv, 10);
        assertEquals("长街灯火", first.get(0));
        assertFalse(first.contains("青石巷"));
        drag(rv, -400);
        assertEquals("短篇集十", rows(rv, 11).get(10));
    }

    /** The rankings screen's tab layout: the indicator helper leaves it as it is when the library lacks the field it reaches for. */
    @Test
    public void rankingsTabIndicatorWithoutStripField() throws Exception {
        // setup runs the create, start and resume steps, so the tab layout is built before the
        // indicator helper is applied.
        BestSellerActivity best = Robolectric.buildActivity(BestSellerActivity.class).setup().get();
        TabLayout tabs = (TabLayout) best.findViewById(R.id.tab_layout);
        IndicatorLineUtil.setIndicator(tabs, 10, 10);
        // Two tabs remain after the helper, so the layout was not altered or emptied.
        assertEquals(2, tabs.getTabCount());
    }

    /** A second sheet on a screen shows its own items and answers its own callback. */
    @Test
    public void secondSheetShowsItsOwnItems() throws Exception {
        BestSellerActivity best = Robolectric.buildActivity(BestSellerActivity.class).setup().get();
        final String[] got = {null};
        // Two sheets are shown in turn, each with its own title, items and callback.
        best.sheetview("男生", new String[]{"畅销榜", "新书榜"}, (o, p) -> got[0] = "first " + p);
        best.sheetview("女生", new String[]{"书籍分类"}, (o, p) -> got[0] = "second " + p);
        // The latest alert dialog is the second sheet. Clicking its item 0 must reach the second
        // callback ("second 0"); reaching the first would give "first 0".
        ShadowAlertDialog sheet = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("女生", sheet.getTitle());
        sheet.clickOnItem(0);
        assertEquals("second 0", got[0]);
    }

    /** The banner helper with no container (interstitial) survives the stand-in's failed load. */
    @Test
    public void bannerWithoutContainerSurvivesFailedLoad() throws Exception {
        BestSellerActivity best = Robolectric.buildActivity(BestSellerActivity.class).setup().get();
        // adShowBanner is declared on BaseActivity and not public, so it is looked up by its exact
        // parameter types and made accessible.
        Method show = BaseActivity.class.getDeclaredMethod("adShowBanner", Context.class, String.class, FrameLayout.class);
        show.setAccessible(true);
        // Passing null as the FrameLayout is the case with no container.
        show.invoke(best, best, "ymyd_Banner_sj_hot", null);
        pause(200);
        // The screen must still be running 200 ms after the failed load.
        assertFalse(best.isFinishing());
    }

    /** A list row's actions: details, add to shelf (then it is on the shelf), buy (unpaid), read a PDF book. */
    @Test
    public void storeRowActions() throws Exception {
        // Books 105 and 106 are bought for user 1001 before that user logs in.
        backend.buy("1001", "105", "15.00");
        backend.buy("1001", "106", "15.00");
        login("13800000001");
        MainActivity main = startMain(null);
        final SpecialOfferActivity offers = open(main, R.id.ft_ebookchoiceness_tv_special, SpecialOfferActivity.class);
        RecyclerView rv = (RecyclerView) offers.findViewById(R.id.rv_list);
        rows(rv, 10);
        // Row 1 of the offers in catalogue "1" is book 105; clicking the row itself opens its
        // details.
        View row = rv.getChildAt(1);
        row.performClick();
        assertEquals("105", shadowOf(offers).getNextStartedActivity().getStringExtra("bookId"));
        row.findViewById(R.id.tv_add_krack).performClick();
        // The first add-to-shelf succeeds, and the second on the same row is refused as a
        // duplicate.
        waitForToast("加入成功");
        row.findViewById(R.id.tv_add_krack).performClick();
        waitForToast("不能重复加入书架");
        row.findViewById(R.id.tv_buy).performClick();
        // Buying a book already bought gives a toast instead of a purchase.
        waitForToast("您已经购买过本书");
        // Resetting the toasts makes shownToastCount below count only the two buy taps on row 0,
        // which must show none.
        ShadowToast.reset();
        rv.getChildAt(0).findViewById(R.id.tv_buy).performClick();
        pause(500);
        rv.getChildAt(0).findViewById(R.id.tv_buy).performClick();
        pause(500);
        assertEquals(0, ShadowToast.shownToastCount());
        // With storage granted, 阅读 on a PDF row opens the viewer once its file is available.
        grantStorage();
        assertEquals("105", read(rv, 1).getStringExtra("bookId"));
        // Book B downloads; then A and B, both on disk, open with their own id, file and shelf state.
        assertEquals("106", read(rv, 2).getStringExtra("bookId"));
        Intent pdf = read(rv, 1);
        assertEquals("105", pdf.getStringExtra("bookId"));
        // Reading 105 again opens its own file, named after the book, not the 106 downloaded in
        // between.
        assertTrue(pdf.getData().getPath().endsWith("造价习题集一.pdf"));
        // The default is true, so this passes only if the Intent carries isSelf set to false.
        assertFalse(read(rv, 2).getBooleanExtra("isSelf", true));
        // No extra screen may be left queued after the last read.
        assertNull(shadowOf(offers).getNextStartedActivity());
    }

    /** 阅读 on a row; the PDF viewer's intent. */
    static Intent read(RecyclerView rv, int i) throws Exception {
        // Waits for the row to exist before clicking its read control, then checks the started
        // screen by class name.
        rows(rv, i + 1);
        rv.getChildAt(i).findViewById(R.id.tv_read).performClick();
        Intent pdf = started();
        assertEquals("com.yd.jzgcxx.pdf.PDFActivity", pdf.getComponent().getClassName());
        return pdf;
    }

    /** A VIP book (status 2) already on disk still goes through the VIP check and does not open. */
    @Test
    public void storeVipPdfOnDiskStaysGated() throws Exception {
        // An empty file named after the book is created in the 壹秒阅读 directory before the store
        // opens, so the book counts as on disk.
        File dir = new File(Environment.getExternalStorageDirectory(), "壹秒阅读");
        dir.mkdirs();
        new FileOutputStream(new File(dir, "建设工程法规及相关知识.pdf")).close();
        TextClassifyActivity cats = open(startMain(null), R.id.ft_ebookchoiceness_tv_classify, TextClassifyActivity.class);
        RecyclerView rv = (RecyclerView) cats.findViewById(R.id.rv_list);
        rows(rv, 3);
        // Category index 2 lists that VIP book as its only expected row.
        rv.getChildAt(2).performClick();
        SpecialOfferActivity list = next(SpecialOfferActivity.class);
        rv = (RecyclerView) list.findViewById(R.id.rv_list);
        assertEquals("建设工程法规及相关知识", rows(rv, 1).get(0));
        rv.getChildAt(0).findViewById(R.id.tv_read).performClick();
        pause(500);
        // Even with the file present, no viewer is started within 500 ms.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** The text catalogue's offers are its text books; 阅读 on one opens one text reader on it. */
    @Test
    public void textOffersReadOpensOneTextReader() throws Exception {
        MainActivity main = startMain("2");
        SpecialOfferActivity offers = open(main, R.id.ft_ebookchoiceness_tv_special, SpecialOfferActivity.class);
        RecyclerView rv = (RecyclerView) offers.findViewById(R.id.rv_list);
        // The text catalogue's offers hold only 青石巷, which is book 202.
        assertEquals(Arrays.asList("青石巷"), rows(rv, 1));
        rv.getChildAt(0).findViewById(R.id.tv_read).performClick();
        Intent reader = shadowOf(offers).getNextStartedActivity();
        assertEquals(ADReadBookActivity2.class.getName(), reader.getComponent().getClassName());
        assertEquals("202", reader.getStringExtra("bookId"));
        // One tap opens exactly one reader.
        assertNull(shadowOf(offers).getNextStartedActivity());
        // With a video to watch first, which the ad stand-in never has, the book still opens once.
        videoMode();
        rv.getChildAt(0).findViewById(R.id.tv_read).performClick();
        // In video mode the same tap still starts the reader for 202, and no second start follows
        // within 300 ms.
        assertEquals("202", started().getStringExtra("bookId"));
        pause(300);
        assertNull(shadowOf(offers).getNextStartedActivity());
    }

    /** A load-more that gets no reply is asked for again by the next one. */
    @Test
    public void failedLoadMoreAsksForThatPageAgain() throws Exception {
        MainActivity main = startMain(null);
        TextBestSellerActivity best = open(main, R.id.ft_ebookchoiceness_tv_seller, TextBestSellerActivity.class);
        RecyclerView rv = (RecyclerView) best.findViewById(R.id.rv_list);
        rows(rv, 10);
        // The server is stopped so the next load-more gets no reply.
        backend.stop();
        drag(rv, -400);
        pause(500);
        // A new server is started and http.proxyPort is set to its port, so the app's later
        // requests go to it.
        backend = BackendServer.start(0);
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        layout(rv);
        drag(rv, -400);
        // Rows 10 to 12 are page 2's books, so the failed attempt did not move the page counter
        // past page 2.
        assertEquals(Arrays.asList("造价习题集七", "造价习题集八", "造价习题集九"), rows(rv, 13).subList(10, 13));
    }
}
