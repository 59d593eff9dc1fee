/*
 * Runs a paged book reader that puts a cover page first and an ad page into the page flow, with a
 * tap menu, a settings panel and a chapter catalogue drawer. init reads the book from the intent
 * and sends the ad-config and catalogue requests; onSuccess routes each response by its path,
 * filling the reader adapter, catalogue list and chapter seek bar, and loading the bottom banner
 * and in-page ads. Each page turn goes through PageChangedCallback, which keeps the reader view's
 * readCount; that count decides when the in-page ad reloads and whether a tap may open the menu.
 * Progress is saved on every page and chapter change, and display choices are stored in SPrefUtil
 * and reapplied at start. A one-second timer sends a reading-points request once ten minutes have
 * passed.
 */
package com.yd.jzgcxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.glong.reader.TurnStatus;
import com.glong.reader.widget.ADEffectOfCover;
import com.glong.reader.widget.ADEffectOfNon;
import com.glong.reader.widget.ADEffectOfRealBothWay;
import com.glong.reader.widget.ADReaderView;
import com.glong.reader.widget.OnReaderWatcherListener;
import com.glong.reader.widget.PageChangedCallback;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.SPrefUtil;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.common.utils.ToastUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.adapter.CatalogueAdapter1;
import com.yd.jzgcxx.adapter.MyAdReaderAdapter;
import com.yd.jzgcxx.model.AdvertisingModel;
import com.yd.jzgcxx.model.BaseBean;
import com.yd.jzgcxx.model.BaseModel2;
import com.yd.jzgcxx.model.BookCatalogueModel;
import com.yd.jzgcxx.model.BookPayBean;
import com.yd.jzgcxx.model.BookProgressModel;
import com.yd.jzgcxx.model.ChapterContentModel;
import com.yd.jzgcxx.model.FoundPayBean;
import com.yd.jzgcxx.param.BookDetailParam;
import com.yd.jzgcxx.param.BookJoinBookrackParm;
import com.yd.jzgcxx.param.TypeParam;
import com.yd.jzgcxx.param.UserParam;
import com.yd.jzgcxx.utils.FontReaderResolve;
import com.yd.jzgcxx.utils.ScreenUtils;
import com.yd.jzgcxx.view.MenuView;
import com.yd.jzgcxx.view.SettingView;
import com.yd.jzgcxx.view.SimpleOnSeekBarChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends requests with Post and receives each response in onSuccess, matched by the same path
 * string; taps on the views registered in initView come to onClick.
 */
public class ADReadBookActivity2 extends BaseActivity {

    @BindView(R.id.extend_reader)
    ADReaderView                         mReaderView;
    /**
     * Moves between pages and chapters and reports each move as a TurnStatus; the chapter seek
     * bar, the catalogue, the prev/next buttons and the page callback all go through it.
     */
    private ADReaderView.ReaderManager   mReaderManager;
    private ADReaderView.Adapter<BookCatalogueModel.DataBean.ListBean, ChapterContentModel> mAdapter;
    private FontReaderResolve            fontReaderResolve;
    @BindView(R.id.menu_view)
    MenuView         mMenuView;
    @BindView(R.id.setting_view)
    SettingView      mSettingView;
    @BindView(R.id.drawerLayout)
    DrawerLayout     mDrawerLayout;
    @BindView(R.id.navigation)
    NavigationView   mNavigationView;
    @BindView(R.id.recyclerView)
    RecyclerView     mRecyclerView;
    @BindView(R.id.express_container)
    FrameLayout      mExpressContainer;
    private SeekBar              mChapterSeekBar;
    private TextView             tvBuy, tvNight;
    private CatalogueAdapter1    mCatalogueAdapter;
    private FoundPayBean         payBean;
    /**
     * Starts empty so the null and empty checks in onClick pass before the catalogue arrives; the
     * catalogue response replaces it with the server list, which can be null.
     */
    private List<BookCatalogueModel.DataBean.ListBean> chapters = new ArrayList<>();
    private LinearLayout llLight, llOther;
    private String         bookId;
    private BookCatalogueModel bookCatalogueModel;
    /**
     * Resume chapter index, later the index into chapters used by initRecyclerViewAndDrawerLayout;
     * onActivityResult overwrites it with the saved progress.
     */
    private     int              chapterNo;//进度章节
    private         int              pageNo;//进度页
    private         BookProgressModel bookProgressModel;
    private AlertDialog alertDialog;
    private String      name;
    private String      cover;
    private String      content;
    private ImageView   ivCover;
    private TextView    tvName;
    private TextView    tvBanquan;
    private RelativeLayout rlCover;
    private TTAdNative     mTTAdNative;
    private TTNativeExpressAd mTTAd;
    /**
     * Set only for ad type 29 when its mode is not "-1"; the delay is kept in milliseconds, so a
     * delay_time of 5 gives 5000.
     */
    private AdvertisingModel.DataBean lotteryBean;
    private long                      startLotteryTime;

    private View coverVIew;//封面
    /**
     * Page that ADReaderView places among the book pages; its flAd child receives the in-page ad
     * rendered by bindAdListener.
     */
    private View adView;//广告View
    private FrameLayout flAd;

    /**
     * Previous and current chapter index, shifted in onChapterChanged; the handler compares them
     * to tell whether reading moved backward or forward.
     */
    int lastIndex = 0;
    int nowIndex = 0;

    @Override
    protected int loadLayout() {
        return R.layout.activity_ad_reader_book;
    }


    @Override
    protected void init() {
        super.init();
        // Starts the ten-minute reading timer; onDestroy removes the callback.
        mHandler.postDelayed(runnable, 1000);
        bookId = getIntent().getStringExtra("bookId");
        name = getIntent().getStringExtra("name");
        cover = getIntent().getStringExtra("cover");
        chapterNo = getIntent().getIntExtra("chapterNo", 0);
        pageNo = getIntent().getIntExtra("pageNo", 0);
        bookProgressModel = new BookProgressModel(bookId);
        // Requests the ad configuration; the ad/v2 branch of onSuccess reads it.
        Post("ad/v2", new TypeParam("1"), AdvertisingModel.class);
        // Order matters: setBackGround, called from initData, uses the cover views from initCover,
        // fontReaderResolve from initReader and tvNight from initView, and initView reads the
        // reader's text size that initReader has set up.
        initCover();
        initReader();
        initView();
        initData();
        // The ad page is inflated once and kept; loadExpressAd replaces only the contents of flAd.
        adView = LayoutInflater.from(this).inflate(R.layout.activity_book_ad, null);
        flAd = adView.findViewById(R.id.fl_ad);
        mReaderView.addAdView(adView);
        // loadBottomExpressAd and loadExpressAd both load through this native ad loader.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        // The cover view becomes the reader's first page.
        mReaderView.addView(coverVIew, ADReaderView.ChildInPage.FIRST_PAGE);
    }

    /**
     * Builds the cover page from the intent's name and cover path and colours it for day or night
     * by BOOK_NIGHT (0 is day), the same colours setBackGround applies later.
     */
    void initCover() {
        coverVIew = LayoutInflater.from(this).inflate(R.layout.activity_book_cover, null);
        ivCover = coverVIew.findViewById(R.id.iv_cover);
        tvName = coverVIew.findViewById(R.id.tv_name);
        tvBanquan = coverVIew.findViewById(R.id.tv_banquan);
        rlCover = coverVIew.findViewById(R.id.rl_cover);
        tvName.setText(name);
        ImageUtils.setImageUrlDefaultPlaceholder(this, ivCover, "http://api.bookapp.example" + cover);
        if (SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_NIGHT, 0) == 0) {
            rlCover.setBackgroundColor(getResources().getColor(R.color.reader_bg_0));
            tvBanquan.setTextColor(getResources().getColor(R.color.black));
            tvName.setTextColor(getResources().getColor(R.color.black));
        } else {
            rlCover.setBackgroundColor(getResources().getColor(R.color.color_1c));
            tvBanquan.setTextColor(getResources().getColor(R.color.book_text));
            tvName.setTextColor(getResources().getColor(R.color.book_text));
        }

    }

    @Override
    public void onSuccess(String url, Object result) {
        super.onSuccess(url, result);
        switch (url) {
            // Response to adding the book to the shelf; "101" is success. With addType 0 (the
            // shelf button) the result is shown and sid becomes 1, so a second tap is refused;
            // with addType 1 (the back dialog) the screen closes whatever the result.
            case "NovelIndex/v11":
                BaseBean baseBean = (BaseBean) result;
                if (baseBean.getCode().equals("101")) {
                    if (addType == 0) {
                        ToastInfo("加入成功");
                        bookCatalogueModel.getData().setSid(1);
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
            case "NovelIndex/v16":
                // Catalogue response; it also sets the shelf flag sid that the resume, add and
                // back logic read.
                bookCatalogueModel = (BookCatalogueModel) result;
                if (bookCatalogueModel.getCode().equals("101")) {
                    if (bookCatalogueModel.getData().getBuy() != 1) {
                        tvBuy.setVisibility(View.GONE);
                    }
                    chapters = bookCatalogueModel.getData().getList();
                    // The catalogue is built before chapters is null-checked.
                    // initRecyclerViewAndDrawerLayout indexes chapters by chapterNo only when the
                    // book is on the shelf and that chapter is in the list.
                    initRecyclerViewAndDrawerLayout();//设置目录书架,首次进入,自动定位到某章某页
                    if (chapters != null) {
                        mAdapter.setChapterList(chapters);
                        mAdapter.notifyDataSetChanged();
                        // Progress maps straight to a chapter index: 30 chapters give a range of 0
                        // to 29.
                        mChapterSeekBar.setMax(chapters.size() - 1);
                    }
                } else {
                    ToastInfo(bookCatalogueModel.getMsg());
                }
                break;
            case "ad/v2":
                AdvertisingModel adModel = (AdvertisingModel) result;
                // An empty ad list returns before any ad is set up, so the bottom container keeps
                // its layout default.
                if (adModel.getData().size() == 0) {
                    return;
                }
                for (AdvertisingModel.DataBean bean : adModel.getData()) {//阅读界面  2底部小图   3全屏
                    // Type 2 is the bottom banner; mode "101" loads it and any other mode hides
                    // its container.
                    if (bean.getAdTypeId() == 2) {
                        if (bean.getAdMode().equals("101")) {
                            loadBottomExpressAd(bean.getCodeId());
                        } else {
                            mExpressContainer.setVisibility(View.GONE);
                        }
                    }
                    if (bean.getAdTypeId() == 29) {
                        if (!bean.getAdMode().equals("-1")){
                            lotteryBean = bean;
                            startLotteryTime = bean.getDelay_time() * 1000L;
                        }
                    }
                    // Type 3's mode and code are kept so toNextPage can load the in-page ad again
                    // on later turns; mode "101" also loads it right away.
                    if (bean.getAdTypeId() == 3) {
                        mode3 = bean.getAdMode();
                        code3 = bean.getCodeId();
                        if (bean.getAdMode().equals("101")) {
                            loadExpressAd(bean.getCodeId());
                        } else if (bean.getAdMode().equals("103")) {
                        }
                    }
                }
                break;
        }
    }

    /**
     * Binds the menu and settings controls, sends every button to onClick, and sets up the
     * chapter, brightness and text-size seek bars.
     */
    private void initView() {
        mChapterSeekBar = findViewById(R.id.chapter_seek_bar);
        tvBuy = findViewById(R.id.tv_buy);
        tvBuy.setVisibility(View.GONE);
        SeekBar mLightSeekBar = findViewById(R.id.light_seek_bar);
        SeekBar mTextSizeSeekBar = findViewById(R.id.text_size_seek_bar);
        llLight = findViewById(R.id.ll_light);
        llOther = findViewById(R.id.ll_other);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        findViewById(R.id.iv_jrsj).setOnClickListener(this);
        findViewById(R.id.tv_tjzj).setOnClickListener(this);
        findViewById(R.id.tv_comment).setOnClickListener(this);
        findViewById(R.id.reader_luminance).setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
        findViewById(R.id.text_prev_chapter).setOnClickListener(this);
        findViewById(R.id.text_next_chapter).setOnClickListener(this);
        findViewById(R.id.reader_catalogue).setOnClickListener(this);
        findViewById(R.id.reader_night).setOnClickListener(this);
        findViewById(R.id.reader_bg_0).setOnClickListener(this);
        findViewById(R.id.reader_bg_1).setOnClickListener(this);
        findViewById(R.id.reader_bg_2).setOnClickListener(this);
        findViewById(R.id.reader_bg_3).setOnClickListener(this);
        findViewById(R.id.effect_real_both_way).setOnClickListener(this);
        findViewById(R.id.effect_cover).setOnClickListener(this);
        findViewById(R.id.effect_non).setOnClickListener(this);
        findViewById(R.id.tv_type_xitong).setOnClickListener(this);
        findViewById(R.id.tv_type_yahei).setOnClickListener(this);
        findViewById(R.id.tv_type_kaiti).setOnClickListener(this);
        findViewById(R.id.tv_type_songti).setOnClickListener(this);
        tvNight = findViewById(R.id.reader_night);
        mChapterSeekBar.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mReaderManager.toSpecifiedChapter(seekBar.getProgress(), 0) == TurnStatus.LOAD_SUCCESS) {
                    mReaderView.invalidateBothPage();
                }
                if (mReaderView!=null){
                    mReaderView.readCount.set(0);

                }
            }
        });
        mLightSeekBar.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Brightness follows the seek bar directly; its range 0 to 255 is set below.
                ScreenUtils.changeAppBrightness(ADReadBookActivity2.this, progress);
            }
        });
        mTextSizeSeekBar.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Text size is progress plus 20, so the 0 to 100 range gives sizes 20 to 120;
                // progress 16 gives 36. The colour follows night mode and the size is saved for
                // the next start.
                int textSize = progress + 20;
                mReaderView.setTextSize(textSize, SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_NIGHT, 0) == 0 ? Color.BLACK : getResources().getColor(R.color.book_text));
                SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_TEXT_SIZE, textSize);
            }
        });

        mLightSeekBar.setMax(255);
        mTextSizeSeekBar.setMax(100);
        mChapterSeekBar.setProgress(0);
        mLightSeekBar.setProgress(ScreenUtils.getSystemBrightness(this));
        // A stored size of 0 means none was saved: the bar then shows the reader's own size, and
        // otherwise the saved size is applied to the reader as well.
        if (SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_TEXT_SIZE, 0) == 0) {
            mTextSizeSeekBar.setProgress(mReaderView.getTextSize() - 20);
        } else {
            mTextSizeSeekBar.setProgress(SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_TEXT_SIZE, 0) - 20);
            mReaderView.setTextSize(SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_TEXT_SIZE, 0), SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_NIGHT, 0) == 0 ? Color.BLACK : getResources().getColor(R.color.book_text));
        }
    }

    private void initRecyclerViewAndDrawerLayout() {
        // The catalogue list shares the chapters list just received from the server.
        mCatalogueAdapter = new CatalogueAdapter1(this, chapters, R.layout.item_catalogue);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCatalogueAdapter);
        // A non-zero sid means the book is on the shelf. Only then does reading resume at the
        // chapterNo and pageNo passed in the intent, if chapterNo is an index into chapters.
        // Otherwise the reader starts at the first chapter.
        if (bookCatalogueModel.getData().getSid() != 0 && chapters != null && chapterNo < chapters.size()) {
            // The chapter id with a fixed prefix is the cache key; the heading passed in joins the
            // chapter's catalog label and title with two spaces.
            mReaderManager.startFromCache("liutao" + chapters.get(chapterNo).getId(), chapterNo, pageNo, chapters.get(chapterNo).getCatalog() + "  " + chapters.get(chapterNo).getTitle());
        }

        mCatalogueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Tapping a catalogue entry opens that chapter at page 0, closes the drawer and
                // restarts the page count.
                if (mReaderManager.toSpecifiedChapter(position, 0) == TurnStatus.LOAD_SUCCESS) {
                    mReaderView.invalidateBothPage();
                }
                mDrawerLayout.closeDrawer(mNavigationView);
                mReaderView.readCount.set(0);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // Kept locked closed so a swipe cannot open the catalogue; only the catalogue button opens
        // it. It is unlocked while open so it can be swiped shut, and locked again once closed.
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

    private void initReader() {
        // Looks up the same view the field binding names, so the setup below works on that view.
        mReaderView = findViewById(R.id.extend_reader);
        mReaderManager = new ADReaderView.ReaderManager();
        mAdapter = new MyAdReaderAdapter(bookId);
        // The manager and the font resolver are attached before the adapter; setMode and setFont
        // then need both the reader view and fontReaderResolve.
        mReaderView.setReaderManager(mReaderManager);
        fontReaderResolve = new FontReaderResolve();
        mReaderManager.setCustomReaderResolve(fontReaderResolve);
        mReaderView.setAdapter(mAdapter);
        setMode(SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_MODE, 0));
        setFont(SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_FONT, 0));
        // Marks the saved font in the settings panel; setFont above has already applied it.
        switch (SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_FONT, 0)) {
            case 0:
                TextView tvType1 = this.findViewById(R.id.tv_type_xitong);
                tvType1.setTextColor(Color.parseColor("#00E6A4"));
                break;
            case 1:
                TextView tvType2 = this.findViewById(R.id.tv_type_yahei);
                tvType2.setTextColor(Color.parseColor("#00E6A4"));
                break;
            case 2:
                TextView tvType3 = this.findViewById(R.id.tv_type_kaiti);
                tvType3.setTextColor(Color.parseColor("#00E6A4"));
                break;
            case 3:
                TextView tvType4 = this.findViewById(R.id.tv_type_songti);
                tvType4.setTextColor(Color.parseColor("#00E6A4"));
                break;
        }
        mReaderView.setPageChangedCallback(new PageChangedCallback() {
            @Override
            public TurnStatus toPrevPage() {
                // Counts back one page and floors the count at 0. If the count matches the one
                // left by the previous turn, for example when it was already 0 and clamped back to
                // 0, it is forced to 0. The new count is stored in lastPageIndex for the next
                // turn.
                mReaderView.isToNextPage = false;
                if (mReaderView.readCount.decrementAndGet() < 0) {
                    Log.e("ZGG", "readCount.decrementAndGet2");
                    mReaderView.readCount.set(0);
                }

                if (lastPageIndex == mReaderView.readCount.get()) {
                    mReaderView.readCount.set(0);

                }
                Log.e("ZGG", "上一页--当前页面:---" + mReaderView.readCount);

                TurnStatus status = mReaderManager.toPrevPage();
                if (status == TurnStatus.NO_PREV_CHAPTER) {
                    Toast.makeText(ADReadBookActivity2.this, "没有上一页啦", Toast.LENGTH_SHORT).show();
                }
                lastPageIndex = mReaderView.readCount.get();
                return status;
            }

            @Override
            public TurnStatus toNextPage() {
                mReaderView.isToNextPage = true;

                // lastPageIndex is the count after the previous turn. If a chapter change lowered
                // the count from 3 to 2, this increment gives 3 again, which equals lastPageIndex,
                // so the count restarts at 0.
                mReaderView.readCount.incrementAndGet();

                if (lastPageIndex == mReaderView.readCount.get()) {
                    mReaderView.readCount.set(0);
                }

                // At a count of 5 the turn is reported as successful without asking mReaderManager
                // to move and without updating lastPageIndex.
                if (mReaderView.readCount.get() == 5) {
                    return TurnStatus.LOAD_SUCCESS;
                }

                Log.e("ZGG", "下一页--当前页面:---" + mReaderView.readCount + "===lastPageIndex===" + lastPageIndex);
                // The first turn of each count cycle loads the in-page ad again when type 3 was
                // configured with mode "101"; mode3 starts as "" until the config arrives.
                if (mReaderView.readCount.intValue() == 1 && mode3.equals("101")) {
                    loadExpressAd(code3);
                }

                TurnStatus status = mReaderManager.toNextPage();
                if (status == TurnStatus.NO_NEXT_CHAPTER) {
                    Toast.makeText(ADReadBookActivity2.this, "没有下一页啦", Toast.LENGTH_SHORT).show();
                }
                lastPageIndex = mReaderView.readCount.get();
                return status;
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
                Log.e("ZGG", "finalize");
            }
        });
        mReaderManager.setOnReaderWatcherListener(new OnReaderWatcherListener() {
            @Override
            public void onPageChanged(int pageIndex) {
                Log.e("ZGG", "pageIndex==" + pageIndex);
                // Saves the page on every page change, then rebuilds content, the text of the page
                // now shown, which the note button passes on.
                bookProgressModel.setPageNo(pageIndex);
                bookProgressModel.saveOrUpdate("bookId=?", bookId);
                content = "";
                // Chapters with status 3 are skipped and leave content empty.
                if (chapters.get(mReaderManager.getReaderResolve().getChapterIndex()).getStatus() != 3) {
                    int lineNum = 0;
                    // lineNum becomes the number of lines before this page: with 10 lines on the
                    // first page and 12 on later pages, pageIndex 3 gives 10 + 12 + 12 = 34.
                    for (int k = 0; k < pageIndex; k++) {
                        if (k == 0) {
                            lineNum = mReaderManager.getReaderResolve().getmLineNumPerPageInFirstPage();
                        } else {
                            lineNum += mReaderManager.getReaderResolve().getmLineNumPerPageWithoutFirstPage();
                        }
                    }
                    try {
                        if (pageIndex == 0) {
                            for (int j = 0; j <= mReaderManager.getReaderResolve().getmLineNumPerPageInFirstPage() - 1; j++) {

                                for (int i = 0; i <= mReaderManager.getReaderResolve().getmShowLines().get(j).charsData.size() - 1; i++) {
                                    content = content + mReaderManager.getReaderResolve().getmShowLines().get(j).charsData.get(i).charData;

                                }
                            }
                        } else {
                            for (int j = 0; j <= mReaderManager.getReaderResolve().getmLineNumPerPageWithoutFirstPage() - 1; j++) {
                                for (int i = 0; i <= mReaderManager.getReaderResolve().getmShowLines().get(lineNum + j).charsData.size() - 1; i++) {
                                    content = content + mReaderManager.getReaderResolve().getmShowLines().get(lineNum + j).charsData.get(i).charData;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onChapterChanged(int chapterIndex, int pageIndex) {
                // Records the chapter change, saves chapter and page, and hands the new index to
                // the handler so the catalogue and seek bar are updated in a later message.
                lastIndex = nowIndex;
                nowIndex = chapterIndex;
                bookProgressModel.setPageNo(pageIndex);
                bookProgressModel.setChapter(chapterIndex);
                bookProgressModel.saveOrUpdate("bookId=?", bookId);
                Message msg = new Message();
                msg.arg1 = chapterIndex;
                handler.sendMessage(msg);
                Log.e("ZGG", "readCount==" + mReaderView.readCount.get());
                // The count is lowered by one at 3 and at 4; see toNextPage for how a lowered
                // count restarts at 0.
                if (mReaderView.readCount.get() == 3) {
                    mReaderView.readCount.set(2);
                } else if (mReaderView.readCount.get() == 4) {
                    mReaderView.readCount.set(3);
                }
            }

            @Override
            public void onChapterDownloadStart(int chapterIndex) {
            }

            @Override
            public void onChapterDownloadSuccess(int chapterIndex) {
            }

            @Override
            public void onChapterDownloadError(int chapterIndex) {

            }
        });
    }

    private void initData() {
        setBackGround();
        Post("NovelIndex/v16", new BookDetailParam(bookId), BookCatalogueModel.class);
    }


    int addType = 0;//0点击加书架 1返回时加书架

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Decides whether a tap opens the menu before the touch reaches the reader.
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
        int longPressTime = ViewConfiguration.getLongPressTimeout();
        int touchSlop = viewConfiguration.getScaledPagingTouchSlop();

        int windowWidth = ScreenUtils.getScreenWidth(this);
        // 只有点击到中间地段才会弹出
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press in the middle third records a time: on a 1080-pixel-wide screen
                // that is x between 360 and 720. A press elsewhere stores 0, so the elapsed time
                // on release is never under the long-press timeout.
                if (ev.getX() > (windowWidth / 3) && ev.getX() < ((windowWidth * 2) / 3)) {
                    mDownTime = System.currentTimeMillis();
                } else {
                    mDownTime = 0;
                }
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                // 中间区域
                if (System.currentTimeMillis() - mDownTime < longPressTime) {
                    // A tap is a quick release that moved less than the paging slop. It opens the
                    // menu only when the menu, the settings and the catalogue are all closed and
                    // the count is not 4, and the event is consumed so the reader does not also
                    // act on it.
                    if (Math.abs(ev.getX() - mDownX) < touchSlop) {
                        // 单击
                        if (!mMenuView.isShowing()) {
                            if (!mSettingView.isShowing()) {
                                if (!mDrawerLayout.isDrawerOpen(mNavigationView)) {
                                    if (mReaderView.readCount.get() != 4) {
                                        mMenuView.show();
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Handles the chapter index posted by onChapterChanged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A chapter with empty content is skipped in the direction of travel. Moving back from
            // chapter 5 to an empty chapter 4 goes to chapter 3 with page argument -1; an empty
            // chapter 0 goes forward to 1; moving forward goes to the next chapter at page 0.
            if (mReaderManager.getReaderResolve().getContent().equals("")) {
                if (nowIndex < lastIndex) {
                    if (nowIndex != 0) {
                        mReaderManager.toSpecifiedChapter(nowIndex - 1, -1);
                        mCatalogueAdapter.setCurrentChapterIndex(nowIndex - 1);
                    } else {
                        mReaderManager.toSpecifiedChapter(nowIndex + 1, 0);
                        mCatalogueAdapter.setCurrentChapterIndex(nowIndex + 1);
                    }
                } else {
                    mReaderManager.toSpecifiedChapter(nowIndex + 1, 0);
                    mCatalogueAdapter.setCurrentChapterIndex(nowIndex + 1);
                }
            } else {
                // A chapter with text brings the catalogue highlight and seek bar to its index and
                // redraws the pages.
                mCatalogueAdapter.setCurrentChapterIndex(msg.arg1);
                mChapterSeekBar.setProgress(msg.arg1);
                mReaderView.invalidateBothPage();
            }
        }
    };

    private long mDownTime; // 按下时间
    private float mDownX;  // 按下的x坐标


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tjzj:
                // A note needs a chapter, so nothing happens before the catalogue has loaded.
                if (chapters == null || chapters.isEmpty()) {
                    break;
                }
                MakeNotesActivity.newInstance(this, bookId, chapters.get(mReaderManager.getReaderResolve().getChapterIndex()).getId(), content);
                break;
            case R.id.tv_comment:
                ReviewActivity.newInstance(this, bookId);
                break;
            case R.id.setting:
                // Both buttons open the same settings panel but show only one of its two sections.
                mMenuView.dismiss();
                mSettingView.show();
                llLight.setVisibility(View.GONE);
                llOther.setVisibility(View.VISIBLE);
                break;
            case R.id.reader_luminance:
                mMenuView.dismiss();
                mSettingView.show();
                llLight.setVisibility(View.VISIBLE);
                llOther.setVisibility(View.GONE);
                break;
            case R.id.tv_type_xitong:
                setFont(0);
                break;
            case R.id.tv_type_yahei:
                setFont(1);
                break;
            case R.id.tv_type_kaiti:
                setFont(2);
                break;
            case R.id.tv_type_songti:
                setFont(3);
                break;
            case R.id.iv_jrsj:
                // Marks this add as coming from the button, so onSuccess reports the result
                // instead of closing the screen.
                addType = 0;
                // Nothing is added before the catalogue has loaded. Adding is allowed only while
                // sid is 0. The current chapter's id is sent along as the shelf position.
                if (chapters == null || chapters.isEmpty()) {
                    break;
                }
                if (bookCatalogueModel.getData().getSid() == 0) {
                    Post("NovelIndex/v11", new BookJoinBookrackParm(bookId, chapters.get(mReaderManager.getReaderResolve().getChapterIndex()).getId()), BaseBean.class);
                } else {
                    ToastUtil.show(this, "不能重复加入书架");
                }
                break;
            case R.id.reader_bg_0:
                // Each background choice also turns night mode off, then redraws.
                SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_BACKGROUND, 0);
                SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_NIGHT, 0);
                setBackGround();
                break;
            case R.id.reader_bg_1:
                SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_BACKGROUND, 1);
                SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_NIGHT, 0);
                setBackGround();
                break;
            case R.id.reader_bg_2:
                SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_BACKGROUND, 2);
                SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_NIGHT, 0);
                setBackGround();
                break;
            case R.id.reader_bg_3:
                SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_BACKGROUND, 3);
                SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_NIGHT, 0);
                setBackGround();
                break;
            case R.id.reader_catalogue:
                mDrawerLayout.openDrawer(mNavigationView);
                mMenuView.dismiss();
                break;
            case R.id.reader_night:
                // Toggles night mode between 0 and 1 and redraws with the new colours.
                if (SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_NIGHT, 0) == 0) {
                    SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_NIGHT, 1);
                } else {
                    SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_NIGHT, 0);

                }
                setBackGround();
                break;
            case R.id.effect_real_both_way:
                // Each effect button applies its page-turn effect and saves it as BOOK_MODE for
                // setMode at the next start.
                setMode(0);
                SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_MODE, 0);
                break;
            case R.id.effect_cover:
                SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_MODE, 1);
                setMode(1);
                break;
            case R.id.effect_non:

                SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_MODE, 2);
                setMode(2);
                break;
            case R.id.text_prev_chapter:
                // Chapter buttons restart the page count. The seek bar moves one step when the
                // chapter loaded or is still downloading, and stays put when there is no chapter
                // in that direction.
                mReaderView.readCount.set(0);
                TurnStatus status = mReaderManager.toPrevChapter();
                if (status == TurnStatus.LOAD_SUCCESS) {
                    mReaderView.invalidateBothPage();
                    mChapterSeekBar.setProgress(mChapterSeekBar.getProgress() - 1);
                } else if (status == TurnStatus.DOWNLOADING) {
                    mChapterSeekBar.setProgress(mChapterSeekBar.getProgress() - 1);
                } else if (status == TurnStatus.NO_PREV_CHAPTER) {
                    Toast.makeText(ADReadBookActivity2.this, "没有上一章啦", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.text_next_chapter:
                mReaderView.readCount.set(0);
                status = mReaderManager.toNextChapter();
                if (status == TurnStatus.LOAD_SUCCESS) {
                    mReaderView.invalidateBothPage();
                    mChapterSeekBar.setProgress(mChapterSeekBar.getProgress() + 1);
                } else if (status == TurnStatus.DOWNLOADING) {
                    mChapterSeekBar.setProgress(mChapterSeekBar.getProgress() + 1);
                } else if (status == TurnStatus.NO_NEXT_CHAPTER) {
                    Toast.makeText(ADReadBookActivity2.this, "没有下一章啦", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_buy:
                Post("NovelIndex/v7", new BookDetailParam(bookId), BookPayBean.class);
                break;
        }
    }

    /**
     * Applies the stored day or night theme to the cover page, the reader, the top bar, the bottom
     * menu and the settings panel. In day mode the reader colour comes from BOOK_BACKGROUND 0 to
     * 3; night uses fixed dark colours. The night button shows the mode it would switch to.
     */
    void setBackGround() {
        Drawable drawableTop;
        if (SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_NIGHT, 0) == 0) {
            rlCover.setBackgroundColor(getResources().getColor(R.color.reader_bg_0));
            tvBanquan.setTextColor(getResources().getColor(R.color.black));
            tvName.setTextColor(getResources().getColor(R.color.black));
            switch (SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_BACKGROUND, 0)) {
                case 0:
                    mReaderView.setBackgroundColor(getResources().getColor(R.color.reader_bg_0));
                    findViewById(R.id.setting_container).setBackgroundResource(R.color.white);
                    findViewById(R.id.rl_reader_top).setBackgroundResource(R.color.white);
                    findViewById(R.id.bottom_menu).setBackgroundResource(R.color.white);
                    break;
                case 1:
                    mReaderView.setBackgroundColor(getResources().getColor(R.color.reader_bg_1));
                    findViewById(R.id.setting_container).setBackgroundResource(R.color.white);
                    findViewById(R.id.rl_reader_top).setBackgroundResource(R.color.white);
                    findViewById(R.id.bottom_menu).setBackgroundResource(R.color.white);
                    break;
                case 2:
                    mReaderView.setBackgroundColor(getResources().getColor(R.color.reader_bg_2));
                    findViewById(R.id.setting_container).setBackgroundResource(R.color.white);
                    findViewById(R.id.rl_reader_top).setBackgroundResource(R.color.white);
                    findViewById(R.id.bottom_menu).setBackgroundResource(R.color.white);
                    break;
                case 3:
                    mReaderView.setBackgroundColor(getResources().getColor(R.color.reader_bg_3));
                    findViewById(R.id.setting_container).setBackgroundResource(R.color.white);
                    findViewById(R.id.rl_reader_top).setBackgroundResource(R.color.white);
                    findViewById(R.id.bottom_menu).setBackgroundResource(R.color.white);
                    break;
            }
            drawableTop = getResources().getDrawable(R.mipmap.readingsettings_night);
            tvNight.setText("夜间");
            // Text colour is changed through the font resolver so the book text matches the
            // background.
            if (fontReaderResolve != null) {
                fontReaderResolve.setTextColor(Color.BLACK);
            }
        } else {
            rlCover.setBackgroundColor(getResources().getColor(R.color.color_1c));
            tvBanquan.setTextColor(getResources().getColor(R.color.book_text));
            tvName.setTextColor(getResources().getColor(R.color.book_text));
            drawableTop = getResources().getDrawable(R.mipmap.readingsettings_daytime);
            mReaderView.setBackgroundColor(Color.parseColor("#1a1a1a"));
            findViewById(R.id.setting_container).setBackgroundResource(R.color.color_1c);
            findViewById(R.id.rl_reader_top).setBackgroundResource(R.color.color_1c);
            findViewById(R.id.bottom_menu).setBackgroundResource(R.color.color_1c);
            if (fontReaderResolve != null) {
                fontReaderResolve.setTextColor(getResources().getColor(R.color.book_text));
            }
            mReaderView.invalidateBothPage();
            tvNight.setText("日间");

        }
        // setCompoundDrawables draws nothing without bounds, so the icon gets its own minimum size
        // first.
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        tvNight.setCompoundDrawables(null, drawableTop, null, null);
        mReaderView.invalidateBothPage();
    }

    /**
     * Greys all four font labels, then highlights the chosen one and gives the resolver its
     * typeface: 0 clears it and 1 to 3 load a font file from assets. The choice is saved even when
     * it is out of range, and then no label is highlighted.
     */
    void setFont(int font) {
        TextView tvType1 = this.findViewById(R.id.tv_type_xitong);
        tvType1.setTextColor(Color.parseColor("#666666"));
        TextView tvType2 = this.findViewById(R.id.tv_type_yahei);
        tvType2.setTextColor(Color.parseColor("#666666"));
        TextView tvType3 = this.findViewById(R.id.tv_type_kaiti);
        tvType3.setTextColor(Color.parseColor("#666666"));
        TextView tvType4 = this.findViewById(R.id.tv_type_songti);
        tvType4.setTextColor(Color.parseColor("#666666"));
        SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_FONT, font);
        if (font == 0) {
            tvType1.setTextColor(Color.parseColor("#00E6A4"));
            fontReaderResolve.setmFace(null);
        } else if (font == 1) {
            tvType2.setTextColor(Color.parseColor("#00E6A4"));
            fontReaderResolve.setmFace(Typeface.createFromAsset(getAssets(), "fonts/hei.ttf"));
        } else if (font == 2) {
            tvType3.setTextColor(Color.parseColor("#00E6A4"));
            fontReaderResolve.setmFace(Typeface.createFromAsset(getAssets(), "fonts/kai.ttf"));
        } else if (font == 3) {
            tvType4.setTextColor(Color.parseColor("#00E6A4"));
            fontReaderResolve.setmFace(Typeface.createFromAsset(getAssets(), "fonts/song.ttf"));
        }
        mReaderView.invalidateBothPage();
    }

    /**
     * Asks on leaving whether to add the book to the shelf. Cancel closes the screen; OK sends the
     * add request, and with addType 1 set by onBackPressed, onSuccess closes the screen after the
     * response.
     */
    void addBookRack() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        // The content is set after show() so it replaces the layout the dialog installs when it is
        // first shown.
        window.setContentView(R.layout.dialog);
        Button cancelButton = window.findViewById(R.id.btn_cancel);
        TextView textView = window.findViewById(R.id.textView55);
        Button okButton = window.findViewById(R.id.btn_ok);
        textView.setText("是否加入书架？");
        cancelButton.setText(getResources().getString(R.string.cancel));
        okButton.setText(getResources().getString(R.string.ok));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Post("NovelIndex/v11", new BookJoinBookrackParm(bookId, chapters.get(mReaderManager.getReaderResolve().getChapterIndex()).getId()), BaseBean.class);

            }
        });
    }

    /**
     * Resets the three effect buttons to unselected, then selects one and gives the reader the
     * matching effect: 0 both-way curl, 1 cover, 2 none.
     */
    void setMode(int currentMode) {
        findViewById(R.id.effect_real_both_way).setBackgroundResource(R.mipmap.icon_book_mode_nor);
        findViewById(R.id.effect_cover).setBackgroundResource(R.mipmap.icon_book_mode_nor);
        findViewById(R.id.effect_non).setBackgroundResource(R.mipmap.icon_book_mode_nor);
        if (currentMode == 0) {
            findViewById(R.id.effect_real_both_way).setBackgroundResource(R.mipmap.icon_book_mode_sel);
            mReaderView.setEffect(new ADEffectOfRealBothWay(this));
        } else if (currentMode == 1) {
            findViewById(R.id.effect_cover).setBackgroundResource(R.mipmap.icon_book_mode_sel);
            mReaderView.setEffect(new ADEffectOfCover(this));
        } else if (currentMode == 2) {
            mReaderView.setEffect(new ADEffectOfNon(this));
            findViewById(R.id.effect_non).setBackgroundResource(R.mipmap.icon_book_mode_sel);
        }
    }

    @Override
    public void onBackPressed() {
        // Set first so a shelf response arriving after this point closes the screen.
        addType = 1;
        // Back closes the catalogue, then the settings panel, then the menu, one per press. With
        // all closed, a loaded book not on the shelf (sid 0) gets the add prompt; otherwise the
        // screen closes.
        if (mDrawerLayout.isDrawerOpen(mNavigationView)) {
            mDrawerLayout.closeDrawer(mNavigationView);
        } else if (mSettingView.isShowing()) {
            mSettingView.dismiss();
        } else if (mMenuView.isShowing()) {
            mMenuView.dismiss();
        } else {
            if (bookCatalogueModel != null) {
                if (bookCatalogueModel.getData().getSid() == 0) {
                    addBookRack();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code and result code both 100 reloads: the reader's chapter
        // cache is emptied and the catalogue requested again.
        if (requestCode == 100 && resultCode == 100) {
            mReaderManager.getCache().removeAll();
            // The reload resumes at the chapter and page reached, not the ones first passed in.
            chapterNo = bookProgressModel.getChapter();
            pageNo = bookProgressModel.getPageNo();
            initData();
        }
    }


    /**
     * Starts the reader with the extras that init reads back under the same keys.
     */
    public static void newInstance(Activity activity, String bookId, int chapterNo, int pageNo, String name, String cover) {
        Intent intent = new Intent(activity, ADReadBookActivity2.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("chapterNo", chapterNo);
        intent.putExtra("pageNo", pageNo);
        intent.putExtra("name", name);
        intent.putExtra("cover", cover);
        activity.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Empties the reader's chapter cache whenever the screen stops.
        mReaderManager.getCache().removeAll();
    }

    /**
     * Requests up to three banner ads for the bottom container at 350 dp width and shows the first
     * one once rendered. mTTAd holds whichever ad loaded last, here or in loadExpressAd, and
     * onDestroy destroys that one.
     */
    private void loadBottomExpressAd(String adId) {//加载express广告
        mExpressContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(350, 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的size
                .build();
        //加载Banner广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // Multi-ad banners rotate every 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindBottomAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    private long startTime = 0;

    private void bindBottomAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // 返回view的宽高 单位 dp
                Log.e(TAG, "render suc:" + (System.currentTimeMillis() - startTime));
                // A newly rendered banner replaces any earlier one in the container.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }
        });
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last loaded ad and stops the reading timer.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        mHandler.removeCallbacks(runnable);
    }

    private static final String TAG     = "ATAO";

    Handler mHandler = new Handler();
    long time = 0;
    /**
     * Adds 1000 ms per tick from init on, also while the screen is stopped. At 600000 ms, after
     * 600 ticks or ten minutes, it sends the points request once and stops rescheduling.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time = time + 1000;
            if (time == 600000) {
                Post("member/pointsForReading", new UserParam(), BaseModel2.class);
            } else {
                mHandler.postDelayed(this, 1000);
            }

        }


    };

    /**
     * Type 3 ad code and mode from the config; empty until it arrives, so toNextPage's mode check
     * is false before then.
     */
    private String code3 = "";
    private String mode3 = "";
    private int countAd = 0;
    /**
     * readCount left by the last page turn, compared in both turn callbacks to detect a count that
     * did not move.
     */
    private int lastPageIndex=0;

    /**
     * Loads one banner ad for the in-page ad page, sized from the device's reported screen width.
     * A load error empties flAd, so the ad page shows nothing.
     */
    private void loadExpressAd(String adId) {//加载express广告
        int[] screenSize = DeviceUtil.getScreenSize(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(screenSize[0], 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的size
                .build();
        //加载Banner广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                flAd.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            // The rendered view replaces whatever flAd held, inside the ad page added to the
            // reader in init, and the reader view's ISSHOW flag is set.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // 返回view的宽高 单位 dp
                Log.e(TAG, "render suc:" + (System.currentTimeMillis() - startTime));
                mReaderView.ISSHOW = 1;
                flAd.removeAllViews();
                flAd.addView(view);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, "render fail:" + (System.currentTimeMillis() - startTime));
            }
        });
    }
}
