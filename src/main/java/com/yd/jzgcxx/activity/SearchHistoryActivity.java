/*
 * Lets the user search for books by name, keeps past queries in a local database shown as tappable
 * chips, and opens a found book either as a downloaded PDF or in the text reader, after a reward
 * video ad when isLookVideo asks for one. Queries go out through Post, and each reply comes back
 * to onSuccess under the same API name, where it refills the result and recommendation lists that
 * the two adapters share by reference. Row actions arrive as OfferEvent bus events carrying a row
 * index, which is stored in pos and read back later by the reply, permission, activity-result and
 * ad callbacks. For a PDF book the download and the ad run side by side, and the flags
 * isDownloadFinish and isAdFinish let whichever finishes second open the reader. The launching
 * intent's type extra selects the PDF path ("1") or the text path, and several branches call
 * equals on it, so it must be present.
 */
package com.yd.jzgcxx.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.viewgroup.widget.FlowViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.SPrefUtil;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.common.utils.ToastUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.adapter.BookSearchAdapter;
import com.yd.jzgcxx.adapter.RecommendAdapter;
import com.yd.jzgcxx.app.MyApp;
import com.yd.jzgcxx.event.OfferEvent;
import com.yd.jzgcxx.event.PdfProgressEvent;
import com.yd.jzgcxx.model.AdvertisingModel;
import com.yd.jzgcxx.model.BaseBean;
import com.yd.jzgcxx.model.BookPayBean;
import com.yd.jzgcxx.model.BookProgressModel;
import com.yd.jzgcxx.model.BookSearchBean;
import com.yd.jzgcxx.model.FoundPayBean;
import com.yd.jzgcxx.model.RecommendModel;
import com.yd.jzgcxx.model.SearchHistoryModel;
import com.yd.jzgcxx.param.AddVipParam;
import com.yd.jzgcxx.param.BookDetailParam;
import com.yd.jzgcxx.param.BookJoinBookrackParm;
import com.yd.jzgcxx.param.BookRecommedParm;
import com.yd.jzgcxx.param.BookSrarchParm;
import com.yd.jzgcxx.param.TypeParam;
import com.yd.jzgcxx.pdf.PDFActivity;
import com.yd.jzgcxx.utils.DownLoadUtils;
import com.yd.jzgcxx.view.SharedPrefHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class SearchHistoryActivity extends BaseActivity {


    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.fg_search_history)
    FlowViewGroup fgSearchHistory;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_tj)
    TextView tvTj;
    @BindView(R.id.rv_books)
    RecyclerView rvBooks;
    @BindView(R.id.rv_tuijian)
    RecyclerView rvTuijian;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    private SearchHistoryModel searchHistoryModel;
    /**
     * Saved queries, read once in init to build the chips; queries saved later add database rows
     * but no chips until the screen is built again.
     */
    List<SearchHistoryModel> mList = new ArrayList<>();
    private BookSearchAdapter bookSearchAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * Search results shown by bookSearchAdapter, which holds this same list, so replies clear and
     * refill it in place rather than replacing it. OfferEvent.pos and pos index into it.
     */
    List<BookSearchBean.DataBean.ListBean> models = new ArrayList<>();
    /**
     * Recommendations shown in the four-column grid; both the search reply and the change-batch
     * reply refill this list in place.
     */
    List<RecommendModel.DataBean.ListBean> recommendModels = new ArrayList<>();
    private BookSearchBean bookSearchBean;
    /**
     * Recommendation page count, set by both the NovelIndex/v4 and NovelIndex/v5 replies; the
     * change button wraps pageIndex back to 1 once it reaches this value.
     */
    int pageAll;
    private RecommendModel recommendModel;
    private String type;
    private File pdfFile;
    /**
     * Book chosen for reading: readPdf builds the local file name from bookName and the download
     * path from bookPdf, and toReadPdf passes bookId and bookName to the reader.
     */
    String bookName = "";
    String bookId = "";
    String bookPdf = "";
    /**
     * Row index of the last OfferEvent; the shelf reply, readBook and onActivityResult all act on
     * this row, so a later event changes which row they touch.
     */
    private int pos;
    private List<BookProgressModel> progressModels;
    private AdvertisingModel.DataBean adModel;
    private TTRewardVideoAd mttRewardVideoAd;
    private TTAdNative mTTAdNative;
    /**
     * Together with isAdFinish, this lets a download and an ad finish in either order: the side
     * that finishes second sees the other's flag already set and opens the PDF.
     */
    boolean isDownloadFinish = false;
    boolean isAdFinish = false;
    boolean isSelf;

    @Override
    protected int loadLayout() {
        return R.layout.activity_book_search_history;
    }

    @Override
    protected void init() {
        super.init();
        EventBusUtil.register(this);
        // "1" sends books down the PDF path and any other value down the text reader path; it is
        // also sent with every search and recommendation request.
        type = this.getIntent().getStringExtra("type");
        searchHistoryModel = new SearchHistoryModel();

        // The results pane stays hidden until the first successful search reply makes it visible
        // and hides the history pane.
        refreshLayout.setVisibility(View.GONE);
        initAdapter();
        initRefresh();

        // One chip is built for each saved row, in the order the database returns them.
        mList = DataSupport.findAll(SearchHistoryModel.class);

        for (final SearchHistoryModel model : mList) {
            TextView textView = new TextView(this);
            ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Sizes pass through DeviceUtil.dip2px, so the 9dp gaps and the 14dp by 5dp padding
            // stay the same physical size on any screen density.
            p.setMargins(DeviceUtil.dip2px(this, 9), DeviceUtil.dip2px(this, 9), 0, 0);
            textView.setLayoutParams(p);
            textView.setText(model.getSearchHistory());
            textView.setBackgroundResource(R.drawable.bg_home_search);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setTextSize(12);
            textView.setPadding(DeviceUtil.dip2px(this, 14), DeviceUtil.dip2px(this, 5),
                    DeviceUtil.dip2px(this, 14), DeviceUtil.dip2px(this, 5));
            textView.setClickable(true);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a chip repeats its query without saving another history row, unlike
                    // typing a query in the box.
                    tvSearch.setText(model.getSearchHistory());
                    Post("NovelIndex/v4", new BookSrarchParm(model.getSearchHistory(), type),
                            BookSearchBean.class);
                    tvTj.setText("搜索" + "“" + model.getSearchHistory() + "”" + "的书友也阅读了");
                }
            });
            fgSearchHistory.addView(textView);
        }

        initEvent();


        //穿山甲广告
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //创建TTAdNative对象,用于调用广告请求接口

        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        // Asks for the ad list; the reply picks the entry that matches this screen's type.
        Post("ad/v2", new TypeParam("1"), AdvertisingModel.class);
    }

    protected void initEvent() {
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME send and done actions are handled, and a hardware Enter key press is also
                // handled. Returning false leaves the default editor handling in place.
                if ((actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER ==
                        event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()))) {
                    // An empty box sends nothing and saves nothing.
                    if (!tvSearch.getText().toString().isEmpty()) {
                        // A new row for every query; saving a saved model would only update it.
                        searchHistoryModel = new SearchHistoryModel();
                        searchHistoryModel.setSearchHistory(tvSearch.getText().toString());
                        searchHistoryModel.save();
                        Post("NovelIndex/v4", new BookSrarchParm(tvSearch.getText().toString(),
                                type), BookSearchBean.class);
                        tvTj.setText("搜索" + tvSearch.getText().toString() + "的书友也阅读了");
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onSuccess(String api, Object data) {
        super.onSuccess(api, data);
        switch (api) {
            case "ad/v2":
                AdvertisingModel adModels = (AdvertisingModel) data;
                // An empty list leaves adModel as it was.
                if (adModels.getData().size() == 0) {
                    return;
                }
                // When several entries share the wanted type id, each one overwrites the previous
                // one, so the last match is kept.
                for (AdvertisingModel.DataBean bean : adModels.getData()) {
                    if (this.getIntent().getStringExtra("type").equals("1")) {
                        if (bean.getAdTypeId() == 26) {
                            this.adModel = bean;
                        }
                    } else {
                        if (bean.getAdTypeId() == 25) {
                            this.adModel = bean;
                        }
                    }
                }

                break;
            case "NovelIndex/v4":
                // Stops the pull-to-refresh spinner whether or not the search succeeded.
                refreshLayout.finishRefresh();
                bookSearchBean = (BookSearchBean) data;
                // "101" is the success code here; any other code only shows the server message,
                // and the lists keep their old contents.
                if (bookSearchBean.getCode().equals("101")) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.GONE);
                    pageAll = bookSearchBean.getData().getPageAll();
                    // Clearing and refilling, rather than assigning new lists, keeps the lists the
                    // adapters were given in initAdapter.
                    models.clear();
                    models.addAll(bookSearchBean.getData().getList());
                    recommendModels.clear();
                    recommendModels.addAll(bookSearchBean.getData().getList_data());
                    recommendAdapter.notifyDataSetChanged();
                    bookSearchAdapter.notifyDataSetChanged();
                    recommendAdapter.notifyDataSetChanged();

                } else {
                    ToastInfo(bookSearchBean.getMsg());
                }
                break;
            case "NovelIndex/v11":
                BaseBean baseBean = (BaseBean) data;
                if (baseBean.getCode().equals("101")) {
                    ToastInfo("加入成功");
                    // Marking the row as shelved makes a second add-to-shelf tap on it show the
                    // duplicate toast instead of sending another request.
                    models.get(pos).setShelf(1);
                } else {
                    ToastInfo(baseBean.getMsg());
                }
                break;
            case "NovelIndex/v5":
                recommendModel = (RecommendModel) data;
                if (recommendModel.getCode().equals("101")) {
                    // Only the recommendations change here; the search results stay.
                    pageAll = recommendModel.getData().getPageAll();
                    recommendModels.clear();
                    recommendModels.addAll(recommendModel.getData().getList());
                    recommendAdapter.notifyDataSetChanged();
                } else {
                    ToastInfo(recommendModel.getMsg());
                }
                break;
            case "NovelIndex/v7":
                break;
            case "CheckMoney/v3":
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedEvent(OfferEvent offerEvent) {

        // Type 0 opens the book, type 1 adds it to the shelf, and any other type starts a purchase
        // check.
        pos = offerEvent.pos;
        if (offerEvent.type == 0) {
            // Both flags are reset so that a download or ad left over from an earlier tap cannot
            // open this book.
            isDownloadFinish = false;
            isAdFinish = false;
            // The cache path is a fixed folder under external storage plus the book name, so two
            // books with the same name share one file.
            final File file = new File(Environment.getExternalStorageDirectory() + "/壹秒阅读/" + models
                    .get(offerEvent.pos).getName() + ".pdf");
            bookName = models.get(offerEvent.pos).getName();
            bookId = models.get(offerEvent.pos).getId();
            isSelf = models.get(offerEvent.pos).getShelf() == 1;
            if (file.exists() && models.get(offerEvent.pos).getStatus() != 2) {
                // A cached file of a book the user may read counts as a finished download. Only
                // the ad then stands between the user and the PDF.
                isDownloadFinish = true;
                pdfFile = new File(file.toString());
            } else if ("1".equals(getIntent().getStringExtra("type"))) {
                // A text book opens once, below (or in onAdClose).
                readBook();
            }
            // The ad code id comes from shared preferences. Without an ad, the reader opens at
            // once, or as soon as the download finishes.
            if (isLookVideo()) {
                loadAd(SharedPrefHelper.getString(MyApp.getAppContext(), "ymyd_shujia_video_id"));
            } else {
                if (this.getIntent().getStringExtra("type").equals("1")) {
                    if (isDownloadFinish) {
                        toReadPdf(pdfFile);
                    } else {
                        isAdFinish = true;
                    }
                } else {
                    readBook();
                }
            }
        } else if (offerEvent.type == 1) {
            // Shelf value 0 means not yet shelved; the reply to NovelIndex/v11 sets it to 1.
            if (models.get(offerEvent.pos).getShelf() == 0) {
                Post("NovelIndex/v11", new BookJoinBookrackParm(models.get(offerEvent.pos).getId(),
                        ""), BaseBean.class);
            } else {
                ToastUtil.ToastInfo("不能重复加入书架");
            }
        } else {
            // A nonzero buy value blocks a second purchase. The price is a string and must parse
            // as a float, so "0" or "0.00" counts as free.
            if (models.get(offerEvent.pos).getBuy() != 0) {
                ToastUtil.ToastInfo("您已经购买过本书");
            } else if (Float.valueOf(models.get(offerEvent.pos).getPrice()) == 0) {
                ToastUtil.ToastInfo("该书籍无需购买");
            } else {
                Post("NovelIndex/v7", new BookDetailParam(models.get(offerEvent.pos).getId()), BookPayBean
                        .class);
            }
        }

    }

    void readBook() {
        // Status 2 rows go to CheckMoney/v3 instead of being read; onActivityResult changes the
        // row's status to 1 after result 10 from request 13.
        if (models.get(pos).getStatus() == 2) {
            Post("CheckMoney/v3", new AddVipParam(), FoundPayBean.class);
        } else {
            if (this.getIntent().getStringExtra("type").equals("1")) {

                bookName = models.get(pos).getName();
                bookId = models.get(pos).getId();
                bookPdf = models.get(pos).getPdf_url();
                isSelf = models.get(pos).getShelf() == 1 ? true : false;
                // Reading a PDF needs storage access, so the download waits for the permission
                // check.
                requestPermission(SearchHistoryActivity.this);
            } else {
                // Saved reading progress is looked up by book id, and the first match supplies the
                // chapter and page; with no record, the reader starts at chapter 0, page 0.
                progressModels = DataSupport.where("bookId=?", models.get(pos).getId()).find(BookProgressModel.class);
                if (progressModels.size() != 0) {
                    ReadBookActivity.newInstance(this, models.get(pos).getId(), progressModels.get(0).getChapter(), progressModels.get(0).getPageNo(), models.get(pos).getName(), models.get(pos).getCover());
                } else {
                    ReadBookActivity.newInstance(this, models.get(pos).getId(), 0, 0, models.get(pos).getName(), models.get(pos).getCover());
                }
            }

        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets the recommendation page to 1 and repeats the search with
                // the current box text.
                pageIndex = 1;
                Post("NovelIndex/v4", new BookSrarchParm(tvSearch.getText().toString(),
                        type), BookSearchBean.class);

            }
        });
    }

    void initAdapter() {
        bookSearchAdapter = new BookSearchAdapter(this, models, R.layout
                .item_special_offer);
        rvBooks.setLayoutManager(new LinearLayoutManager(this));
        rvBooks.setAdapter(bookSearchAdapter);
        recommendAdapter = new RecommendAdapter(this, recommendModels, R.layout
                .item_recommend_book);
        // Recommendations are laid out four per row.
        rvTuijian.setLayoutManager(new GridLayoutManager(this, 4));
        rvTuijian.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // A recommendation tap opens the details screen by the book's id instead of
                // reading it here.
                BookDetailsActivity.newInstance(SearchHistoryActivity.this, recommendModels.get
                        (position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }


    @OnClick({R.id.iv_delete, R.id.tv_cancel, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Removes every saved query and every chip at once.
                DataSupport.deleteAll(SearchHistoryModel.class);
                fgSearchHistory.removeAllViews();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_change:
                // The page cycles, for example with pageAll 3: 1, 2, 3, then back to 1.
                if (pageIndex == pageAll) {
                    pageIndex = 1;
                } else {
                    pageIndex++;
                }
                // bookSearchBean is assigned only by a NovelIndex/v4 reply, so this needs a search
                // to have come back first.
                Post("NovelIndex/v5", new BookRecommedParm(bookSearchBean.getData().getIds(),
                        pageIndex
                                + "", type), RecommendModel.class);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Moving the row out of status 2 lets the next open of that row read the book instead of
        // posting CheckMoney/v3 again.
        if (requestCode == 13 && resultCode == 10) {
            models.get(pos).setStatus(1);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Events are received only while the screen is visible. The isRegistered checks stop
        // onResume from registering twice after init has registered.
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    void readPdf() {
        final File file = new File(Environment.getExternalStorageDirectory() + "/壹秒阅读/" + bookName + ".pdf");
        // An existing file skips the download; here it opens only if the ad has already finished.
        if (file.exists()) {
            if (isAdFinish) {
                toReadPdf(file);
            }
        } else {
            // The label starts at 0%, and PdfProgressEvent updates it while the download runs.
            showBlackLoading("已加载0%");
            // The download runs off the main thread; each result is handed back through
            // runOnUiThread because it touches dialogs, flags and activity starts.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // downLoad returns the saved path, or null when it fails.
                    String path = DownLoadUtils.downLoad(SearchHistoryActivity.this, "http://api.books.example" + bookPdf, bookName + ".pdf");
                    if (path != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                pdfFile = new File(path);
                                // This checks the same flag the ad close callback sets, on the UI
                                // thread as that callback does. If the ad has closed, the PDF
                                // opens now; if not, isDownloadFinish is set so that onAdClose
                                // opens it later.
                                if (isAdFinish) {
                                    toReadPdf(pdfFile);
                                } else {
                                    isDownloadFinish = true;
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.ToastInfo("加载失败，请重新加载");
                                hideProgressDialog();
                                // Removes whatever is left at the target path, so the next tap
                                // does not take it for a cached book and downloads again.
                                deleteFile(file.getPath());
                                hideProgressDialog();
                            }
                        });
                    }
                }
            }).start();
        }
    }


    @Override
    public boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Returns false for a directory or a missing path; only a regular file is removed.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    void toReadPdf(File pdfFile) {
        Intent intent = new Intent(SearchHistoryActivity.this, PDFActivity.class);
        // The reader gets the file as a file URI, with the book's id, name and shelf state as
        // extras.
        intent.setData(Uri.fromFile(pdfFile));
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookName", bookName);
        intent.putExtra("isSelf", isSelf);
        // It is set after the extra is added; the next 阅读 sets it again from its row.
        isSelf = true;
        startActivity(intent);
    }

    private void requestPermission(Activity activity) {

        // Before Android 6.0, storage access is granted at install time, so reading goes straight
        // on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE,
                        READ_EXTERNAL_STORAGE}, 0);
            } else {
                readPdf();
            }

        } else {
            readPdf();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code 0 used in requestPermission is how doNext tells this answer apart from
        // any other.
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 0) {
            // Index 0 is the write permission, the first one requested; an empty result, as when
            // the dialog is cancelled, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                readPdf();
            } else {
                // Permission Denied
                ToastUtil.ToastInfo("拒绝权限导致您无法读取PDF文件");
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PdfProgressEvent event) {
        // At 100 the dialog closes; any other value, for example 40, shows "已加载40%，请耐心等待".
        if (event.progress == 100) {
            hideProgressDialog();
        } else {
            showBlackLoading("已加载" + event.progress + "%，请耐心等待");
        }
    }

    private void loadAd(String codeId) {
        // The slot asks for a vertical reward video with 1080 by 1920 images, tagged with the
        // stored user id, which is empty when none is saved.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("视频") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(SPrefUtil.Function.getData("U_UID", "")) //用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build();
        // Load and show are asynchronous: the ad object arrives first in onRewardVideoAdLoad, and
        // onRewardVideoCached then shows it.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {


            @Override
            public void onError(int code, String message) {
                // With no video to show, reading goes on as when the ad closes.
                if (getIntent().getStringExtra("type").equals("1")) {
                    if (isDownloadFinish) {
                        toReadPdf(pdfFile);
                    } else {
                        isAdFinish = true;
                    }
                } else {
                    readBook();
                }
            }

            @Override
            //视频缓存到本地的回调，本地有缓存之后展示广告
            public void onRewardVideoCached() {
                // This relies on onRewardVideoAdLoad having stored mttRewardVideoAd before the
                // cache callback fires.
                mttRewardVideoAd.showRewardVideoAd(SearchHistoryActivity.this);
            }

            @Override
            //视频广告素材加载到
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Only the close callback does anything; the other interaction callbacks are left
                // empty.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {


                    @Override
                    public void onAdClose() {
                        // For a PDF book, the reader opens now if the download is done; otherwise
                        // the download's completion opens it. A text book is opened directly.
                        if (getIntent().getStringExtra("type").equals("1")) {
                            if (isDownloadFinish) {
                                toReadPdf(pdfFile);
                            } else {
                                isAdFinish = true;
                            }
                        } else {

                            readBook();
                        }
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }
        });

    }
}
