/*
 * Shows one book's details, fetched by the bookId extra, and lets the user read it, add it to the
 * shelf, page through related books and open its comments. onResume requests the details, and
 * their arrival in onSuccess fills the views and then requests related books and ad entries,
 * because both need fields of the book. Reading a type "1" (PDF) book may need a storage
 * permission and a background download, and a reward video may play first. The flags
 * isDownloadFinish and isAdFinish let whichever of the two finishes last open the PDF. Other books
 * open in ReadBookActivity at a position saved through LitePal.
 */
package com.yd.jzgcxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.MyTextView;
import com.yd.common.utils.PictureUtil;
import com.yd.common.utils.SPrefUtil;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.common.utils.ToastUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.adapter.BookCommentAdapter;
import com.yd.jzgcxx.adapter.RecommendAdapter;
import com.yd.jzgcxx.app.MyApp;
import com.yd.jzgcxx.event.PdfProgressEvent;
import com.yd.jzgcxx.model.AdvertisingModel;
import com.yd.jzgcxx.model.BaseBean;
import com.yd.jzgcxx.model.BookCommentModel;
import com.yd.jzgcxx.model.BookDetailModel;
import com.yd.jzgcxx.model.BookProgressModel;
import com.yd.jzgcxx.model.FoundPayBean;
import com.yd.jzgcxx.model.RecommendModel;
import com.yd.jzgcxx.param.AddVipParam;
import com.yd.jzgcxx.param.BookDetailParam;
import com.yd.jzgcxx.param.BookJoinBookrackParm;
import com.yd.jzgcxx.param.BookRecommedParm;
import com.yd.jzgcxx.param.TypeParam;
import com.yd.jzgcxx.pdf.PDFActivity;
import com.yd.jzgcxx.utils.DownLoadUtils;
import com.yd.jzgcxx.view.ExpandableTextView;
import com.yd.jzgcxx.view.SharedPrefHelper;
import com.yd.jzgcxx.view.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * init wires the adapters and the ad client once, and onResume reloads the details each time the
 * screen comes back. onStop unregisters from EventBus and onResume registers again.
 */
public class BookDetailsActivity extends BaseActivity {

    private BookDetailModel model;
    private RecommendModel recommendModel;
    /**
     * The book from the latest details response; null until the first one arrives, which
     * onViewClicked checks before using it.
     */
    private BookDetailModel.DataBean.ListBean bookModel;
    private String bookId;
    private List<BookProgressModel> progressModels;

    /**
     * These lists are handed to the adapters in initAdapter and are then only cleared and
     * refilled, never replaced, so the adapters keep drawing the same list objects.
     */
    List<BookCommentModel.DataBean.ListBean> commentBeans = new ArrayList<>();
    List<RecommendModel.DataBean.ListBean> recommendModels = new ArrayList<>();
    private BookCommentAdapter bookCommentAdapter;
    private RecommendAdapter recommendAdapter;
    private FoundPayBean payBean;
    /**
     * Page count from the last successful related-books response; tv_change wraps pageIndex back
     * to 1 once it reaches this value.
     */
    int pageAll;

    @BindView(R.id.tv_h)
    TextView tvH;
    @BindView(R.id.tv_f)
    TextView tvF;
    @BindView(R.id.tv_huang)
    TextView tvHuang;
    @BindView(R.id.tv_l)
    TextView tvL;
    @BindView(R.id.ll_bq)
    LinearLayout llBq;
    @BindView(R.id.tv_free_content)
    TextView tv_free_content;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_intro)
    TextView tvBookIntro;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_intro)
    ExpandableTextView tvIntro;
    @BindView(R.id.tv_xgtj)
    MyTextView tvXgtj;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.rv_similar)
    RecyclerView rvSimilar;
    @BindView(R.id.tv_see_more)
    TextView tvSeeMore;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_sp)
    MyTextView tvSp;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;


    private TTAdNative mTTAdNative;
    private AdvertisingModel.DataBean adModel;
    private TTRewardVideoAd mttRewardVideoAd;
    private File pdfFile;
    private String bookName;
    /**
     * Handshake between the PDF download and the reward video: the side that finishes first sets
     * its own flag, and the side that finishes second sees the other's flag and opens pdfFile.
     */
    boolean isDownloadFinish = false, isAdFinish = false;
    private VideoView coverVideoView;
    private VideoView readVideoView;


    @Override
    protected int loadLayout() {
        return R.layout.activity_book_details;
    }

    @Override
    protected void init() {
        super.init();
        EventBusUtil.register(this);
        // The only input this screen takes; every request and the PDF launch pass it on.
        bookId = getIntent().getStringExtra("bookId");
        initAdapter();
        // The ad client is created once here, and loadAd uses it for each reward video.
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //step2:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the details, comments and shelf state are fetched
        // again after coming back from any other screen.
        Post("NovelIndex/v6", new BookDetailParam(bookId), BookDetailModel.class);
        // onStop unregisters, so registration is restored here; the check avoids registering a
        // second time right after init.
        if (!EventBusUtil.isRegistered(this))
            EventBusUtil.register(this);
    }

    @Override
    public void onSuccess(String url, Object t) {
        super.onSuccess(url, t);
        // Responses are told apart by their endpoint path.
        switch (url) {
            case "NovelIndex/v6":
                model = (BookDetailModel) t;
                bookModel = model.getData().getList();
                commentBeans.clear();
                commentBeans.addAll(bookModel.getComment());
                bookCommentAdapter.notifyDataSetChanged();
                initDetail();
                // Related books and ad entries are requested only now, because the related request
                // needs the book's type and the ad choice below reads bookModel.
                Post("NovelIndex/v5", new BookRecommedParm(bookId, pageIndex + "", bookModel.getType()), RecommendModel.class);
                Post("ad/v2", new TypeParam(1 + ""), AdvertisingModel.class);
                break;
            case "NovelIndex/v5":
                recommendModel = (RecommendModel) t;
                // "101" is the success code in every response this screen checks.
                if (recommendModel.getCode().equals("101")) {
                    pageAll = recommendModel.getData().getPageAll();
                    recommendModels.clear();
                    recommendModels.addAll(recommendModel.getData().getList());
                    recommendAdapter.notifyDataSetChanged();
                } else {
                    ToastInfo(recommendModel.getMsg());
                }
                break;
            case "ad/v2":
                AdvertisingModel adModels = (AdvertisingModel) t;
                if (adModels.getData().size() == 0) return;
                // Entries are matched by ad type id, 26 for type "1" books and 25 for the rest.
                // The loop does not stop at a match, so the last matching entry wins, and adModel
                // keeps its previous value when none match.
                for (AdvertisingModel.DataBean adModel1 : adModels.getData()) {
                    if (bookModel.getType().equals("1")) {
                        if (adModel1.getAdTypeId() == 26) {
                            adModel = adModel1;
                        }
                    } else {
                        if (adModel1.getAdTypeId() == 25) {
                            adModel = adModel1;
                        }
                    }
                }
                break;
            case "NovelIndex/v11":
                BaseBean baseBean = (BaseBean) t;
                if (baseBean.getCode().equals("101")) {
                    ToastInfo("加入成功");
                    // Marks the book as shelved locally, so a second tap on tv_join gets the
                    // duplicate message without asking the server again.
                    model.getData().getList().setShelf("1");
                } else {
                    ToastInfo(baseBean.getMsg());
                }
                break;
        }
    }

    void initAdapter() {
        bookCommentAdapter = new BookCommentAdapter(this, commentBeans, R.layout.item_goods_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(bookCommentAdapter);

        recommendAdapter = new RecommendAdapter(this, recommendModels, R.layout.item_recommend_book);
        // Related books are laid out four per row.
        rvSimilar.setLayoutManager(new GridLayoutManager(this, 4));
        rvSimilar.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener<RecommendModel.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, RecommendModel.DataBean.ListBean o, int position) {
                // Opening a related book starts a fresh details screen with its id and finishes
                // this one, so the back stack does not grow by one screen per hop.
                Intent intent = new Intent(BookDetailsActivity.this, BookDetailsActivity.class);
                intent.putExtra("bookId", recommendModels.get(position).getId());
                startActivity(intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, RecommendModel.DataBean.ListBean o, int position) {
                return false;
            }
        });
    }

    void initDetail() {
        tvBookName.setText(bookModel.getName());
        // An empty synopsis leaves the text blank rather than showing the bare "说明:" label.
        tvBookIntro.setText(bookModel.getSynopsis().equals("") ? "" : "说明:" + bookModel.getSynopsis());
        tvAuthor.setText("作者:" + bookModel.getAuthor());
        tvIntro.setText(bookModel.getInfo());
        tvH.setText(bookModel.getMajor());
        tvF.setText(bookModel.getNominated_party());
        tvHuang.setText(bookModel.getNumber());
        tvL.setText(bookModel.getYear());
        // Each tag view is hidden when its value is the empty string.
        if (bookModel.getMajor().equals(""))
            tvH.setVisibility(View.GONE);

        if (bookModel.getNominated_party().equals(""))
            tvF.setVisibility(View.GONE);

        if (bookModel.getNumber().equals(""))
            tvHuang.setVisibility(View.GONE);

        if (bookModel.getYear().equals(""))
            tvL.setVisibility(View.GONE);


        // The label uses the server's comment_count total, not the size of the list embedded in
        // the details.
        if (bookModel.getComment().size() == 0) {
            tvSeeMore.setText("暂无评论");
        } else {
            tvSeeMore.setText("查看全部评论（" + bookModel.getComment_count() + "）");
        }

        tv_free_content.setText(bookModel.getFree_content());
        // The cover path from the server is relative and gets the host prefix here, as the PDF URL
        // does in readPdf.
        PictureUtil.Glide("http://api.books.example" + bookModel.getCover(), ivCover);
    }

    //静态启动方法
    public static void newInstance(Activity activity, String bookId) {
        // Callers open this screen with only the book id; everything else is fetched in onResume.
        Intent intent = new Intent(activity, BookDetailsActivity.class);
        intent.putExtra("bookId", bookId);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 with result 100 sets status to 1, which takes the book off the status-2
        // branch in readBook.
        if (requestCode == 10 && resultCode == 100) {
            model.getData().getList().setStatus(1);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_buy, R.id.iv_cover, R.id.tv_change, R.id.tv_join, R.id.tv_read, R.id.tv_see_more})
    public void onViewClicked(View view) {
        // Until the details have come, only back and 查看更多 work.
        if (bookModel == null && view.getId() != R.id.iv_back && view.getId() != R.id.tv_see_more) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cover:
                // When isLookVideo is true a reward video comes first, and reading continues from
                // the video dialog and the ad callbacks instead of here.
                if (isLookVideo()) {
                    showCoverVideo();
                    return;
                }

                // The cover reads like 阅读 (tv_read), by the book's own type.
                if (bookModel.getType().equals("1")) {
                    // Downloaded PDFs live in a fixed folder on external storage, under the name
                    // from bookFileName.
                    File bookFile = new File(Environment.getExternalStorageDirectory() + "/壹秒阅读/" + bookFileName());
                    bookName = bookModel.getName();
                    // A status-2 book is never opened from disk, even when its file exists;
                    // readBook sends the CheckMoney/v3 request instead.
                    if (bookModel.getStatus() != 2 && bookFile.exists()) {
                        isDownloadFinish = true;
                        pdfFile = new File(bookFile.toString());
                    } else {
                        readBook();
                    }
                }
                if (bookModel.getType().equals("1")) {
                    if (isDownloadFinish) {
                        toReadPdf(pdfFile);
                    } else {
                        // No ad plays on this path, so the ad side counts as done at once.
                        // Example: the file is missing, so readBook gets the permission and
                        // readPdf starts the download thread. Its result comes back through
                        // runOnUiThread, which can only run after this handler returns, so it
                        // already sees isAdFinish true and opens the book.
                        isAdFinish = true;
                    }
                } else {
                    // Other books skip the disk check and go straight to readBook.
                    readBook();
                }

                break;

            case R.id.tv_change:
                // With pageAll 3, successive taps move pageIndex from 1 to 2, to 3, then back to
                // 1.
                if (pageIndex == pageAll) {
                    pageIndex = 1;
                } else {
                    pageIndex++;
                }
                Post("NovelIndex/v5", new BookRecommedParm(bookId, pageIndex + "", bookModel.getType()), RecommendModel.class);
                break;
            case R.id.tv_join:
                // Shelf "0" means the book is not on the shelf yet; any other value gets the
                // duplicate message.
                if (model.getData().getList().getShelf().equals("0")) {
                    Post("NovelIndex/v11", new BookJoinBookrackParm(bookId, ""), BaseBean.class);
                } else {
                    ToastUtil.ToastInfo("不能重复加入书架");
                }
                break;
            // The same steps as iv_cover.
            case R.id.tv_read:
                if (isLookVideo()) {
                    showReadVideo();
                    return;
                }
                // Only a PDF book is looked for on disk; one not there, or a VIP one, goes through readBook.
                if (bookModel.getType().equals("1")) {
                    File bookFile1 = new File(Environment.getExternalStorageDirectory() + "/壹秒阅读/" + bookFileName());
                    bookName = bookModel.getName();
                    if (bookModel.getStatus() != 2 && bookFile1.exists()) {
                        isDownloadFinish = true;
                        pdfFile = new File(bookFile1.toString());
                    } else {
                        readBook();
                    }
                }
                if (bookModel.getType().equals("1")) {
                    if (isDownloadFinish) {
                        toReadPdf(pdfFile);
                    } else {
                        isAdFinish = true;
                    }
                } else {
                    readBook();
                }
                break;
            case R.id.tv_see_more:
                BookCommentActivity.newInstance(this, bookId);
                break;
        }
    }

    void readBook() {
        // A status-2 book is not read here; a CheckMoney/v3 request is sent instead.
        if (bookModel.getStatus() == 2) {
            Post("CheckMoney/v3", new AddVipParam(), FoundPayBean.class);
        } else {
            if (bookModel.getType().equals("1")) {
                // PDF books need storage access before readPdf checks for the file or writes it.
                requestPermission(this);
            } else {
                // Saved position: the first stored record for this id gives the chapter and page.
                // With no record the reader starts at chapter 0, page 0.
                progressModels = DataSupport.where("bookId=?", bookId).find(BookProgressModel.class);
                if (progressModels.size() != 0) {
                    ReadBookActivity.newInstance(BookDetailsActivity.this, bookId, progressModels.get(0).getChapter()
                            , progressModels.get(0).getPageNo(), bookModel.getName(), bookModel.getCover());
                } else {
                    ReadBookActivity.newInstance(BookDetailsActivity.this, bookId, 0, 0, bookModel.getName(), bookModel.getCover());
                }
            }
        }
    }

    void readPdf() {
        File bookFile = new File(Environment.getExternalStorageDirectory() + "/壹秒阅读/" + bookFileName());
        bookName = bookModel.getName();
        // A file that is already there opens only when the ad side is done.
        if (bookFile.exists()) {
            if (isAdFinish)
                toReadPdf(bookFile);
        } else {
            showBlackLoading("已加载0%");
            // The download blocks, so it runs on a plain thread, and its result comes back through
            // runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // DownLoadUtils returns the saved path, or null on failure.
                    final String path = DownLoadUtils.downLoad(BookDetailsActivity.this, "http://api.books.example" + bookModel.getPdf_url(),
                            bookFileName());
                    if (path != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                // The flags are read and set on the UI thread, as the ad callbacks do.
                                pdfFile = new File(path);
                                if (isAdFinish)
                                    toReadPdf(pdfFile);
                                else
                                    isDownloadFinish = true;
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                ToastUtil.ToastInfo("加载失败，请重新加载");
                                // Removes whatever the failed download left at the expected path,
                                // so the next tap does not find that file on disk and open it as a
                                // finished book.
                                deleteFile(bookFile.getPath());
                                hideProgressDialog();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    //删除文件
    @Override
    public boolean deleteFile(String path) {
        // Overrides Context.deleteFile, which takes a private file name; here the argument is used
        // as a full path. Only a regular file is deleted, and false comes back for a missing file
        // or a directory.
        File file = new File(path);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    private String bookFileName() {
        // Wrapping the name in a File and taking getName keeps only the part after the last
        // separator. A name like "a/b" gives "b.pdf", which stays inside the book folder.
        return new File(bookModel.getName() + ".pdf").getName();
    }

    void toReadPdf(File file) {
        // Closes any loading dialog left over from the download.
        hideProgressDialog();
        Intent intent = new Intent(BookDetailsActivity.this, PDFActivity.class);
        intent.setData(Uri.fromFile(file));
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookName", bookName);
        // isSelf tells the reader whether the book is on the shelf, which is true only for shelf
        // value "1".
        intent.putExtra("isSelf", bookModel.getShelf().equals("1"));
        startActivity(intent);
    }

    private void requestPermission(Activity context) {

        // Below Android M the storage permission is granted at install time, so readPdf runs at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // doNext matches request code 0, and readPdf then continues from
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(context, new String[]{
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                readPdf();
            }
        } else {
            readPdf();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }


    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 0) {
            // Only the first result, the write permission, is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                readPdf();
            else
                ToastUtil.ToastInfo("拒绝权限导致您无法读取PDF文件");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PdfProgressEvent event) {
        // Progress 100 closes the loading dialog. Any other value replaces its text; for example
        // 40 shows "已加载40%，请耐心等待".
        if (event.progress == 100) {
            hideProgressDialog();
        } else
            showBlackLoading("已加载" + event.progress + "%，请耐心等待");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Events are not received while the screen is stopped; onResume registers again.
        if (EventBusUtil.isRegistered(this))
            EventBusUtil.unregister(this);
    }

    //step5:请求广告，调用激励视频广告异步请求接口
    private void loadAd(String codeId) {
        // The code id comes from the value the video dialogs read from shared preferences.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                //用户奖励类型，如“金币”或“积分”
                .setRewardName("视频")
                //奖励值
                .setRewardAmount(3)
                //用户id，用于服务器端回调判断奖励
                .setUserID(SPrefUtil.Function.getData("U_UID", ""))
                //扩展参数，开发者需要服务器端透传的参数
                .setMediaExtra("media_extra")
                //视频广告方向，1为竖向
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        //step4:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // With no video to show, reading goes on as when the ad closes.
                if (bookModel.getType().equals("1")) {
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
            public void onRewardVideoCached() {
                //step6:在获取到广告后展示
                mttRewardVideoAd.showRewardVideoAd(BookDetailsActivity.this);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Closing the video is the ad side of the handshake. A PDF opens now if
                        // its download is done; otherwise isAdFinish lets the download open it
                        // when it ends. Other books reach readBook only here or in onError.
                        if (bookModel.getType().equals("1")) {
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
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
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

    private void showCoverVideo() {
        // The dialog is created once per screen and reused on later taps.
        if (coverVideoView == null) {
            coverVideoView = new VideoView(this);
            coverVideoView.setCallBack(new VideoView.CallBack() {
                @Override
                public void callBack() {
                    // The ad starts loading before the disk check, so the steps below run while it
                    // loads.
                    loadAd(SharedPrefHelper.getString(MyApp.getAppContext(), "ymyd_shujia_video_id"));
                    // While the video plays, a PDF book is only looked for on disk or fetched
                    // through readBook. The book opens once, when the ad closes or fails to load.
                    if (bookModel.getType().equals("1")) {
                        File bookFile = new File(Environment.getExternalStorageDirectory() + "/壹秒阅读/" + bookFileName());
                        bookName = bookModel.getName();
                        if (bookModel.getStatus() != 2 && bookFile.exists()) {
                            isDownloadFinish = true;
                            pdfFile = new File(bookFile.toString());
                        } else {
                            readBook();
                        }
                    }
                    coverVideoView.dismiss();
                }
            });
        }
        coverVideoView.show();
    }

    private void showReadVideo() {
        // The same flow as showCoverVideo, with its own dialog instance.
        if (readVideoView == null) {
            readVideoView = new VideoView(this);
            readVideoView.setCallBack(new VideoView.CallBack() {
                @Override
                public void callBack() {
                    loadAd(SharedPrefHelper.getString(MyApp.getAppContext(), "ymyd_shujia_video_id"));
                    // While the video plays, a PDF book is only looked for on disk or fetched
                    // through readBook. The book opens once, when the ad closes or fails to load.
                    if (bookModel.getType().equals("1")) {
                        File bookFile = new File(Environment.getExternalStorageDirectory() + "/壹秒阅读/" + bookFileName());
                        bookName = bookModel.getName();
                        if (bookModel.getStatus() != 2 && bookFile.exists()) {
                            isDownloadFinish = true;
                            pdfFile = new File(bookFile.toString());
                        } else {
                            readBook();
                        }
                    }
                    readVideoView.dismiss();
                }
            });
        }
        readVideoView.show();
    }
}
