/*
 * Hosts a paged book reader: init reads the book id, title, cover and start chapter and page from
 * the intent, requests ad settings and the catalogue, and builds the cover page, reader, menus and
 * ad view in an order where each step finds what earlier ones created. The catalogue reply fills
 * the chapter list, the table-of-contents drawer and the chapter seek bar, and may resume from
 * cache at the saved position. Page turns pass through a callback that adjusts the reader view's
 * readCount counter before delegating to the reader manager, while a watcher saves progress per
 * book, captures the visible page's text for notes and, through a handler, skips chapters whose
 * content is empty. Theme, background, font, page effect and text size live in shared preferences
 * and are reapplied at start, and a one-second ticker posts a reading-points request once after
 * ten minutes.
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

import com.glong.reader.TurnStatus;
import com.glong.reader.textconvert.ShowLine;
import com.glong.reader.widget.ADEffectOfCover;
import com.glong.reader.widget.ADEffectOfNon;
import com.glong.reader.widget.ADEffectOfRealBothWay;
import com.glong.reader.widget.ADReaderView;
import com.glong.reader.widget.OnReaderWatcherListener;
import com.glong.reader.widget.PageChangedCallback;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.SPrefUtil;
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

public class ADReadBookActivity extends BaseActivity {
    private static final String TAG = "ATAO";
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.navigation)
    NavigationView mNavigationView;
    @BindView(R.id.extend_reader)
    ADReaderView mReaderView;
    @BindView(R.id.menu_view)
    MenuView mMenuView;
    @BindView(R.id.setting_view)
    SettingView mSettingView;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    /**
     * Drives chapter and page navigation and the chapter cache for mReaderView; it is created in
     * initReader, so any code that uses it must run after init has reached that step.
     */
    private ADReaderView.ReaderManager mReaderManager;
    private SeekBar mChapterSeekBar;
    private FontReaderResolve fontReaderResolve;
    /**
     * Starts empty and is replaced by the server list when the catalogue arrives; later null and
     * empty checks guard actions taken before that, or when the server sends no list.
     */
    private List<BookCatalogueModel.DataBean.ListBean> chapters = new ArrayList<>();
    private String bookId;
    private CatalogueAdapter1 mCatalogueAdapter;

    private String name, cover;
    /**
     * Progress record for this book, updated on every page and chapter change and saved with the
     * where clause bookId=? and this book's id.
     */
    private BookProgressModel bookProgressModel;
    /**
     * Start position from the intent, defaulting to chapter 0, page 0; onActivityResult overwrites
     * both with the saved progress before reloading the catalogue.
     */
    private int chapterNo, pageNo;
    private BookCatalogueModel bookCatalogueModel;
    /**
     * 0 while the add-to-shelf button drives a shelf request, 1 once back has been pressed; the
     * NovelIndex/v11 reply shows a toast for 0 and finishes the activity for 1.
     */
    int addType = 0;
    private View coverVIew;
    private ImageView ivCover;
    private TextView tvName, tvBanquan;
    private RelativeLayout rlCover;
    private LinearLayout llOther, llLight;
    private TextView tvBuy;
    /**
     * Last ad of type 29 whose mode is not "-1"; its delay is kept in startLotteryTime converted
     * from seconds to milliseconds.
     */
    private AdvertisingModel.DataBean lotteryBean;
    private long startLotteryTime;
    private FoundPayBean payBean;

    @Override
    protected void init() {
        super.init();
        // Starts the reading-time ticker; its first tick runs one second from now.
        mHandler.postDelayed(runnable, 1000);
        bookId = getIntent().getStringExtra("bookId");
        name = getIntent().getStringExtra("name");
        cover = getIntent().getStringExtra("cover");
        chapterNo = getIntent().getIntExtra("chapterNo", 0);
        pageNo = getIntent().getIntExtra("pageNo", 0);
        bookProgressModel = new BookProgressModel(bookId);
        // Ad settings request; its reply is handled in onSuccess under the same path.
        Post("ad/v2", new TypeParam("1"), AdvertisingModel.class);
        // Order matters: initCover builds the cover views that setBackGround recolours, initReader
        // creates fontReaderResolve for setFont and the reader manager used everywhere else, and
        // initView finds tvNight before initData calls setBackGround.
        initCover();
        initReader();
        initView();
        initData();

        //阅读广告布局
        adView = LayoutInflater.from(this).inflate(R.layout.activity_book_ad, null);
        flAd = adView.findViewById(R.id.fl_ad);
        // The ad layout and the cover are attached only after the reader is set up, the cover as
        // the reader's first page.
        mReaderView.addAdView(adView);
        mReaderView.addView(coverVIew, ADReaderView.ChildInPage.FIRST_PAGE);


    }

    private View adView;
    private FrameLayout flAd;

    /**
     * Inflates the cover page, fills in the title and cover image, and colours it by the stored
     * night flag: 0 gives day colours, any other value night colours. setBackGround repeats this
     * colouring whenever the theme changes.
     */
    void initCover() {
        coverVIew = LayoutInflater.from(this).inflate(R.layout.activity_book_cover, null);
        ivCover = coverVIew.findViewById(R.id.iv_cover);
        tvName = coverVIew.findViewById(R.id.tv_name);
        tvBanquan = coverVIew.findViewById(R.id.tv_banquan);
        rlCover = coverVIew.findViewById(R.id.rl_cover);

        tvName.setText(name);
        ImageUtils.setImageUrlDefaultPlaceholder(this, ivCover, "http://api.reader.example" + cover);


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

    private AlertDialog alertDialog;


    @Override
    public void onSuccess(String url, Object data) {
        super.onSuccess(url, data);
        switch (url) {
            case "ad/v2":
                AdvertisingModel advertisingModel = (AdvertisingModel) data;
                // An empty ad list changes nothing; otherwise each bean is checked against ad
                // types 2, 29 and 3, and a later bean of the same type overwrites what an earlier
                // one set.
                if (advertisingModel.getData().size() == 0) {
                    break;
                }
                for (AdvertisingModel.DataBean bean : advertisingModel.getData()) {
                    if (bean.getAdTypeId() == 2) {
                        mExpressContainer.setVisibility(View.GONE);
                    }
                    if (bean.getAdTypeId() == 29 && !bean.getAdMode().equals("-1")) {
                        lotteryBean = bean;
                        // The bean's delay is in seconds; for example 5 becomes 5000 ms.
                        startLotteryTime = lotteryBean.getDelay_time() * 1000L;
                    }
                    if (bean.getAdTypeId() == 3) {
                        mode3 = bean.getAdMode();
                        code3 = bean.getCodeId();
                    }
                }
                break;

            case "NovelIndex/v16":
                bookCatalogueModel = (BookCatalogueModel) data;
                // Code "101" counts as success for both the catalogue and the shelf reply; any
                // other code shows the server's message.
                if (bookCatalogueModel.getCode().equals("101")) {
                    if (bookCatalogueModel.getData().getBuy() != 1) {
                        tvBuy.setVisibility(View.GONE);
                    }
                    // chapters is replaced by the server list. The catalogue adapter is rebuilt
                    // from it before the null check, which the cached start checks for itself. The chapter seek bar maximum is the last
                    // chapter index, for example 30 chapters gives a maximum of 29.
                    chapters = bookCatalogueModel.getData().getList();
                    initRecyclerViewAndDrawerLayout();
                    if (chapters != null) {
                        mAdapter.setChapterList(chapters);
                        mAdapter.notifyDataSetChanged();
                        mChapterSeekBar.setMax(chapters.size() - 1);
                    }
                } else {
                    ToastInfo(bookCatalogueModel.getMsg());
                }
                break;
            case "NovelIndex/v11":
                BaseBean baseBean = (BaseBean) data;
                if (baseBean.getCode().equals("101")) {
                    if (addType == 0) {
                        ToastInfo("加入成功");
                        // Marks the book as on the shelf locally, so a second button press shows
                        // the duplicate toast and back no longer offers the shelf dialog.
                        bookCatalogueModel.getData().setSid(1);

                    } else {
                        // Reached from the back-press dialog: the activity closes whether or not
                        // the add succeeded.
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
        }
    }

    /**
     * Binds the menu, settings and catalogue controls to onClick and sets up the chapter,
     * brightness and text-size seek bars, restoring brightness from the system and text size from
     * preferences.
     */
    private void initView() {

        mChapterSeekBar = findViewById(R.id.chapter_seek_bar);
        tvBuy = findViewById(R.id.tv_buy);
        tvBuy.setVisibility(View.GONE);
        SeekBar mLightSeekBar = findViewById(R.id.light_seek_bar);
        SeekBar mSizeSeekBar = findViewById(R.id.text_size_seek_bar);


        llLight = findViewById(R.id.ll_light);
        llOther = findViewById(R.id.ll_other);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_buy).setOnClickListener(this);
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
                // Acts only when the drag ends, not on every progress step: the bar's progress is
                // the chapter index, opened at page 0, and both pages are redrawn only when the
                // chapter loaded at once.
                TurnStatus turnStatus = mReaderManager.toSpecifiedChapter(seekBar.getProgress(), 0);
                if (turnStatus == TurnStatus.LOAD_SUCCESS) {
                    mReaderView.invalidateBothPage();
                }
                if (mReaderView != null) {
                    // readCount restarts from 0 after any chapter jump, as it does for the chapter
                    // buttons and catalogue clicks.
                    mReaderView.readCount.set(0);
                }
            }
        });

        mLightSeekBar.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 to 255 is applied directly as the app brightness.
                ScreenUtils.changeAppBrightness(ADReadBookActivity.this, progress);
            }
        });

        mSizeSeekBar.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Text size is progress plus 20, so the 0 to 100 bar covers sizes 20 to 120; the
                // text colour follows the night flag, black by day.
                mReaderView.setTextSize(progress + 20, SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_NIGHT, 0) == 0 ? Color.BLACK : getResources().getColor(R.color.book_text));
                SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_TEXT_SIZE, progress + 20);
            }
        });

        mLightSeekBar.setMax(255);
        mSizeSeekBar.setMax(100);

        mChapterSeekBar.setProgress(0);
        mLightSeekBar.setProgress(ScreenUtils.getSystemBrightness(this));
        // A stored size of 0 means none was saved, so the bar shows the reader's own size; a
        // stored 36 sets the bar to 16 and applies 36 directly. setProgress notifies the listener
        // when the value changes, so the first branch can also store the reader's size.
        if (SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_TEXT_SIZE, 0) == 0) {
            mSizeSeekBar.setProgress(mReaderView.getTextSize() - 20);
        } else {
            mSizeSeekBar.setProgress(SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_TEXT_SIZE, 0) - 20);
            mReaderView.setTextSize(SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_TEXT_SIZE, 0), SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_NIGHT, 0) == 0 ? Color.BLACK : getResources().getColor(R.color.book_text));
        }

    }

    /**
     * Runs on every successful catalogue reply, including the reload after onActivityResult, so a
     * fresh catalogue adapter and another drawer listener are installed each time.
     */
    private void initRecyclerViewAndDrawerLayout() {
        mCatalogueAdapter = new CatalogueAdapter1(this, chapters, R.layout.item_catalogue);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCatalogueAdapter);
        if (bookCatalogueModel.getData().getSid() != 0 && chapters != null && chapterNo < chapters.size()) {
            // A cached start at the saved chapter and page happens only when sid is non-zero and
            // chapterNo is an index into chapters; otherwise reading starts at the first chapter.
            // The cache key is the fixed prefix plus the chapter id.
            mReaderManager.startFromCache("liutao" + chapters.get(chapterNo).getId(), chapterNo, pageNo, chapters.get(chapterNo).getCatalog() + "  " + chapters.get(chapterNo).getTitle());
        }
        mCatalogueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // The clicked row position is the chapter index; the reader opens it at page 0,
                // the drawer closes and readCount restarts from 0.
                TurnStatus turnStatus = mReaderManager.toSpecifiedChapter(i, 0);
                if (turnStatus == TurnStatus.LOAD_SUCCESS) {
                    mReaderView.invalidateBothPage();
                }
                mDrawerLayout.closeDrawer(mNavigationView);
                mReaderView.readCount.set(0);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });

        // Locked closed so a swipe cannot open the drawer; the catalogue button opens it in code,
        // and the listener unlocks it while open so it can be dragged shut, then locks it again
        // once closed.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });

    }

    /**
     * Chapter list and content adapter for the reader, built from the book id in initReader; the
     * catalogue reply gives it the chapter list.
     */
    private ADReaderView.Adapter<BookCatalogueModel.DataBean.ListBean, ChapterContentModel> mAdapter;

    /**
     * Wires the reader view, manager, custom text resolver and content adapter, applies the stored
     * page effect and font, then installs the page-turn callback and the progress watcher.
     */
    private void initReader() {
        mReaderView = findViewById(R.id.extend_reader);
        mReaderManager = new ADReaderView.ReaderManager();
        mAdapter = new MyAdReaderAdapter(bookId);
        mReaderView.setReaderManager(mReaderManager);
        fontReaderResolve = new FontReaderResolve();
        mReaderManager.setCustomReaderResolve(fontReaderResolve);
        mReaderView.setAdapter(mAdapter);
        setMode(SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_MODE, 0));
        setFont(SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_FONT, 0));
        // Highlights the label of the stored font, index 0 to 3.
        switch (SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_FONT, 0)) {
            case 0:
                ((TextView) findViewById(R.id.tv_type_xitong)).setTextColor(Color.parseColor("#00E6A4"));
                break;
            case 1:
                ((TextView) findViewById(R.id.tv_type_yahei)).setTextColor(Color.parseColor("#00E6A4"));
                break;
            case 2:
                ((TextView) findViewById(R.id.tv_type_kaiti)).setTextColor(Color.parseColor("#00E6A4"));
                break;
            case 3:
                ((TextView) findViewById(R.id.tv_type_songti)).setTextColor(Color.parseColor("#00E6A4"));
                break;
        }

        mReaderView.setPageChangedCallback(new PageChangedCallback() {
            @Override
            public TurnStatus toPrevPage() {

                // Each turn first records its direction on the view and adjusts readCount;
                // lastPageIndex holds the count after the previous turn that reached the manager.
                mReaderView.isToNextPage = false;
                // readCount never stays below 0: a decrement to -1 is set back to 0. If the result
                // equals the count after the last turn it also resets; with lastPageIndex 1 and
                // readCount 2, the decrement gives 1, which matches, so 0.
                if (mReaderView.readCount.decrementAndGet() < 0) {
                    Log.e("ZGG", "readCount.decrementAndGet2");
                    mReaderView.readCount.set(0);
                }
                if (lastPageIndex == mReaderView.readCount.get()) {
                    mReaderView.readCount.set(0);
                }
                Log.e("ZGG", "上一页--当前页面:---" + mReaderView.readCount);

                // The actual turn is left to the reader manager; only NO_PREV_CHAPTER gets a
                // toast, and every status is returned to the view.
                TurnStatus turnStatus = mReaderManager.toPrevPage();
                if (turnStatus == TurnStatus.NO_PREV_CHAPTER) {
                    Toast.makeText(ADReadBookActivity.this, "没有上一页啦", Toast.LENGTH_SHORT).show();
                }
                lastPageIndex = mReaderView.readCount.get();
                return turnStatus;
            }

            @Override
            public TurnStatus toNextPage() {
                mReaderView.isToNextPage = true;
                // Same counting forward: with lastPageIndex 3, a readCount of 2 becomes 3, matches
                // and resets to 0.
                mReaderView.readCount.incrementAndGet();
                if (lastPageIndex == mReaderView.readCount.get()) {
                    mReaderView.readCount.set(0);
                }
                // At a count of 5 the callback reports LOAD_SUCCESS without asking the manager to
                // turn and without updating lastPageIndex.
                if (mReaderView.readCount.get() == 5) {
                    return TurnStatus.LOAD_SUCCESS;
                }
                Log.e("ZGG", "下一页--当前页面:---" + mReaderView.readCount + "===lastPageIndex===" + lastPageIndex);
                mReaderView.readCount.intValue();
                TurnStatus turnStatus = mReaderManager.toNextPage();
                if (turnStatus == TurnStatus.NO_NEXT_CHAPTER) {
                    Toast.makeText(ADReadBookActivity.this, "没有下一页啦", Toast.LENGTH_SHORT).show();
                }
                // Stored after the turn so the next call, in either direction, compares against
                // it.
                lastPageIndex = mReaderView.readCount.get();

                return turnStatus;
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
                bookProgressModel.setPageNo(pageIndex);
                bookProgressModel.saveOrUpdate("bookId=?", bookId);
                // Cleared first, so for a chapter with status 3 content stays empty, and a read
                // that throws partway leaves only the text gathered before the throw.
                content = "";
                if (chapters.get(mReaderManager.getReaderResolve().getChapterIndex()).getStatus() != 3) {
                    int indexTemp = 0;
                    for (int i = 0; i < pageIndex; i++) {
                        if (0 == i) {
                            indexTemp = mReaderManager.getReaderResolve().getmLineNumPerPageInFirstPage();
                        } else {
                            indexTemp = indexTemp + mReaderManager.getReaderResolve().getmLineNumPerPageWithoutFirstPage();
                        }
                    }

                    try {
                        if (pageIndex == 0) {
                            for (int j = 0; j <= mReaderManager.getReaderResolve().getmLineNumPerPageInFirstPage() - 1; j++) {
                                for (int k = 0; k <= mReaderManager.getReaderResolve().getmShowLines().get(j).charsData.size() - 1; k++) {
                                    content = content + mReaderManager.getReaderResolve().getmShowLines().get(j).charsData.get(k).charData;
                                }
                            }

                        } else {
                            for (int j = 0; j <= mReaderManager.getReaderResolve().getmLineNumPerPageWithoutFirstPage() - 1; j++) {
                                for (int k = 0; k <= mReaderManager.getReaderResolve().getmShowLines().get(j + indexTemp).charsData.size() - 1; k++) {
                                    content = content + mReaderManager.getReaderResolve().getmShowLines().get(j + indexTemp).charsData.get(k).charData;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // 末页行数不足一页时忽略
                    }
                }

            }

            @Override
            public void onChapterChanged(int chapterIndex, int pageIndex) {
                // lastIndex and nowIndex keep the previous and current chapter so the handler can
                // tell the direction of travel.
                lastIndex = nowIndex;
                nowIndex = chapterIndex;
                bookProgressModel.setPageNo(pageIndex);
                bookProgressModel.setChapter(chapterIndex);
                bookProgressModel.saveOrUpdate("bookId=?", bookId);

                // The chapter index goes through the handler, so the empty-content check and the
                // catalogue, seek bar and redraw updates run in a later main-thread message, after
                // this callback has returned.
                Message message = new Message();
                message.arg1 = chapterIndex;
                handler.sendMessage(message);

                Log.e("ZGG", "readCount==" + mReaderView.readCount.get());
                // On a chapter change a readCount of 3 becomes 2 and 4 becomes 3; other values are
                // kept.
                if (mReaderView.readCount.get() == 3) {
                    mReaderView.readCount.set(2);
                } else if (mReaderView.readCount.get() == 4) {
                    mReaderView.readCount.set(3);
                }

            }

            @Override
            public void onChapterDownloadError(int position) {

            }

            @Override
            public void onChapterDownloadStart(int position) {
            }

            @Override
            public void onChapterDownloadSuccess(int position) {

            }
        });
    }

    int lastIndex = 0;
    int nowIndex = 0;

    /**
     * Handles the chapter-change message. When the resolver's content is an empty string the
     * chapter is skipped: moving backward from chapter n > 0 goes to n - 1 with page argument -1,
     * while moving forward, or backward onto chapter 0, goes to n + 1 at page 0. For example
     * lastIndex 5 and nowIndex 4 with empty content opens chapter 3.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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
                // Otherwise, the chapter in arg1 is highlighted in the catalogue, set on the chapter
                // bar, and both pages are redrawn.
                mCatalogueAdapter.setCurrentChapterIndex(msg.arg1);
                mChapterSeekBar.setProgress(msg.arg1);
                mReaderView.invalidateBothPage();
            }
        }
    };

    /**
     * Runs the reading-time ticker below; separate from handler, which only processes
     * chapter-change messages.
     */
    Handler mHandler = new Handler();
    /**
     * Milliseconds of reading counted so far, growing in steps of 1000.
     */
    long time = 0;
    /**
     * Ticks once a second from init. After 600 ticks (10 × 60 × 1000 ms) the reading-points
     * request is posted once and the loop stops, because no new tick is scheduled on that branch.
     * Time only counts while this activity's handler is running; onDestroy removes the tick.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time = time + 1000;
            if (time == (10 * 60 * 1000)) {
                Post("member/pointsForReading", new UserParam(), BaseModel2.class);
            } else {
                mHandler.postDelayed(runnable, 1000);
            }
        }
    };

    /**
     * Reapplies the theme, then requests the catalogue; the reply continues in onSuccess and
     * initRecyclerViewAndDrawerLayout.
     */
    private void initData() {
        setBackGround();
        Post("NovelIndex/v16", new BookDetailParam(bookId), BookCatalogueModel.class);
    }

    /**
     * Text of the visible page, built in onPageChanged and passed to the notes screen.
     */
    private String content;
    private float mDownX;
    private long mDownTime;

    /**
     * Opens the menu on a short tap in the middle third of the screen. A press outside that band
     * stores mDownTime 0, so the duration on release is the whole clock value and fails the
     * long-press check. On a 1080 px wide screen the band is x above 360 and below 720. The finger
     * must also move less than the paging slop horizontally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewConfiguration configuration = ViewConfiguration.get(this);
        int mLongClickTime = configuration.getLongPressTimeout();
        int mTouchSlop = configuration.getScaledPagingTouchSlop();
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
                long pressDuration = System.currentTimeMillis() - mDownTime;
                if (pressDuration < mLongClickTime && Math.abs(ev.getX() - mDownX) < mTouchSlop) {
                    // The menu opens only when no menu, setting panel or drawer is showing and
                    // readCount is not 4; returning true keeps this release from being dispatched
                    // to the child views.
                    if (!mMenuView.isShowing() && !mSettingView.isShowing() && !mDrawerLayout.isDrawerOpen(mNavigationView) && mReaderView.readCount.get() != 4) {
                        mMenuView.show();
                        return true;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.setting:
                // setting and reader_luminance open the same panel, showing the other-settings
                // section or the brightness section respectively.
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
            case R.id.text_prev_chapter:
                // readCount restarts at 0 before a chapter jump. The seek bar moves one step both
                // when the chapter loaded at once and when it is still downloading; pages are
                // redrawn only in the first case.
                mReaderView.readCount.set(0);
                TurnStatus turnStatus = mReaderManager.toPrevChapter();
                if (turnStatus == TurnStatus.LOAD_SUCCESS) {
                    mReaderView.invalidateBothPage();
                    mChapterSeekBar.setProgress(mChapterSeekBar.getProgress() - 1);
                } else if (turnStatus == TurnStatus.DOWNLOADING) {
                    mChapterSeekBar.setProgress(mChapterSeekBar.getProgress() - 1);
                } else if (turnStatus == TurnStatus.NO_PREV_CHAPTER) {
                    Toast.makeText(this, "没有上一章啦", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.text_next_chapter:
                // Same handling as the previous-chapter button, one step forward.
                mReaderView.readCount.set(0);
                TurnStatus turnStatus2 = mReaderManager.toNextChapter();
                if (turnStatus2 == TurnStatus.LOAD_SUCCESS) {
                    mReaderView.invalidateBothPage();
                    mChapterSeekBar.setProgress(mChapterSeekBar.getProgress() + 1);
                } else if (turnStatus2 == TurnStatus.DOWNLOADING) {
                    mChapterSeekBar.setProgress(mChapterSeekBar.getProgress() + 1);
                } else if (turnStatus2 == TurnStatus.NO_NEXT_CHAPTER) {
                    Toast.makeText(this, "没有下一章啦", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.reader_catalogue:
                mDrawerLayout.openDrawer(mNavigationView);
                mMenuView.dismiss();
                break;
            case R.id.reader_night:
                // Toggles the stored night flag between 0 and 1 and reapplies the theme.
                if (SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_NIGHT, 0) == 0) {
                    SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_NIGHT, 1);
                } else {
                    SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_NIGHT, 0);
                }
                setBackGround();
                break;

            case R.id.reader_bg_0:
                // Choosing a background also forces day mode, since setBackGround reads the
                // background index only when the night flag is 0.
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
            case R.id.effect_real_both_way:
                // Page effect indexes match setMode: 0 ADEffectOfRealBothWay, 1 ADEffectOfCover, 2
                // ADEffectOfNon; the choice is stored for the next start.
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
            case R.id.tv_type_xitong:
                // setFont stores the choice itself, so these cases only pass the index.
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
                addType = 0;
                // Nothing is added before the catalogue has loaded. sid 0 means the book is not on
                // the shelf. The current chapter's id is sent so the shelf entry records where
                // reading stopped.
                if (chapters == null || chapters.isEmpty()) {
                    break;
                }
                if (bookCatalogueModel.getData().getSid() == 0) {
                    Post("NovelIndex/v11", new BookJoinBookrackParm(bookId, chapters.get(mReaderManager.getReaderResolve().getChapterIndex()).getId()), BaseBean.class);
                } else {
                    ToastUtil.show(this, "不能重复加入书架");
                }
                break;
            case R.id.tv_comment:
                ReviewActivity.newInstance(this, bookId);
                break;
            case R.id.tv_tjzj:
                // A note needs a chapter, so nothing happens before the catalogue has loaded.
                if (chapters == null || chapters.isEmpty()) {
                    break;
                }
                MakeNotesActivity.newInstance(this, bookId, chapters.get(mReaderManager.getReaderResolve().getChapterIndex()).getId(), content);
                break;
            case R.id.tv_buy:
                Post("NovelIndex/v7", new BookDetailParam(bookId), BookPayBean.class);
                break;
        }
    }

    /**
     * Night toggle label; found in initView and updated by setBackGround.
     */
    private TextView tvNight;

    /**
     * Applies the stored theme to the cover page, the reader background, the menu panels, the text
     * colour and the night toggle. By day the background index 0 to 3 picks the reader colour and
     * the panels are white; at night the reader gets a fixed dark colour and the panels color_1c,
     * whatever the background index.
     */
    void setBackGround() {
        Drawable drawable;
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
            // The label and icon name the mode the toggle switches to: in day mode it shows 夜间
            // with the night icon.
            tvNight.setText("夜间");
            if (fontReaderResolve != null)
                fontReaderResolve.setTextColor(Color.BLACK);
            drawable = getResources().getDrawable(R.mipmap.readingsettings_night);

        } else {
            rlCover.setBackgroundColor(getResources().getColor(R.color.color_1c));
            tvBanquan.setTextColor(getResources().getColor(R.color.book_text));
            tvName.setTextColor(getResources().getColor(R.color.book_text));
            drawable = getResources().getDrawable(R.mipmap.readingsettings_daytime);
            mReaderView.setBackgroundColor(Color.parseColor("#1a1a1a"));
            findViewById(R.id.setting_container).setBackgroundResource(R.color.color_1c);
            findViewById(R.id.rl_reader_top).setBackgroundResource(R.color.color_1c);
            findViewById(R.id.bottom_menu).setBackgroundResource(R.color.color_1c);

            if (fontReaderResolve != null)
                fontReaderResolve.setTextColor(getResources().getColor(R.color.book_text));
            mReaderView.invalidateBothPage();
            tvNight.setText("日间");

        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size before it is attached.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvNight.setCompoundDrawables(null, drawable, null, null);
        mReaderView.invalidateBothPage();
    }

    /**
     * Greys all four font labels, highlights the chosen one, stores the index and sets the
     * resolver's typeface: 0 passes null, 1 to 3 load a font file from assets. Any other index is
     * still stored, leaves every label grey and keeps the current typeface.
     */
    void setFont(int position) {
        ((TextView) findViewById(R.id.tv_type_xitong)).setTextColor(Color.parseColor("#666666"));
        ((TextView) findViewById(R.id.tv_type_yahei)).setTextColor(Color.parseColor("#666666"));
        ((TextView) findViewById(R.id.tv_type_kaiti)).setTextColor(Color.parseColor("#666666"));
        ((TextView) findViewById(R.id.tv_type_songti)).setTextColor(Color.parseColor("#666666"));
        SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_FONT, position);
        if (position == 0) {
            ((TextView) findViewById(R.id.tv_type_xitong)).setTextColor(Color.parseColor("#00E6A4"));
            fontReaderResolve.setmFace(null);
        } else if (position == 1) {
            ((TextView) findViewById(R.id.tv_type_yahei)).setTextColor(Color.parseColor("#00E6A4"));
            fontReaderResolve.setmFace(Typeface.createFromAsset(getAssets(), "fonts/hei.ttf"));
        } else if (position == 2) {
            ((TextView) findViewById(R.id.tv_type_kaiti)).setTextColor(Color.parseColor("#00E6A4"));
            fontReaderResolve.setmFace(Typeface.createFromAsset(getAssets(), "fonts/kai.ttf"));
        } else if (position == 3) {
            ((TextView) findViewById(R.id.tv_type_songti)).setTextColor(Color.parseColor("#00E6A4"));
            fontReaderResolve.setmFace(Typeface.createFromAsset(getAssets(), "fonts/song.ttf"));
        }

        mReaderView.invalidateBothPage();
    }

    /**
     * Asks whether to add the book to the shelf before leaving. Cancel closes the dialog and the
     * activity; OK sends the shelf request with the current chapter's id, and since onBackPressed
     * set addType to 1, the reply finishes the activity either way.
     */
    void addBookRack() {
        alertDialog = new AlertDialog.Builder(ADReadBookActivity.this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog);
        Button btnCancel = window.findViewById(R.id.btn_cancel);
        TextView tvMessage = window.findViewById(R.id.textView55);
        Button btnOk = window.findViewById(R.id.btn_ok);
        tvMessage.setText("是否加入书架？");
        btnCancel.setText(getResources().getString(R.string.cancel));
        btnOk.setText(getResources().getString(R.string.ok));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                Post("NovelIndex/v11", new BookJoinBookrackParm(bookId, chapters.get(mReaderManager.getReaderResolve().getChapterIndex()).getId()), BaseBean.class);
            }
        });
    }

    /**
     * Marks the chosen page-effect button and installs a new effect instance on the reader; any
     * other index leaves all three buttons unmarked and the effect unchanged.
     */
    void setMode(int position) {
        findViewById(R.id.effect_real_both_way).setBackgroundResource(R.mipmap.icon_book_mode_nor);
        findViewById(R.id.effect_cover).setBackgroundResource(R.mipmap.icon_book_mode_nor);
        findViewById(R.id.effect_non).setBackgroundResource(R.mipmap.icon_book_mode_nor);
        if (position == 0) {
            findViewById(R.id.effect_real_both_way).setBackgroundResource(R.mipmap.icon_book_mode_sel);
            mReaderView.setEffect(new ADEffectOfRealBothWay(this));
        } else if (position == 1) {
            findViewById(R.id.effect_cover).setBackgroundResource(R.mipmap.icon_book_mode_sel);
            mReaderView.setEffect(new ADEffectOfCover(this));
        } else if (position == 2) {
            mReaderView.setEffect(new ADEffectOfNon(this));
            findViewById(R.id.effect_non).setBackgroundResource(R.mipmap.icon_book_mode_sel);
        }
    }


    @Override
    public void onBackPressed() {
        addType = 1;
        if (mDrawerLayout.isDrawerOpen(mNavigationView)) {
            mDrawerLayout.closeDrawer(mNavigationView);
        } else if (mSettingView.isShowing()) {
            mSettingView.dismiss();
        } else if (mMenuView.isShowing()) {
            mMenuView.dismiss();
        } else if (bookCatalogueModel != null) {
            if (bookCatalogueModel.getData().getSid() == 0) {
                addBookRack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            mReaderManager.getCache().removeAll();
            // The reload resumes at the chapter and page reached, not the ones first passed in.
            chapterNo = bookProgressModel.getChapter();
            pageNo = bookProgressModel.getPageNo();
            initData();
        }
    }

    /**
     * Starts the reader with the extras that init reads back; chapter and page give the start
     * position, and cover is a path appended to the image host in initCover.
     */
    public static void newInstance(Activity activity, String bookId, int chapter, int page, String
            name, String cover) {
        Intent intent = new Intent(activity, ADReadBookActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("chapterNo", chapter);
        intent.putExtra("pageNo", page);
        intent.putExtra("name", name);
        intent.putExtra("cover", cover);
        activity.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the chapter cache each time the activity stops.
        mReaderManager.getCache().removeAll();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the ticker does not run after the activity is destroyed.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_ad_reader_book;
    }


    /**
     * Code id of the last type 3 ad, set in onSuccess together with mode3.
     */
    private String code3 = "";

    private int countAd = 0;


    /**
     * readCount as it was after the last page turn that reached the reader manager; both page-turn
     * methods compare against it.
     */
    private int lastPageIndex = 0;

    private String mode3 = "";
}
