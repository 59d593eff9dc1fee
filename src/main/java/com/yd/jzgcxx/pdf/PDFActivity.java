/*
 * Shows a PDF passed as the launching Intent's data Uri and saves the last page read under the
 * book name in shared preferences. Once loading completes, it builds a collapsible table of
 * contents from the document's bookmarks and puts it in a side drawer. A short tap in the middle
 * third of the screen opens the reader menu, whose buttons switch day and night mode, set
 * brightness, open the drawer, add the book to the shelf or open reviews. Network replies arrive
 * in onSuccess, keyed by request path: the shelf reply shows a toast or closes the screen,
 * depending on addType. The ad reply may load a banner or start the lottery timer.
 */
package com.yd.jzgcxx.pdf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.SPrefUtil;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.common.utils.ToastUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.activity.ReviewActivity;
import com.yd.jzgcxx.app.MyApp;
import com.yd.jzgcxx.model.AdvertisingModel;
import com.yd.jzgcxx.model.BaseBean;
import com.yd.jzgcxx.model.BookCatalogueModel;
import com.yd.jzgcxx.model.BookPayBean;
import com.yd.jzgcxx.param.BookDetailParam;
import com.yd.jzgcxx.param.BookJoinBookrackParm;
import com.yd.jzgcxx.pdf.tree.TreeAdapter;
import com.yd.jzgcxx.pdf.tree.TreeNodeData;
import com.yd.jzgcxx.utils.ScreenUtils;
import com.yd.jzgcxx.view.MenuView;
import com.yd.jzgcxx.view.SettingView;
import com.yd.jzgcxx.view.SharedPrefHelper;
import com.yd.jzgcxx.view.SimpleOnSeekBarChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * PDF阅读器activity
 *
 */
public class PDFActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, View.OnClickListener, TreeAdapter.TreeEvent {
    PDFView pdfView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.navigation)
    NavigationView mNavigationView;
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.menu_view)
    MenuView mMenuView;
    @BindView(R.id.setting_view)
    SettingView mSettingView;

    /**
     * Only reset to 0 in initView; no listener is attached to it in this class.
     */
    private SeekBar mChapterSeekBar;
    String assetsFileName;
    Uri uri;
    /**
     * Updated by this class's onPageChanged; the page stored for resuming is written separately,
     * in the listener inside displayFromUri.
     */
    Integer pageNumber = 0;
    /**
     * 0 when the shelf request comes from the top-bar button and 1 when it comes from the
     * back-press dialog; onSuccess reads it to choose between a toast and finishing the activity.
     */
    int addType = 0;
    private TreeAdapter adapter;
    private List<BookCatalogueModel.DataBean.ListBean> chapters = new ArrayList<>();
    private List<TreeNodeData> catelogues = new ArrayList<>();
    private LinearLayout llLight, llOther;
    private String bookId, bookName;
    private TextView tvNight;
    private AlertDialog alertDialog;
    /**
     * Taken from the "isSelf" Intent extra (false if absent) and set to true after a successful
     * add; when false, back press asks whether to add the book instead of closing.
     */
    private boolean isSelf;
    private FrameLayout mExpressContainer;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    /**
     * Keeps the ad entry of type 28 that started the lottery timer; if the reply has several such
     * entries, the last one wins.
     */
    private AdvertisingModel.DataBean lotteryBean;
    Handler mLotteryHandler = new Handler();//幸运抽奖
    long timeLottery = 0;
    /**
     * Counts up in 1 s steps and stops once timeLottery reaches startLotteryTime, so a delay of
     * zero stops at the first tick. Nothing resets timeLottery, so a second start continues from
     * the old count. onDestroy removes a pending tick.
     */
    Runnable runnableLottery = new Runnable() {
        @Override
        public void run() {
            timeLottery += 1000;
            if (timeLottery >= startLotteryTime) {
                mLotteryHandler.removeCallbacks(runnableLottery);
            } else {
                //每隔1s循环执行run方法
                mLotteryHandler.postDelayed(runnableLottery, 1000);
            }
        }
    };
    /**
     * Delay in milliseconds, from delay_time in seconds times 1000; for example, 30 gives 30000,
     * so the runnable stops after 30 ticks.
     */
    private long startLotteryTime;
    /**
     * Set when a banner ad arrives, just before it is rendered.
     */
    private long startTime = 0;

    /**
     * The order matters: initView must assign pdfView before loadPdf calls fromUri on it. The
     * banner code needs mExpressContainer and mTTAdNative, so both are set before loadExpressAd
     * runs.
     */
    @Override
    protected void init() {
        super.init();
        initView();
        setEvent();
        loadPdf();
        mExpressContainer = findViewById(R.id.mExpressContainer);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        if (isLookVideo()) {
            // The banner code id comes from the shared preference key "ymyd_pdf_banner_id"; ad
            // replies in onSuccess may later load another one.
            String bannerID = SharedPrefHelper.getString(MyApp.getAppContext(), "ymyd_pdf_banner_id");
            loadExpressAd(bannerID);
        }
    }

    /**
     * Finds the views, wires the menu buttons to onClick, hides three unused views, applies the
     * stored day or night look and sets up the brightness bar.
     */
    private void initView() {
        pdfView = findViewById(R.id.pdfView);
        // Replaced soon after by the "bookId" Intent extra in loadPdf, which runs after initView.
        bookId = pdfView.getBookId();
        mChapterSeekBar = findViewById(R.id.chapter_seek_bar);
        SeekBar mLightSeekBar = findViewById(R.id.light_seek_bar);
        llLight = findViewById(R.id.ll_light);
        llOther = findViewById(R.id.ll_other);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_jrsj).setOnClickListener(this);
        findViewById(R.id.tv_tjzj).setVisibility(View.GONE);
        findViewById(R.id.setting).setVisibility(View.GONE);
        findViewById(R.id.ll_zj).setVisibility(View.GONE);
        findViewById(R.id.tv_comment).setOnClickListener(this);
        findViewById(R.id.reader_luminance).setOnClickListener(this);
        findViewById(R.id.text_prev_chapter).setOnClickListener(this);
        findViewById(R.id.text_next_chapter).setOnClickListener(this);
        findViewById(R.id.reader_catalogue).setOnClickListener(this);
        findViewById(R.id.reader_night).setOnClickListener(this);
        findViewById(R.id.effect_real_both_way).setOnClickListener(this);
        findViewById(R.id.effect_cover).setOnClickListener(this);
        findViewById(R.id.effect_non).setOnClickListener(this);
        tvNight = findViewById(R.id.reader_night);
        // tvNight must be assigned first, because setBackGround changes it right away.
        setBackGround();
        /**************亮度调节滑动回调**********************/
        mLightSeekBar.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ScreenUtils.changeAppBrightness(PDFActivity.this, progress);
            }
        });
        // A maximum of 255 matches the 0 to 255 range of Android system brightness, so a bar
        // position maps straight to a brightness value.
        mLightSeekBar.setMax(255);
        mChapterSeekBar.setProgress(0);
        // Set after the listener is attached, so a change in progress runs changeAppBrightness
        // with the current system value.
        mLightSeekBar.setProgress(ScreenUtils.getSystemBrightness(this));
    }

    /**
     * Reads PDF_BOOK_NIGHT, where 0 is day and anything else is night. It applies the matching
     * panel colors and the night flag to pdfView, and then calls loadPages so that pages already
     * drawn are rendered again. The label and icon show the mode that a tap would switch to.
     */
    void setBackGround() {
        // The night toggle is hidden on every call, so the reader_night branch of onClick is
        // reached only if something else shows it.
        tvNight.setVisibility(View.GONE);
        Drawable drawable;
        if (SPrefUtil.Function.getData(SPrefUtil.Key.PDF_BOOK_NIGHT, 0) == 0) {
            tvNight.setText("夜间");
            findViewById(R.id.setting_container).setBackgroundResource(R.color.color_hui);
            findViewById(R.id.rl_reader_top).setBackgroundResource(R.color.color_hui);
            findViewById(R.id.bottom_menu).setBackgroundResource(R.color.color_hui);
            pdfView.setNightMode(false);
            pdfView.loadPages();
            drawable = getResources().getDrawable(R.mipmap.readingsettings_night);
        } else {
            drawable = getResources().getDrawable(R.mipmap.readingsettings_daytime);
            findViewById(R.id.setting_container).setBackgroundResource(R.color.color_1c);
            findViewById(R.id.rl_reader_top).setBackgroundResource(R.color.color_1c);
            findViewById(R.id.bottom_menu).setBackgroundResource(R.color.color_1c);
            tvNight.setText("日间");
            pdfView.setNightMode(true);
            pdfView.loadPages();
        }
        // setCompoundDrawables draws nothing without bounds, so the icon is given its natural size
        // first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvNight.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Rebuilds the catalogue from the bookmarks: clearing first avoids duplicates if a load
     * completes again. Top-level entries get tree level 1, and a new adapter is created each time.
     */
    @Override
    public void loadComplete(int nbPages) {
        List<PdfDocument.Bookmark> tableOfContents = pdfView.getTableOfContents();
        catelogues.clear();
        bookmarkToCatelogues(catelogues, tableOfContents, 1);
        initRecyclerViewAndDrawerLayout();
    }

    /**
     * 目录节点点击回调，跳转到对应页并关闭侧栏
     */
    @Override
    public void onSelectTreeNode(TreeNodeData treeNodeData) {
        // Page indexes start at 0, so an entry for the first page jumps there too.
        if (treeNodeData.getPageNum() >= 0) {
            pdfView.jumpTo(treeNodeData.getPageNum());
        }
        mDrawerLayout.closeDrawer(mNavigationView);
    }

    /**
     * bookName is the preference key for the saved page. If the Intent has no data Uri, nothing is
     * loaded, loadComplete never runs and the drawer gets no adapter.
     */
    private void loadPdf() {
        Intent intent = getIntent();
        uri = intent.getData();
        bookId = intent.getStringExtra("bookId");
        bookName = intent.getStringExtra("bookName");
        isSelf = intent.getBooleanExtra("isSelf", false);
        if (uri != null) {
            displayFromUri(uri);
        }
    }

    /**
     * Opens at the page stored under bookName (0 the first time), and every page change writes
     * back under the same key, so reopening the book resumes where the reader left off. The
     * initial night mode comes from the same preference that setBackGround uses.
     */
    private void displayFromUri(Uri uri) {
        pdfView.fromUri(uri)
                .defaultPage(SPrefUtil.Function.getData(bookName, 0))
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .swipeHorizontal(false)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10) // in dp
                .onPageError(this)
                .nightMode(SPrefUtil.Function.getData(SPrefUtil.Key.PDF_BOOK_NIGHT, 0) != 0)//是否开启夜间模式，默认不开启
                .pageFitPolicy(FitPolicy.BOTH)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        SPrefUtil.Function.putData(bookName, page);
                    }
                })
                .load();
    }

    /**
     * Walks the bookmark tree depth first and adds one collapsed node per bookmark to the given
     * list. Children go into a new list attached with setSubset, at one level deeper. For example,
     * a chapter with two sections gives a level-1 node in the top list with two level-2 nodes in
     * its subset. The page index is narrowed from long to int.
     */
    private void bookmarkToCatelogues(List<TreeNodeData> catelogues, List<PdfDocument.Bookmark> bookmarks, int treeLevel) {
        for (PdfDocument.Bookmark bookmark : bookmarks) {
            TreeNodeData treeNodeData = new TreeNodeData();
            treeNodeData.setName(bookmark.getTitle());
            treeNodeData.setPageNum((int) bookmark.getPageIdx());
            treeNodeData.setTreeLevel(treeLevel);
            treeNodeData.setExpanded(false);
            catelogues.add(treeNodeData);
            if (bookmark.getChildren() != null && bookmark.getChildren().size() > 0) {
                List<TreeNodeData> childCataLogues = new ArrayList<>();
                treeNodeData.setSubset(childCataLogues);
                bookmarkToCatelogues(childCataLogues, bookmark.getChildren(), treeLevel + 1);
            }
        }
    }


    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    /**
     * Reacts to RESULT_OK for any request code. A pageNum of 0 or a missing extra leaves the
     * current page as it is, and any other value jumps to that page index.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                int pageNum = data.getIntExtra("pageNum", 0);
                if (pageNum > 0)
                    pdfView.jumpTo(pageNum);
                break;
            default:
                break;
        }
    }


    /**
     * The drawer is locked closed, so an edge swipe cannot open it and only the catalogue button
     * does. While open it is unlocked so it can be swiped shut, and it is locked again on close.
     */
    private void initRecyclerViewAndDrawerLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new TreeAdapter(this, catelogues);
        adapter.setTreeEvent(this);
        mRecyclerView.setAdapter(adapter);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * Time of the last press that began in the middle third of the screen, or 0 for a press
     * elsewhere; 0 makes the elapsed time on release far longer than the long-press timeout, so a
     * release there never counts as a tap.
     */
    private long mDownTime;
    private float mDownX;

    /**
     * Finds a short tap in the middle third of the screen before any child view sees it. On a 1080
     * px screen, presses between 360 and 720 count (integer division). On release, the menu opens
     * if the press was shorter than the long-press timeout, the finger moved less than the paging
     * slop and no menu, setting panel or drawer is open.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int longPressTime = ViewConfiguration.getLongPressTimeout();
        int slop = ViewConfiguration.get(this).getScaledPagingTouchSlop();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ev.getX() > screenWidth / 3 && ev.getX() < screenWidth * 2 / 3) {
                    mDownTime = System.currentTimeMillis();
                } else {
                    mDownTime = 0;
                }
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - mDownTime < longPressTime && Math.abs(ev.getX() - mDownX) < slop
                        && !mMenuView.isShowing() && !mSettingView.isShowing()
                        && !mDrawerLayout.isDrawerOpen(mNavigationView)) {
                    mMenuView.show();
                    // Returning without calling super keeps this release from the child views, so
                    // the PDF view does not also act on the tap.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Releases the PDF renderer and the banner ad, and drops any pending lottery tick so the
        // handler stops calling back into a destroyed activity.
        super.onDestroy();
        if (pdfView != null) {
            pdfView.recycle();
        }
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        mLotteryHandler.removeCallbacks(runnableLottery);
    }

    /**
     * addType is set to 1 first, so that a shelf reply caused by the dialog closes the activity.
     * The back key closes the drawer, the setting panel and the menu, in that order, before it
     * does anything else; only then is a book not on the shelf offered for adding.
     */
    @Override
    public void onBackPressed() {
        addType = 1;
        if (mDrawerLayout.isDrawerOpen(mNavigationView)) {
            mDrawerLayout.closeDrawer(mNavigationView);
        } else if (mSettingView.isShowing()) {
            mSettingView.dismiss();
        } else if (mMenuView.isShowing()) {
            mMenuView.dismiss();
        } else if (!isSelf) {
            addBookRack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected int loadLayout() {
        return R.layout.activity_pdf;
    }

    private void setEvent() {

    }

    /**
     * Builds the add-to-shelf dialog and swaps in a custom layout after showing it. Cancel closes
     * the reader. OK sends the shelf request, and onSuccess then finishes the activity, because
     * addType is 1 on this path whatever code comes back.
     */
    void addBookRack() {
        // The window is replaced with the custom layout only after show(), and the buttons are
        // looked up in that window.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog);
        Button btn_cancel = window.findViewById(R.id.btn_cancel);
        TextView textView55 = window.findViewById(R.id.textView55);
        Button btn_ok = window.findViewById(R.id.btn_ok);
        textView55.setText("是否加入书架？");
        btn_cancel.setText(getResources().getString(R.string.cancel));
        btn_ok.setText(getResources().getString(R.string.ok));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Post("NovelIndex/v11", new BookJoinBookrackParm(bookId, ""), BaseBean.class);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_jrsj:
                // 0 makes onSuccess show a toast and keep the reader open instead of finishing.
                addType = 0;
                if (!isSelf) {
                    Post("NovelIndex/v11", new BookJoinBookrackParm(bookId, ""), BaseBean.class);
                } else {
                    ToastUtil.show(this, "不能重复加入书架");
                }
                break;
            case R.id.reader_catalogue:
                mDrawerLayout.openDrawer(mNavigationView);
                mMenuView.dismiss();
                break;
            case R.id.reader_luminance:
                mMenuView.dismiss();
                mSettingView.show();
                llLight.setVisibility(View.VISIBLE);
                llOther.setVisibility(View.GONE);
                break;
            case R.id.reader_night:
                // Flips the preference between 0 and 1 and then reapplies colors and page
                // rendering through setBackGround.
                if (SPrefUtil.Function.getData(SPrefUtil.Key.PDF_BOOK_NIGHT, 0) == 0) {
                    SPrefUtil.Function.putData(SPrefUtil.Key.PDF_BOOK_NIGHT, 1);
                } else {
                    SPrefUtil.Function.putData(SPrefUtil.Key.PDF_BOOK_NIGHT, 0);
                }
                setBackGround();
                break;
            case R.id.tv_buy:
                Post("NovelIndex/v7", new BookDetailParam(bookId), BookPayBean.class);
                break;
            case R.id.tv_comment:
                ReviewActivity.newInstance(this, bookId);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on the request path after the base class has handled the reply.
     */
    @Override
    public void onSuccess(String url, Object result) {
        super.onSuccess(url, result);
        switch (url) {
            case "NovelIndex/v11":
                BaseBean baseBean = (BaseBean) result;
                // Code "101" is treated as an added book. For addType 0 it marks the book as on
                // the shelf, so a second tap shows a toast instead of sending another request.
                if (baseBean.getCode().equals("101")) {
                    if (addType == 0) {
                        ToastInfo("加入成功");
                        isSelf = true;
                    } else {
                        finish();
                    }
                } else {
                    if (addType == 0) {
                        ToastInfo(baseBean.getMsg());
                    } else {
                        finish();
                    }
                }
                break;
            case "ad/v2":
                AdvertisingModel adv = (AdvertisingModel) result;
                // An empty ad list ends here. In the loop, only entries of type 16 (banner) and
                // type 28 (lottery) are acted on, and all other types are skipped.
                if (adv.getData().size() == 0) {
                    return;
                }
                for (AdvertisingModel.DataBean dataBean : adv.getData()) {
                    if (dataBean.getAdTypeId() == 16) {
                        // Mode "101" loads a banner with the entry's code id, but only if
                        // PrefsUtil.getIsShow allows it; any other mode hides the banner
                        // container.
                        if (dataBean.getAdMode().equals("101")) {
                            if (PrefsUtil.getIsShow(this)) {
                                loadExpressAd(dataBean.getCodeId());
                            }
                        } else {
                            mExpressContainer.setVisibility(View.GONE);
                        }
                    }
                    if (dataBean.getAdTypeId() == 28) {
                        // Any mode except "-1" starts the one-second lottery ticks. Each such
                        // entry posts the runnable again, so two entries give two ticks per
                        // second.
                        if (!dataBean.getAdMode().equals("-1")) {
                            lotteryBean = dataBean;
                            startLotteryTime = dataBean.getDelay_time() * 1000L;
                            mLotteryHandler.postDelayed(runnableLottery, 1000);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Clears the container and asks the SDK for banner express ads with the given code id. The
     * wanted view width is given in dp and the image size in pixels. Only the first ad in the
     * reply is used.
     */
    private void loadExpressAd(String codeId) {
        Log.e("TAG", "loadExpressAd: " + codeId);
        // 先移除之前的广告view
        mExpressContainer.removeAllViews();
        //模板广告需要传入期望广告view的宽、高，单位dp
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量
                .setExpressViewAcceptedSize(350, 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)// 单位像素
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Replaces mTTAd, so the ad that onDestroy destroys is always the latest one
                // loaded.
                mTTAd = ads.get(0);
                // The banner rotates its content every 30 seconds (30 × 1000 ms).
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                // Rendering runs asynchronously; the view reaches the screen only when
                // onRenderSuccess adds it to the container.
                mTTAd.render();//重点render()
            }
        });
    }

    /**
     * banner广告监听
     *
     * @param ad
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
    }
}
