/*
 * Shows a book in a paged reader. It takes the book id, title, cover and a resume position from
 * the launching intent, requests the chapter catalogue and the ad configuration through Post, and
 * handles each reply by its URL key in onSuccess. The catalogue reply fills the reader adapter,
 * the drawer's chapter list and the chapter seek bar, and may resume from a cached chapter and
 * page. Reader callbacks save progress into a BookProgressModel and post to a Handler that keeps
 * the list and seek bar in step or moves past chapters with empty text. Display choices (page
 * effect, font, text size, day/night, background) are stored in SPrefUtil and applied at start,
 * while a one-second timer sends a reading reward request after enough ticks.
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
import com.glong.reader.textconvert.ShowLine;
import com.glong.reader.widget.EffectOfCover;
import com.glong.reader.widget.EffectOfNon;
import com.glong.reader.widget.EffectOfRealBothWay;
import com.glong.reader.widget.OnReaderWatcherListener;
import com.glong.reader.widget.PageChangedCallback;
import com.glong.reader.widget.ReaderView;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.SPrefUtil;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.common.utils.ToastUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.adapter.CatalogueAdapter1;
import com.yd.jzgcxx.adapter.MyReaderAdapter;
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

public class ReadBookActivity extends BaseActivity {
    /**
     * Log tag used only by the render-time log in bindBottomAdListener.
     */
    private static final String TAG = "TAG";
    @BindView(R.id.extend_reader)
    ReaderView mReaderView;
    private ImageView ivCover;
    private TextView tvName, tvBanquan;
    private RelativeLayout rlCover;
    /**
     * Supplies chapters to mReaderView; created in initReader as a MyReaderAdapter for bookId and
     * given the chapter list when the catalogue reply arrives.
     */
    private ReaderView.Adapter<BookCatalogueModel.DataBean.ListBean, ChapterContentModel> mAdapter;
    private ReaderView.ReaderManager mReaderManager;
    /**
     * Chapter list from the catalogue reply, replaced as a whole in onSuccess; the reader's
     * chapter index, seek bar progress and drawer position are all indexes into it. It can become
     * null if the reply holds no list, which is why later code checks for null.
     */
    private List<BookCatalogueModel.DataBean.ListBean> chapters = new ArrayList<>();
    private CatalogueAdapter1 mCatalogueAdapter;
    /**
     * Text resolver shared with mReaderManager; setFont changes its typeface and setBackGround its
     * text colour, so the reader picks up both through the manager.
     */
    private FontReaderResolve fontReaderResolve;
    /**
     * Cover page view, inflated in initCover and added as the reader's first page at the end of
     * init.
     */
    private View coverVIew;
    private String bookId, name, cover;
    private TextView tvNight;
    private SeekBar mChapterSeekBar;
    /**
     * Saved reading position for bookId; updated on every chapter and page change and read back in
     * onActivityResult to resume after a reload.
     */
    private BookProgressModel bookProgressModel;
    /**
     * Resume position, taken from the intent, used once the catalogue arrives, and overwritten
     * from bookProgressModel before a reload.
     */
    private int chapterNo, pageNo;
    @BindView(R.id.setting_view)
    SettingView mSettingView;
    /**
     * Last catalogue reply, null until it arrives, which onBackPressed checks. A zero sid lets the
     * shelf-join request be sent and makes leaving prompt for it; a non-zero sid refuses a second
     * join, and a successful join sets it to 1.
     */
    private BookCatalogueModel bookCatalogueModel;
    private TextView tvBuy;
    private LinearLayout llLight, llOther;
    @BindView(R.id.menu_view)
    MenuView mMenuView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Touch-down x and time, used by dispatchTouchEvent to tell a short centre tap from a swipe;
     * mDownTime is 0 when the press began outside the middle third.
     */
    private float mDownX;
    private long mDownTime;

    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation)
    NavigationView mNavigationView;
    private AlertDialog alertDialog;

    /**
     * Order matters: intent extras are read before anything uses bookId or the resume position,
     * initReader creates mReaderView's manager and fontReaderResolve before initView reads the
     * text size and setFont uses the resolver, and initCover and initView must run before initData
     * because setBackGround recolours the cover views and tvNight.
     */
    @Override
    protected void init() {
        super.init();
        // Starts the one-second ticks that count reading time toward the reward request; onDestroy
        // removes the runnable.
        mHandler.postDelayed(runnable, 1000);
        bookId = getIntent().getStringExtra("bookId");
        name = getIntent().getStringExtra("name");
        cover = getIntent().getStringExtra("cover");
        // Both default to 0, the first chapter and page, when the caller passed no position.
        chapterNo = getIntent().getIntExtra("chapterNo", 0);
        pageNo = getIntent().getIntExtra("pageNo", 0);
        bookProgressModel = new BookProgressModel(bookId);
        // Ad configuration request; its reply is handled under the same URL key in onSuccess.
        Post("ad/v2", new TypeParam("1"), AdvertisingModel.class);
        initCover();
        initReader();
        initView();
        initData();
        // mTTAdNative must exist before loadBottomExpressAd runs from the ad reply, since it calls
        // loadBannerExpressAd on it.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);    // 请求广告必要的权限
        // Places the cover view on the reader's first page, ahead of the book text.
        mReaderView.addView(coverVIew, ReaderView.ChildInPage.FIRST_PAGE);
    }

    private AdvertisingModel.DataBean lotteryBean;
    private long startLotteryTime;

    /**
     * Builds the cover page from the intent's title and cover path and colours it for the stored
     * day/night flag; setBackGround re-applies the same colours when the mode changes.
     */
    void initCover() {
        coverVIew = LayoutInflater.from(this).inflate(R.layout.activity_book_cover, null);
        ivCover = coverVIew.findViewById(R.id.iv_cover);
        tvName = coverVIew.findViewById(R.id.tv_name);
        tvBanquan = coverVIew.findViewById(R.id.tv_banquan);
        rlCover = coverVIew.findViewById(R.id.rl_cover);
        tvName.setText(name);
        ImageUtils.setImageUrlDefaultPlaceholder(this, ivCover, "http://api.books.example" + cover);
        // BOOK_NIGHT 0 selects day colours and any other value night colours, the same test used
        // throughout this class.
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


    /**
     * Handles each Post reply by its URL key after the base class has seen it; a URL with no case
     * here gets no further action.
     */
    @Override
    public void onSuccess(String url, Object result) {
        super.onSuccess(url, result);
        switch (url) {
            case "ad/v2":
                AdvertisingModel adModel = (AdvertisingModel) result;
                // An empty ad list returns at once and leaves the ad container as it was.
                if (adModel.getData().size() == 0) {
                    return;
                }
                for (final AdvertisingModel.DataBean adBean : adModel.getData()) {
                    // Type 2 with mode 101 loads a bottom banner; type 29 with any mode except -1
                    // is kept as the lottery entry with its delay.
                    if (adBean.getAdTypeId() == 2 && adBean.getAdMode().equals("101")) {
                        loadBottomExpressAd(adBean.getCodeId());
                    }
                    // Runs for every ad entry, so the container ends hidden whatever entries were
                    // present.
                    mExpressContainer.setVisibility(View.GONE);
                    if (adBean.getAdTypeId() == 29 && !adBean.getAdMode().equals("-1")) {
                        lotteryBean = adBean;
                        // Seconds to milliseconds in long arithmetic: a delay of 5 gives 5000.
                        startLotteryTime = adBean.getDelay_time() * 1000L;
                    }
                }
                break;


            case "NovelIndex/v16":
                bookCatalogueModel = (BookCatalogueModel) result;
                // Code 101 marks success; any other code only shows the reply message.
                if (bookCatalogueModel.getCode().equals("101")) {
                    if (!(bookCatalogueModel.getData().getBuy() == 1)) {
                        tvBuy.setVisibility(View.GONE);
                    }
                    // The drawer list is rebuilt from this new list; the reader adapter and seek
                    // bar are updated only when it is not null.
                    chapters = bookCatalogueModel.getData().getList();
                    initRecyclerViewAndDrawerLayout();
                    if (chapters != null) {
                        mAdapter.setChapterList(chapters);
                        mAdapter.notifyDataSetChanged();
                        // Progress is a zero-based chapter index, so a 20-chapter book gives a max
                        // of 19.
                        mChapterSeekBar.setMax(chapters.size() - 1);
                    }
                } else {
                    ToastInfo(bookCatalogueModel.getMsg());
                }
                break;
            case "NovelIndex/v11":
                // Shelf-join reply. With addType 0 (toolbar button) it reports the result and on
                // success records sid 1 so a repeat join is refused; with addType 1 (exit dialog)
                // the screen closes whether the join worked or not.
                BaseBean bookBean = (BaseBean) result;
                if (bookBean.getCode().equals("101")) {
                    if (addType == 0) {
                        ToastInfo("加入成功");
                        bookCatalogueModel.getData().setSid(1);
                    } else {
                        finish();
                    }
                } else {
                    if (addType == 0) {
                        ToastInfo(bookBean.getMsg());
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    private void initView() {

        mChapterSeekBar = findViewById(R.id.chapter_seek_bar);
        tvBuy = findViewById(R.id.tv_buy);
        tvBuy.setVisibility(View.GONE);
        SeekBar lightSeekBar = findViewById(R.id.light_seek_bar);
        SeekBar textSizeSeekBar = findViewById(R.id.text_size_seek_bar);
        llLight = findViewById(R.id.ll_light);
        llOther = findViewById(R.id.ll_other);

        // Each listed view reports to this activity's onClick, which switches on the view id.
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
        // tvNight is also the night toggle registered above; setBackGround changes its label and
        // icon.
        tvNight = findViewById(R.id.reader_night);

        //进度条
        mChapterSeekBar.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                // Acts only when the user lets go, jumping to the chosen chapter's first page;
                // both pages are redrawn only when the chapter loaded at once.
                if (mReaderManager.toSpecifiedChapter(seekBar.getProgress(), 0) == TurnStatus.LOAD_SUCCESS) {
                    mReaderView.invalidateBothPage();
                }
            }
        });

        //亮度条
        lightSeekBar.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress from 0 to 255 (the max set below) goes straight to ScreenUtils as the
                // app brightness.
                ScreenUtils.changeAppBrightness(ReadBookActivity.this, progress);
            }
        });
        //字体大小
        textSizeSeekBar.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Text size is progress plus 20, so the bar's 0 to 100 maps to sizes 20 to 120;
                // the text colour follows the night flag, black by day.
                mReaderView.setTextSize(progress + 20,
                        SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_NIGHT, 0) == 0
                                ? Color.BLACK : getResources().getColor(R.color.book_text));
                // Values stored here are at least 20, which leaves a stored 0 meaning no size
                // chosen yet.
                SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_TEXT_SIZE, progress + 20);
            }
        });
        lightSeekBar.setMax(255);
        textSizeSeekBar.setMax(100);
        mChapterSeekBar.setProgress(0);
        // The listener is already attached, so when this changes the progress it also applies the
        // system brightness to the app through onProgressChanged.
        lightSeekBar.setProgress(ScreenUtils.getSystemBrightness(this));
        // With no saved size the bar starts from the reader's own size; otherwise the saved size
        // sets both bar and reader, e.g. a saved 36 gives progress 16 and size 36. Because the
        // listener is attached, a change of progress here also re-applies and saves the size.
        if (SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_TEXT_SIZE, 0) == 0)
            textSizeSeekBar.setProgress(mReaderView.getTextSize() - 20);
        else {
            textSizeSeekBar.setProgress(SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_TEXT_SIZE, 0) - 20);
            mReaderView.setTextSize(SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_TEXT_SIZE, 0),
                    SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_NIGHT, 0) == 0
                            ? Color.BLACK : getResources().getColor(R.color.book_text));
        }
    }

    /**
     * Runs on each successful catalogue reply: binds a fresh list adapter for the drawer, may
     * resume from cache, and keeps the drawer locked shut except while it is open.
     */
    private void initRecyclerViewAndDrawerLayout() {
        //catalogueAdapter设置目录列表
        mCatalogueAdapter = new CatalogueAdapter1(this, chapters, R.layout.item_catalogue);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCatalogueAdapter);
        // A non-zero sid makes reading resume from the cached chapter and page passed in the
        // intent, if chapterNo is an index into chapters; otherwise at the first chapter.
        if (bookCatalogueModel.getData().getSid() != 0 && chapters != null && chapterNo < chapters.size()) {
            // The cache key joins a fixed prefix with the chapter id, so each chapter has its own
            // entry; the title shown joins catalog and title with two spaces.
            mReaderManager.startFromCache("bookcache" + chapters.get(chapterNo).getId(),
                    chapterNo, pageNo,
                    chapters.get(chapterNo).getCatalog() + "  " + chapters.get(chapterNo).getTitle());
        }
        mCatalogueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // 跳转章节
                if (mReaderManager.toSpecifiedChapter(position, 0) == TurnStatus.LOAD_SUCCESS) {
                    mReaderView.invalidateBothPage();
                }
                // The drawer closes even when the jump returned a status other than LOAD_SUCCESS.
                mDrawerLayout.closeDrawer(mNavigationView);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view,
                                           Object o, int position) {
                return false;
            }
        });
        // Locked closed so it cannot be swiped open; openDrawer from the catalogue button still
        // opens it, and the listener below unlocks it while open and locks it again once closed.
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
     * Connects manager, adapter and font resolver to the reader view, applies the stored page
     * effect and font, and installs the page and chapter callbacks that track position.
     */
    private void initReader() {
        mReaderView = findViewById(R.id.extend_reader);
        mReaderManager = new ReaderView.ReaderManager();
        mAdapter = new MyReaderAdapter(bookId);
        mReaderView.setReaderManager(mReaderManager);
        fontReaderResolve = new FontReaderResolve();
        // setFont and setBackGround later change this same resolver, so its typeface and colour
        // reach the reader through the manager.
        mReaderManager.setCustomReaderResolve(fontReaderResolve);
        mReaderView.setAdapter(mAdapter);
        setMode(SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_MODE, 0));
        setFont(SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_FONT, 0));
        // Highlights the stored font's label in the accent colour; a stored value outside 0 to 3
        // leaves all four labels grey.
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
                TurnStatus status = mReaderManager.toPrevPage();
                // A missing previous chapter shows a toast; every other status counts one page
                // back in nowPage.
                if (status == TurnStatus.NO_PREV_CHAPTER) {
                    Toast.makeText(ReadBookActivity.this, "没有上一页啦", Toast.LENGTH_SHORT).show();
                } else {
                    nowPage--;
                }
                return status;
            }

            @Override
            public TurnStatus toNextPage() {
                // Forward turns only pass the manager's status back to the view.
                TurnStatus status = mReaderManager.toNextPage();
                if (status == TurnStatus.NO_NEXT_CHAPTER) {
                }
                return status;

            }
        });

        mReaderManager.setOnReaderWatcherListener(new OnReaderWatcherListener() {
            @Override
            public void onChapterChanged(int nowIndex, int pageNo) {
                lastIndex = ReadBookActivity.this.nowIndex;
                ReadBookActivity.this.nowIndex = nowIndex;
                bookProgressModel.setPageNo(pageNo);
                bookProgressModel.setChapter(nowIndex);
                bookProgressModel.saveOrUpdate("bookId=?", bookId);

                // Queued on the handler, which was created with the activity, so the chapter
                // checks run in a later pass of that thread's looper rather than inside this
                // callback.
                Message message = new Message();
                message.arg1 = nowIndex;
                handler.sendMessage(message);
            }

            @Override
            public void onPageChanged(int pageNo) {
                bookProgressModel.setPageNo(pageNo);
                bookProgressModel.saveOrUpdate("bookId=?", bookId);
                content = "";
                if (chapters.get(mReaderManager.getReaderResolve().getChapterIndex()).getStatus() != 3) {
                    int lineNoOfTheBeginningOfPage = 0;//当前页第一句的行号
                    // Sums the line counts of the pages before this one, the first page having its
                    // own count. Example: 15 lines on the first page and 20 on later ones put page
                    // 2's first line at 15 + 20 = 35.
                    for (int i = 0; i < pageNo; i++) {
                        if ((i) == 0)
                            lineNoOfTheBeginningOfPage = lineNoOfTheBeginningOfPage + mReaderManager.getReaderResolve().getmLineNumPerPageInFirstPage();
                        else
                            lineNoOfTheBeginningOfPage = lineNoOfTheBeginningOfPage + mReaderManager.getReaderResolve().getmLineNumPerPageWithoutFirstPage();
                    }
                    // Reads one full page's worth of lines from that start; if the line list ends
                    // sooner, the empty catch keeps whatever text was gathered before that point.
                    try {
                        if (pageNo == 0) {
                            for (int i = 0; i <= mReaderManager.getReaderResolve().getmLineNumPerPageInFirstPage() - 1; i++) {
                                for (int j = 0; j <= mReaderManager.getReaderResolve().getmShowLines().get(i).charsData.size() - 1; j++) {
                                    content += mReaderManager.getReaderResolve().getmShowLines().get(i).charsData.get(j).charData;
                                }
                            }
                        } else {
                            for (int i = 0; i <= mReaderManager.getReaderResolve().getmLineNumPerPageWithoutFirstPage() - 1; i++) {
                                for (int j = 0; j <= mReaderManager.getReaderResolve().getmShowLines().get(lineNoOfTheBeginningOfPage + i).charsData.size() - 1; j++) {
                                    content += mReaderManager.getReaderResolve().getmShowLines().get(lineNoOfTheBeginningOfPage + i).charsData.get(j).charData;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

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

    /**
     * Which control sent the shelf-join request: 0 for the toolbar button, 1 after a back press
     * (the exit dialog); onSuccess uses it to choose between a toast and finish.
     */
    int addType = 0;
    /**
     * lastIndex and nowIndex are the previous and current chapter indexes from onChapterChanged;
     * nowPage drops by one on each back turn that reached a page.
     */
    int lastIndex = 0, nowIndex = 0, nowPage = 1;
    /**
     * Runs after each chapter change. If the resolver's text is empty it moves on: going backward
     * it steps one chapter further back with page -1, or to chapter 1 from chapter 0; going
     * forward or staying it steps to the next chapter. Example: moving back from 5 to an empty 4
     * jumps to 3. With text present it only syncs the drawer highlight and seek bar to msg.arg1.
     * Both pages are redrawn in every case.
     */
    Handler handler = new Handler() {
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
                mCatalogueAdapter.setCurrentChapterIndex(msg.arg1);
                mChapterSeekBar.setProgress(msg.arg1);
            }
            mReaderView.invalidateBothPage();
        }
    };

    /**
     * Applies the stored colours, then requests the catalogue; onActivityResult calls it again to
     * reload.
     */
    private void initData() {
        setBackGround();
        Post("NovelIndex/v16", new BookDetailParam(bookId), BookCatalogueModel.class);
    }

    Handler mHandler = new Handler();
    /**
     * Milliseconds counted by the runnable in steps of 1000.
     */
    long time = 0;
    /**
     * Adds 1000 per tick and reschedules itself until time equals 1 * 60 * 10000 = 600000, reached
     * on the 600th tick, when it sends the reading reward request and stops rescheduling.
     */
    Runnable runnable = new Runnable() {

        @Override

        public void run() {
            time = time + 1000;
            if (time == 1 * 60 * 10000) {
                //阅读奖励金币
                Post("member/pointsForReading", new UserParam(), BaseModel2.class);
            } else {
                mHandler.postDelayed(this, 1000);
            }

        }

    };

    /**
     * Turns a short tap in the middle third of the screen into opening the menu. On a
     * 1080-pixel-wide screen the band is x strictly between 360 and 720; the tap must move less
     * than the paging slop and end within the long-press timeout.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int longPressTimeout = ViewConfiguration.getLongPressTimeout();
        int pagingTouchSlop = ViewConfiguration.get(this).getScaledPagingTouchSlop();
        int width = ScreenUtils.getScreenWidth(this);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() > width / 3 && event.getX() < width * 2 / 3) {
                    mDownTime = System.currentTimeMillis();
                } else {
                    // A press outside the band gets time 0, so the elapsed time on release is the
                    // full clock value and the tap test fails.
                    mDownTime = 0;
                }
                mDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Every condition must hold, including no menu, settings panel or drawer already
                // open and isShowAd false; returning true keeps the release from the children,
                // while all other events go through normal dispatch.
                if ((System.currentTimeMillis() - mDownTime < longPressTimeout)
                        && Math.abs(event.getX() - mDownX) < pagingTouchSlop
                        && !mMenuView.isShowing() && !mSettingView.isShowing()
                        && !mDrawerLayout.isDrawerOpen(mNavigationView) && !isShowAd) {
                    mMenuView.show();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Text of the current page built in onPageChanged and passed to MakeNotesActivity; null until
     * the first page change.
     */
    private String content;
    private int countAd = 0;
    private FoundPayBean payBean;
    private String code3 = "";

    /**
     * Click handler for every control registered in initView, keyed by view id; each display
     * choice is both saved in SPrefUtil and applied at once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //更多设置
            case R.id.setting:
                mMenuView.dismiss();
                mSettingView.show();
                llLight.setVisibility(View.GONE);
                llOther.setVisibility(View.VISIBLE);

                break;
            //购买
            case R.id.tv_buy:
                Post("NovelIndex/v7", new BookDetailParam(bookId), BookPayBean.class);
                break;
            case R.id.iv_jrsj:
                // Marks the request as coming from the toolbar, so its reply shows a toast instead
                // of closing the screen.
                addType = 0;
                // Nothing is added before the catalogue has loaded.
                if (chapters == null || chapters.isEmpty()) {
                    break;
                }
                // Only a zero sid sends the join with the current chapter's id; otherwise a toast
                // refuses the repeat.
                if (bookCatalogueModel.getData().getSid() == 0) {
                    Post("NovelIndex/v11", new BookJoinBookrackParm(bookId,
                                    chapters.get(mReaderManager.getReaderResolve().getChapterIndex()).getId())
                            , BaseBean.class);
                } else {
                    ToastUtil.show(this, "不能重复加入书架");
                }
                break;
            case R.id.tv_tjzj:
                // A note needs a chapter, so nothing happens before the catalogue has loaded.
                if (chapters == null || chapters.isEmpty()) {
                    break;
                }
                // Passes the current chapter's id and the page text last built in onPageChanged.
                MakeNotesActivity.newInstance(this, bookId,
                        chapters.get(mReaderManager.getReaderResolve().getChapterIndex()).getId(),
                        content);
                break;
            //评论
            case R.id.tv_comment:
                ReviewActivity.newInstance(this, bookId);
                break;
            case R.id.effect_real_both_way:
                // Each effect button saves its mode number (0, 1 or 2) and switches the effect;
                // setMode also moves the selected icon.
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
            //日/夜间
            case R.id.reader_night:
                // Toggles the flag between 0 and 1, then redraws everything through setBackGround.
                if (SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_NIGHT, 0) == 0) {
                    SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_NIGHT, 1);
                } else {
                    SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_NIGHT, 0);
                }
                setBackGround();
                break;
            //目录
            case R.id.reader_catalogue:
                mDrawerLayout.openDrawer(mNavigationView);
                mMenuView.dismiss();
                break;
            //上一章
            case R.id.text_prev_chapter:
                // The seek bar moves by one when the turn loaded or began downloading, so it
                // follows the chapter before the text arrives.
                TurnStatus prev = mReaderManager.toPrevChapter();
                if (prev == TurnStatus.LOAD_SUCCESS) {
                    mReaderView.invalidateBothPage();
                    mChapterSeekBar.setProgress(mChapterSeekBar.getProgress() - 1);
                } else if (prev == TurnStatus.DOWNLOADING) {
                    mChapterSeekBar.setProgress(mChapterSeekBar.getProgress() - 1);
                } else if (prev == TurnStatus.NO_PREV_CHAPTER) {
                    Toast.makeText(ReadBookActivity.this, "没有上一章啦", Toast.LENGTH_SHORT).show();
                }

                break;
            //下一章
            case R.id.text_next_chapter:
                TurnStatus next = mReaderManager.toNextChapter();
                if (next == TurnStatus.LOAD_SUCCESS) {
                    mReaderView.invalidateBothPage();
                    mChapterSeekBar.setProgress(mChapterSeekBar.getProgress() + 1);
                } else if (next == TurnStatus.DOWNLOADING) {
                    mChapterSeekBar.setProgress(mChapterSeekBar.getProgress() + 1);
                } else if (next == TurnStatus.NO_NEXT_CHAPTER) {
                    Toast.makeText(ReadBookActivity.this, "没有下一章啦", Toast.LENGTH_SHORT).show();
                }

                break;
            //背景选择
            case R.id.reader_bg_0:
                // Picking any background also forces day mode, because setBackGround reads the
                // background choice only in day mode.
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
            // Opens the same settings panel as the setting button, but with the brightness section
            // shown and the others hidden.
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
        }
    }

    /**
     * Applies day or night colours to the cover, reader, top bar, bottom menu and settings panel,
     * chosen by the BOOK_NIGHT flag; in day mode the stored background index 0 to 3 picks the
     * reader colour. The night toggle gets the icon and label of the mode it would switch to.
     */
    void setBackGround() {
        Drawable drawable;
        if (SPrefUtil.Function.getData(SPrefUtil.Key.BOOK_NIGHT, 0) == 0) {//白天
            rlCover.setBackgroundColor(getResources().getColor(R.color.reader_bg_0));
            tvBanquan.setTextColor(getResources().getColor(R.color.black));
            tvName.setTextColor(getResources().getColor(R.color.black));
            drawable = getResources().getDrawable(R.mipmap.readingsettings_night);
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
            tvNight.setText("夜间");
            // The null check covers a call before initReader has created the resolver.
            if (fontReaderResolve != null)
                fontReaderResolve.setTextColor(Color.BLACK);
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
        // setCompoundDrawables needs bounds set first, here the drawable's own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvNight.setCompoundDrawables(null, drawable, null, null);
        mReaderView.invalidateBothPage();
    }

    /*
    设置字体
     */
    void setFont(int i) {
        ((TextView) findViewById(R.id.tv_type_xitong)).setTextColor(Color.parseColor("#666666"));
        ((TextView) findViewById(R.id.tv_type_yahei)).setTextColor(Color.parseColor("#666666"));
        ((TextView) findViewById(R.id.tv_type_kaiti)).setTextColor(Color.parseColor("#666666"));
        ((TextView) findViewById(R.id.tv_type_songti)).setTextColor(Color.parseColor("#666666"));
        // Saves the choice before applying it: 0 clears the typeface to the default, 1 to 3 load a
        // font file from assets; the chosen label turns accent green and the others stay grey.
        SPrefUtil.Function.putData(SPrefUtil.Key.BOOK_FONT, i);
        if (i == 0) {
            ((TextView) findViewById(R.id.tv_type_xitong)).setTextColor(Color.parseColor("#00E6A4"));
            fontReaderResolve.setmFace(null);
        } else if (i == 1) {
            ((TextView) findViewById(R.id.tv_type_yahei)).setTextColor(Color.parseColor("#00E6A4"));
            fontReaderResolve.setmFace(Typeface.createFromAsset(getAssets(), "fonts/hei.ttf"));
        } else if (i == 2) {
            ((TextView) findViewById(R.id.tv_type_kaiti)).setTextColor(Color.parseColor("#00E6A4"));
            fontReaderResolve.setmFace(Typeface.createFromAsset(getAssets(), "fonts/kai.ttf"));
        } else if (i == 3) {
            ((TextView) findViewById(R.id.tv_type_songti)).setTextColor(Color.parseColor("#00E6A4"));
            fontReaderResolve.setmFace(Typeface.createFromAsset(getAssets(), "fonts/song.ttf"));
        }
        mReaderView.invalidateBothPage();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_reader_book;
    }

    /**
     * Exit prompt shown by onBackPressed when the loaded catalogue has sid 0: one button closes
     * the screen, the other sends the join request, whose reply then closes the screen since
     * addType is 1.
     */
    void addBookRack() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog);
        // ok is bound to btn_cancel and labelled with the cancel text, cancel to btn_ok with the
        // ok text, so ok closes the screen and cancel joins.
        Button ok = window.findViewById(R.id.btn_cancel);
        TextView tvMsg = window.findViewById(R.id.textView55);
        Button cancel = window.findViewById(R.id.btn_ok);
        tvMsg.setText("是否加入书架？");
        ok.setText(getResources().getString(R.string.cancel));
        cancel.setText(getResources().getString(R.string.ok));
        ok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                alertDialog.dismiss();
                // Sends the chapter now shown as the join position.
                Post("NovelIndex/v11", new BookJoinBookrackParm(bookId,
                        chapters.get(mReaderManager.getReaderResolve().getChapterIndex()).getId())
                        , BaseBean.class);
            }
        });
    }

    /**
     * Resets all three effect icons, then marks and installs the effect for mode 0, 1 or 2; any
     * other value leaves all unmarked and the effect unchanged.
     */
    void setMode(int mode) {
        findViewById(R.id.effect_real_both_way).setBackgroundResource(R.mipmap.icon_book_mode_nor);
        findViewById(R.id.effect_cover).setBackgroundResource(R.mipmap.icon_book_mode_nor);
        findViewById(R.id.effect_non).setBackgroundResource(R.mipmap.icon_book_mode_nor);
        if (mode == 0) {
            findViewById(R.id.effect_real_both_way).setBackgroundResource(R.mipmap.icon_book_mode_sel);
            mReaderView.setEffect(new EffectOfRealBothWay(this));
        } else if (mode == 1) {
            findViewById(R.id.effect_cover).setBackgroundResource(R.mipmap.icon_book_mode_sel);
            mReaderView.setEffect(new EffectOfCover(this));
        } else if (mode == 2) {
            mReaderView.setEffect(new EffectOfNon(this));
            findViewById(R.id.effect_non).setBackgroundResource(R.mipmap.icon_book_mode_sel);
        }
    }

    @Override
    public void onBackPressed() {
        // Set on every back press, so a join reply after this closes the screen; the toolbar
        // button sets it back to 0.
        addType = 1;
        // Closes the topmost layer first: drawer, then settings, then menu; only with none open
        // does it leave, prompting to join the shelf when the catalogue has sid 0.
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
        // Only when request and result code are both 100: clears the cached chapters and reloads
        // the catalogue.
        if (requestCode == 100 && resultCode == 100) {
            mReaderManager.getCache().removeAll();
            // The reload resumes at the chapter and page reached, not the ones first passed in.
            chapterNo = bookProgressModel.getChapter();
            pageNo = bookProgressModel.getPageNo();
            initData();
        }
    }

    /**
     * Starts this screen when the stored IS_VIP flag is true and ADReadBookActivity2 otherwise,
     * with the same five extras that init reads.
     */
    public static void newInstance(Activity activity, String bookId, int chapterNo, int pageNo,
                                   String name, String cover) {
        Intent intent;
        if (SPrefUtil.Function.getData(SPrefUtil.Key.IS_VIP, false)) {
            intent = new Intent(activity, ReadBookActivity.class);
        } else {
            intent = new Intent(activity, ADReadBookActivity2.class);
        }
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
        // Clears the chapter cache each time the screen stops being visible.
        mReaderManager.getCache().removeAll();
    }

    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private long startTime = 0;

    /**
     * Requests banner express ads for the given slot id; the first returned ad gets the
     * interaction listener and is rendered, and only a successful render puts its view in
     * mExpressContainer.
     */
    private void loadBottomExpressAd(String codeID) {
        //step4:创建广告请求参数AdSlot
        mExpressContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeID) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(350, 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();

        //step5:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {


            @Override
            public void onError(int code, String message) {
                // A failed load leaves the container empty.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first of the returned ads is used; it is kept in mTTAd so onDestroy can
                // release it.
                mTTAd = ads.get(0);
                // Slide interval in milliseconds, here 30000.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindBottomAdListener(mTTAd);
                // Start time for the render-duration log in onRenderSuccess.
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    /**
     * Only render success acts: it logs the time since render was requested and replaces the
     * container's content with the rendered view.
     */
    private void bindBottomAdListener(TTNativeExpressAd ad) {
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
                Log.e(TAG, "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        // 4: 下载类广告
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
    }
    /**
     * Releases the last loaded ad and removes the reading timer, so no reward request is posted
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        mHandler.removeCallbacks(runnable);
    }
    /**
     * Read by dispatchTouchEvent; while true, centre taps do not open the menu.
     */
    private boolean isShowAd = false;
}
