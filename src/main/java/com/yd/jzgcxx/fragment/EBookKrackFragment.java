/*
 * Shows a shelf of books in a three-column grid, with the most recently read book featured above
 * it, and opens a tapped book in the text reader or, when MainActivity's type is "1", as a PDF
 * stored under a folder in external storage. Each "NovelIndex/v10" reply refills the shared books
 * list, appends a placeholder entry with id "-1" and redraws the featured book. Edit mode lets the
 * user select books for a "NovelIndex/v15" delete request. A PDF opens through two flags,
 * isDowloadFinish and isAdFinish: whichever of the file being ready and the open step happens
 * second calls toReadPdf. When MainActivity.isLookVideo() is true, a VideoView dialog comes first
 * and its callback loads a reward video before the book continues.
 */
package com.yd.jzgcxx.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.PictureUtil;
import com.yd.common.utils.SPrefUtil;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.common.utils.ToastUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.activity.BestSellerActivity;
import com.yd.jzgcxx.activity.MainActivity;
import com.yd.jzgcxx.activity.ReadBookActivity;
import com.yd.jzgcxx.activity.SearchHistoryActivity;
import com.yd.jzgcxx.activity.TextClassifyActivity;
import com.yd.jzgcxx.adapter.BookKrackAdapter;
import com.yd.jzgcxx.app.MyApp;
import com.yd.jzgcxx.event.PdfProgressEvent;
import com.yd.jzgcxx.model.AdvertisingModel;
import com.yd.jzgcxx.model.BaseBean;
import com.yd.jzgcxx.model.BookHomeBean;
import com.yd.jzgcxx.model.BookKrackModel;
import com.yd.jzgcxx.model.BookProgressModel;
import com.yd.jzgcxx.model.FoundPayBean;
import com.yd.jzgcxx.param.AddVipParam;
import com.yd.jzgcxx.param.BookBannerParm;
import com.yd.jzgcxx.param.BookDeleteParam;
import com.yd.jzgcxx.param.TypeParam;
import com.yd.jzgcxx.pdf.PDFActivity;
import com.yd.jzgcxx.utils.DownLoadUtils;
import com.yd.jzgcxx.view.SharedPrefHelper;
import com.yd.jzgcxx.view.VideoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * Describe: 书架
 */

public class EBookKrackFragment extends BaseLazyFragment implements TTFeedAd.VideoAdListener {
    /**
     * Built over books in initAdapter; every change to books in this class is followed by
     * notifyDataSetChanged so the grid matches the list.
     */
    private BookKrackAdapter adapter;
    /**
     * Server books followed by the trailing placeholder whose id is "-1". The click callbacks
     * index straight into this list with the adapter position, so its order must match what the
     * grid shows.
     */
    List<BookHomeBean.DataBean.ListBean.BookBean> books = new ArrayList<>();
    @BindView(R.id.ft_ebookkrack_book_rv)
    RecyclerView mBookRv;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.ft_ebookkrack_tv_intro)
    TextView ftEbookkrackTvIntro;
    @BindView(R.id.ft_ebookkrack_iv_cover)
    ImageView ftEbookkrackIvCover;
    @BindView(R.id.ft_ebookkrack_tv_continue)
    TextView ftEbookkrackTvContinue;
    @BindView(R.id.ft_ebookkrack_tv_status)
    TextView ftEbookkrackTvStatus;
    @BindView(R.id.ft_ebookkrack_name_tv)
    TextView ftEbookkrackNameTv;
    @BindView(R.id.ft_ebookkrack_tv_progress)
    TextView ftEbookkrackTvProgress;
    @BindView(R.id.ft_ebookkrack_iv_edit)
    ImageView ftEbookkrackIvEdit;
    @BindView(R.id.ft_ebookkrack_iv_search)
    ImageView ftEbookkrackIvSearch;

    @BindView(R.id.ft_ebookkrack_iv_vip)
    ImageView ftEbookkrackIvVip;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    private BookKrackModel bookKrackModel;
    private List<BookProgressModel> progressModels;
    /**
     * While true, a tap toggles a book's selection instead of opening it. The long press and the
     * edit button set it; cancel and the delete reply clear it.
     */
    boolean isEdit = false;
    /**
     * Each of the three dialogs is created on first use and then reused, so its callback is set
     * only once.
     */
    private VideoView continueVideoView;
    private VideoView coverVideoView;
    private VideoView bookVideoView;
    /**
     * Created in initView; loadAd uses it, so loadAd only works after initView has run.
     */
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Taken from the "ad/v2" reply: ad type 26 when the shelf type is "1", otherwise 25. When
     * several items match, the last one wins.
     */
    private AdvertisingModel.DataBean adModel;
    private boolean videoCached;
    private TTRewardVideoAd rewardVideoAD;
    /**
     * Built once in initView and appended after the server books on every reload, so the add cell
     * stays last.
     */
    private BookHomeBean.DataBean.ListBean.BookBean addBook;
    /**
     * The book from the latest tap that needs a video first, read later by the bookVideoView
     * callback.
     */
    private BookHomeBean.DataBean.ListBean.BookBean videoBook;
    /**
     * bookName, bookId and bookPdf describe the PDF being opened. readPdf builds the local file
     * path from bookName and the download address from bookPdf, and toReadPdf passes bookId and
     * bookName to PDFActivity. They must be set before requestPermission runs.
     */
    String bookName = "";
    String bookId = "";
    String bookPdf = "";
    private File pdfFile;
    /**
     * The two open flags, reset to false when a new open begins. Example: a type "1" book with no
     * local file and no video. The click starts readPdf's download, finds isDowloadFinish false
     * and sets isAdFinish. When the download later finishes on the main thread, it sees isAdFinish
     * and opens the reader.
     */
    boolean isDowloadFinish = false;
    boolean isAdFinish = false;
    /**
     * Recently read books, and index 0 is the featured one. readBook() and initTopBook check its
     * size before calling get(0).
     */
    private List<BookKrackModel.DataBean.LastDataBean> bookModelList;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_ebook_krack;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The adapter is attached before the first shelf request, so the reply has a list and grid to
     * fill. The ad native is created before any loadAd call can run.
     */
    @Override
    protected void initView() {
        initAdapter();
        tvTitle.setText("书架");
        ivBack.setVisibility(View.GONE);
        EventBusUtil.register(this);
        // Casting to MainActivity means this fragment only works inside that activity. Its type
        // field picks the kind of shelf the request asks for and the path used to open each book.
        Post("NovelIndex/v10", new BookBannerParm(((MainActivity) getActivity()).type, ""), BookKrackModel.class);
        addBook = new BookHomeBean.DataBean.ListBean.BookBean();
        addBook.setId("-1");
        /***
         * 初始化广告管理
         */
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());
        mTTAdNative = ttAdManager.createAdNative(this.getActivity().getApplicationContext());
        Post("ad/v2", new TypeParam("1"), AdvertisingModel.class);
    }

    /**
     * Reloads the shelf each time the fragment becomes visible. It registers again because
     * onUserInvisible unregisters.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        Post("NovelIndex/v10", new BookBannerParm(((MainActivity) getActivity()).type, ""), BookKrackModel.class);
        if (!EventBusUtil.isRegistered(this))
            EventBusUtil.register(this);

    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (EventBusUtil.isRegistered(this))
            EventBusUtil.unregister(this);
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        if (EventBusUtil.isRegistered(this))
            EventBusUtil.unregister(this);
    }

    @Override
    public void onSuccess(String flag, Object obj) {
        super.onSuccess(flag, obj);
        switch (flag) {
            case "NovelIndex/v10":
                bookKrackModel = (BookKrackModel) obj;
                // "101" is treated as success. Any other code shows the server message and leaves
                // the shelf as it was.
                if (bookKrackModel.getCode().equals("101")) {
                    bookModelList = bookKrackModel.getData().getLast_data();
                    // The featured area is hidden when there is no recently read book; initTopBook
                    // also clears its views in that case.
                    if (bookModelList.size() == 0) {
                        rlTop.setVisibility(View.GONE);
                    } else {
                        rlTop.setVisibility(View.VISIBLE);
                    }
                    // Clear, refill, then append the placeholder. Example: 4 server books give 5
                    // cells, with the placeholder at position 4.
                    books.clear();
                    books.addAll(bookKrackModel.getData().getList());
                    books.add(addBook);
                    adapter.notifyDataSetChanged();
                    initTopBook();
                } else {
                    ToastInfo(bookKrackModel.getMsg());
                }
                break;
            case "ad/v2":
                AdvertisingModel model = (AdvertisingModel) obj;
                // Every item is checked, so a later match replaces an earlier one.
                if (model.getData().size() != 0) {
                    for (AdvertisingModel.DataBean item : model.getData()) {
                        if (((MainActivity) getActivity()).type.equals("1")) {
                            if (item.getAdTypeId() == 26) {
                                adModel = item;
                            }
                        } else {
                            if (item.getAdTypeId() == 25) {
                                adModel = item;
                            }
                        }

                    }
                }
                break;
            case "CheckMoney/v3":
                break;
            case "NovelIndex/v15":
                // The delete reply leaves edit mode the same way cancel does, then reloads the
                // shelf so the removed books disappear. The reply's code is not checked here.
                isEdit = false;
                adapter.setVisibleCheckBox(false);
                tv_cancel.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
                ftEbookkrackIvSearch.setVisibility(View.VISIBLE);
                ftEbookkrackIvEdit.setVisibility(View.VISIBLE);
                Post("NovelIndex/v10", new BookBannerParm(((MainActivity) getActivity()).type, ""), BookKrackModel.class);
                break;
        }
    }

    /**
     * Fills the featured area from bookModelList index 0, putting its percent into the progress
     * text (per 35 shows 35%). With an empty list it clears the text and cover and hides the
     * status, continue and VIP views.
     */
    void initTopBook() {
        if (bookModelList.size() != 0) {
            PictureUtil.Glide("http://api.reader.example" + bookModelList.get(0).getCover(), ftEbookkrackIvCover);
            ftEbookkrackNameTv.setText(bookModelList.get(0).getName());
            ftEbookkrackTvProgress.setText("已阅读至" + bookModelList.get(0).getPer() + "%,");
            ftEbookkrackTvIntro.setText(bookModelList.get(0).getSynopsis());
            // The continue view is shown only when there is a book to resume.
            ftEbookkrackTvContinue.setVisibility(View.VISIBLE);

            //显示继续阅读
            ftEbookkrackTvContinue.setVisibility(View.VISIBLE);
        } else {
            ftEbookkrackTvStatus.setVisibility(View.GONE);
            ftEbookkrackTvContinue.setVisibility(View.GONE);
            PictureUtil.Glide("", ftEbookkrackIvCover);
            ftEbookkrackNameTv.setText("");
            ftEbookkrackTvProgress.setText("");
            ftEbookkrackTvIntro.setText("");
            ftEbookkrackIvVip.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化adapter
     */
    void initAdapter() {
        adapter = new BookKrackAdapter(getContext(), books, R.layout.item_book_home);
        // Three columns, so position 4 is the second cell of the second row.
        mBookRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBookRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // In edit mode the placeholder cannot be selected. Only a real book's selection
                // flag flips before the grid redraws.
                if (isEdit) {
                    if (!books.get(position).getId().equals("-1")) {
                        books.get(position).setSel(!books.get(position).isSel());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (!books.get(position).getId().equals("-1")) {
                        //跳转至阅读页面
                        if (books.get(position).getStatus().equals("2")) {
                            Post("CheckMoney/v3", new AddVipParam(), FoundPayBean.class);
                        } else {
                            // When a video is required, the dialog's callback handles the open
                            // instead of this branch.
                            if (((MainActivity) getActivity()).isLookVideo()) {
                                showBookVideo(position);
                            } else {
                                // Both flags are reset so state from an earlier book cannot open
                                // this one.
                                isDowloadFinish = false;
                                isAdFinish = false;
                                if (((MainActivity) getActivity()).type.equals("1")) {
                                    // An already downloaded PDF counts as ready at once. Without
                                    // it, requestPermission leads to readPdf, which downloads the
                                    // file.
                                    File file = new File(Environment.getExternalStorageDirectory() + "/壹秒阅读/" + books.get(position).getName() + ".pdf");
                                    bookName = books.get(position).getName();
                                    bookId = books.get(position).getId();
                                    if (file.exists()) {
                                        isDowloadFinish = true;
                                        pdfFile = new File(file.toString());
                                    } else {
                                        bookName = books.get(position).getName();
                                        bookPdf = books.get(position).getPdf_url();
                                        requestPermission(getActivity());
                                    }
                                }

                                // For a type "1" book this step is the open step. It opens a ready
                                // file now, or sets isAdFinish so the download's completion opens
                                // it.
                                if (((MainActivity) getActivity()).type.equals("1")) {
                                    if (isDowloadFinish) {
                                        toReadPdf(pdfFile);
                                    } else {
                                        isAdFinish = true;
                                    }
                                } else {
                                    readBook(books.get(position).getId(), books.get(position).getName(), books.get(position).getCover());
                                }

                            }
                        }

                    } else {
                        // The placeholder cell leads to a page where books can be found: the
                        // category page for type "1" and the best-seller list otherwise.
                        if (((MainActivity) getActivity()).type.equals("1")) {
                            TextClassifyActivity.newInstance(getActivity());
                        } else {
                            BestSellerActivity.newInstance(getActivity(), 2, ((MainActivity) getActivity()).type);
                        }

                    }
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // A long press on a real book enters edit mode with that book already selected;
                // the placeholder is ignored.
                if (!books.get(position).getId().equals("-1")) {
                    isEdit = true;
                    books.get(position).setSel(true);
                    adapter.setVisibleCheckBox(true);
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_delete.setVisibility(View.VISIBLE);
                    ftEbookkrackIvSearch.setVisibility(View.GONE);
                    ftEbookkrackIvEdit.setVisibility(View.GONE);
                }
                // Consumes the long press, so no click follows to unselect the pressed book.
                return true;
            }
        });
    }

    /**
     * Featured-cover path when a video is required. The callback starts the reward ad with the
     * slot id stored in shared preferences, and the ad's close or load failure later acts as the
     * open step.
     */
    private void showCoverVideo() {
        if (coverVideoView == null) {
            coverVideoView = new VideoView(getActivity());
            coverVideoView.setCallBack(new VideoView.CallBack() {
                @Override
                public void callBack() {
                    loadAd(SharedPrefHelper.getString(MyApp.getAppContext(), "ymyd_shujia_video_id"));
                    isDowloadFinish = false;
                    isAdFinish = false;
                    // Uses the featured book, index 0 of bookModelList, and builds the same local
                    // path that readPdf builds.
                    File file = new File(Environment.getExternalStorageDirectory() + "/壹秒阅读/" + bookModelList.get(0).getName() + ".pdf");
                    bookName = bookModelList.get(0).getName();
                    bookId = bookModelList.get(0).getId();
                    if (file.exists()) {
                        isDowloadFinish = true;
                        pdfFile = new File(file.toString());
                    } else if (((MainActivity) getActivity()).type.equals("1")) {
                        // Only a PDF book is fetched, through readBook as without the video.
                        readBook();
                    }
                    if (!((MainActivity) getActivity()).type.equals("1")) {
                        readBook();
                    }
                    // The dialog is dismissed after the ad load has started and the reader path
                    // has begun.
                    coverVideoView.dismiss();
                }
            });
        }
        coverVideoView.show();
    }

    /**
     * The dialog is built only once, so its callback works on the book of the latest tap.
     */
    private void showBookVideo(int position) {
        // Stored before the dialog is shown so that the reused callback reads this book.
        videoBook = books.get(position);
        if (bookVideoView == null) {
            bookVideoView = new VideoView(getActivity());
            bookVideoView.setCallBack(new VideoView.CallBack() {
                @Override
                public void callBack() {
                    loadAd(SharedPrefHelper.getString(MyApp.getAppContext(), "ymyd_shujia_video_id"));
                    isDowloadFinish = false;
                    isAdFinish = false;
                    if (((MainActivity) getActivity()).type.equals("1")) {
                        // Same local-file check as the plain tap path in initAdapter. A missing
                        // file goes to permission and download, and the ad's close or failure is
                        // the open step.
                        File file = new File(Environment.getExternalStorageDirectory() + "/壹秒阅读/" + videoBook.getName() + ".pdf");
                        bookName = videoBook.getName();
                        bookId = videoBook.getId();
                        if (file.exists()) {
                            isDowloadFinish = true;
                            pdfFile = new File(file.toString());
                        } else {
                            bookName = videoBook.getName();
                            bookPdf = videoBook.getPdf_url();
                            requestPermission(getActivity());
                        }
                    }
                    if (!((MainActivity) getActivity()).type.equals("1")) {
                        // Books of other types open in the text reader right away, without waiting
                        // for the ad.
                        readBook(videoBook.getId(), videoBook.getName(), videoBook.getCover());
                    }
                    bookVideoView.dismiss();
                }
            });
        }
        bookVideoView.show();
    }

    /**
     * Continue-reading path when a video is required. It always opens the text reader for the
     * featured book at its saved chapter and page, or at 0, 0 when no progress row exists,
     * whatever the type.
     */
    private void showContinueVideo() {
        if (continueVideoView == null) {
            continueVideoView = new VideoView(getActivity());
            continueVideoView.setCallBack(new VideoView.CallBack() {
                @Override
                public void callBack() {
                    loadAd(SharedPrefHelper.getString(MyApp.getAppContext(), "ymyd_shujia_video_id"));
                    isDowloadFinish = false;
                    isAdFinish = false;
                    // LitePal query of stored progress rows for this book id; only the first row
                    // is used.
                    progressModels = DataSupport.where("bookId=?", bookModelList.get(0).getId()).find(BookProgressModel.class);
                    if (progressModels.size() != 0) {
                        ReadBookActivity.newInstance(getActivity(), bookModelList.get(0).getId(), progressModels.get(0).getChapter(), progressModels.get(0).getPageNo(), bookModelList.get(0).getName(), bookModelList.get(0).getCover());
                    } else {
                        ReadBookActivity.newInstance(getActivity(), bookModelList.get(0).getId(), 0, 0, bookModelList.get(0).getName(), bookModelList.get(0).getCover());
                    }
                    continueVideoView.dismiss();
                }
            });
        }
        continueVideoView.show();
    }

    @OnClick({R.id.ft_ebookkrack_cv_cover, R.id.ft_ebookkrack_tv_continue, R.id.ft_ebookkrack_iv_back,
            R.id.tv_delete, R.id.tv_cancel, R.id.ft_ebookkrack_iv_edit, R.id.ft_ebookkrack_iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ft_ebookkrack_cv_cover:
                // The cover and continue buttons both defer to the dialog when a video is
                // required.
                if (((MainActivity) getActivity()).isLookVideo()) {
                    showCoverVideo();
                } else {
                    isDowloadFinish = false;
                    // With no video, the open step has already happened, so isAdFinish is set
                    // before readBook. A PDF then opens as soon as readPdf finds or downloads it.
                    isAdFinish = true;
                    readBook();
                }
                break;
            case R.id.ft_ebookkrack_tv_continue:

                if (((MainActivity) getActivity()).isLookVideo()) {
                    showContinueVideo();
                } else {
                    // readBook resumes a text book at its saved progress and opens a PDF book in the viewer.
                    isDowloadFinish = false;
                    isAdFinish = true;
                    readBook();
                }
                break;
            case R.id.ft_ebookkrack_iv_back:
                getActivity().finish();
                break;
            case R.id.ft_ebookkrack_iv_edit:
                isEdit = true;
                adapter.setVisibleCheckBox(true);
                tv_cancel.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
                ftEbookkrackIvSearch.setVisibility(View.GONE);
                ftEbookkrackIvEdit.setVisibility(View.GONE);
                break;
            case R.id.ft_ebookkrack_iv_search:
                // The search page receives the shelf type so it searches the same kind of books.
                startActivity(new Intent(getActivity(), SearchHistoryActivity.class).putExtra("type", ((MainActivity) getActivity()).type));
                break;
            case R.id.tv_delete:
                // An empty id string means nothing is selected, so no delete request is sent.
                if (!adapter.getDeleteId().equals(""))
                    Post("NovelIndex/v15", new BookDeleteParam(adapter.getDeleteId()), BaseBean.class);
                break;
            case R.id.tv_cancel:
                // Cancel leaves edit mode and brings back the search and edit icons.
                isEdit = false;
                adapter.setVisibleCheckBox(false);
                tv_cancel.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
                ftEbookkrackIvSearch.setVisibility(View.VISIBLE);
                ftEbookkrackIvEdit.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Works on the first recent book. Type "1" goes through the permission and PDF path, other
     * types open the text reader.
     */
    void readBook() {
        if (bookModelList.size() != 0) {
            // A status "2" book posts the same "CheckMoney/v3" request as a tapped status "2"
            // book.
            if (bookModelList.get(0).getStatus().equals("2")) {
                Post("CheckMoney/v3", new AddVipParam(), FoundPayBean.class);
            } else {
                if (((MainActivity) getActivity()).type.equals("1")) {
                    // The fields are set before requestPermission because readPdf may run later,
                    // from the permission result, and reads them then.
                    bookId = bookModelList.get(0).getId();
                    bookName = bookModelList.get(0).getName();
                    bookPdf = bookModelList.get(0).getPdf_url();
                    requestPermission(getActivity());
                } else {
                    readBook(bookModelList.get(0).getId(), bookModelList.get(0).getName(), bookModelList.get(0).getCover());
                }

            }
        }
    }

    /**
     * Opens a text book in the reader at its saved chapter and page, or at 0, 0 without a progress row.
     */
    void readBook(String id, String name, String cover) {
        // Progress is read from the local LitePal table, not from the server.
        progressModels = DataSupport.where("bookId=?", id).find(BookProgressModel.class);
        if (progressModels.size() != 0) {
            ReadBookActivity.newInstance(getActivity(), id, progressModels.get(0).getChapter(), progressModels.get(0).getPageNo(), name, cover);
        } else {
            ReadBookActivity.newInstance(getActivity(), id, 0, 0, name, cover);
        }
    }

    void readPdf() {
        // The path comes from bookName. A name that contains "../" resolves outside the book
        // folder, so isInBookFolder returns false, a failure toast shows and nothing is
        // downloaded.
        File file = new File(Environment.getExternalStorageDirectory() + "/壹秒阅读/" + bookName + ".pdf");
        if (!isInBookFolder(file)) {
            ToastUtil.ToastInfo("加载失败，请重新加载");
            return;
        }
        // An existing file opens only if isAdFinish is already set.
        if (file.exists()) {
            if (isAdFinish)
                toReadPdf(file);
        } else {
            // The download runs on a new thread. Its results go back through runOnUiThread, so the
            // two flags and pdfFile are only changed on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The download address is a fixed host followed by the server-given bookPdf
                    // path, and the target name is bookName with ".pdf". A null return is taken as
                    // failure.
                    String path = DownLoadUtils.downLoad(getContext(), "http://api.reader.example" + bookPdf, bookName + ".pdf");
                    if (path != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity) getActivity()).showBlackLoading();
                                // pdfFile holds the downloaded file for whichever open step comes
                                // later.
                                pdfFile = new File(path);
                                // When the open step has already happened, the reader is opened
                                // here. If not, the ready flag is set so that the open step opens
                                // the file later. Both flags are set on the main thread only.
                                if (isAdFinish) {
                                    toReadPdf(pdfFile);
                                } else {
                                    isDowloadFinish = true;
                                }
                            }
                        });
                    } else {
                        // On failure, any file at the target path is deleted so the next attempt
                        // downloads again instead of opening a partial file. Then a toast shows
                        // and the progress dialog is hidden.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity) getActivity()).showBlackLoading();
                                ToastUtil.ToastInfo("加载失败，请重新加载");
                                deleteFile(file.getPath());
                                hideProgressDialog();
                            }
                        });

                    }
                }
            }).start();

        }
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the check. The separator
     * added after the base stops a sibling folder whose name starts with the same text from
     * passing. Any IOException counts as outside.
     */
    private boolean isInBookFolder(File file) {
        try {
            File base = new File(Environment.getExternalStorageDirectory(), "壹秒阅读").getCanonicalFile();
            return file.getCanonicalPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true only when the path is an existing regular file and File.delete succeeds. A
     * directory or a missing path gives false.
     */
    public boolean deleteFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且存在则进行删除
        if (file.isFile() && file.exists()) {
            flag = file.delete();
        }
        return flag;
    }


    /**
     * Hides the loading dialog, then starts PDFActivity with a file Uri and the current bookId and
     * bookName. isSelf is always true from this screen.
     */
    void toReadPdf(final File file) {
        ((MainActivity) getActivity()).hideProgressDialog();
        Intent pdfIntent = new Intent(getContext(), PDFActivity.class);
        Uri uri = Uri.fromFile(file);
        pdfIntent.setData(uri);
        pdfIntent.putExtra("bookId", bookId);
        pdfIntent.putExtra("bookName", bookName);
        pdfIntent.putExtra("isSelf", true);
        startActivity(pdfIntent);
    }

    /**
     * On API 23 and above, storage access is checked at runtime. Without it, both storage
     * permissions are requested with request code 0 and readPdf waits for doNext. On older
     * versions readPdf runs at once.
     */
    private void requestPermission(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storagePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                return;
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

    /**
     * Only request code 0 is handled, and only the first result, the write permission, decides
     * whether readPdf runs.
     */
    private void doNext(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readPdf();
                } else {
                    ToastUtil.ToastInfo("拒绝权限导致您无法读取PDF文件");
                }
                break;
        }
    }

    /**
     * Download progress from DownLoadUtils is shown on the main thread. 100 hides the dialog; any
     * other value, such as 42, shows the loading text with that percent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PdfProgressEvent pdfProgressEvent) {
        if (pdfProgressEvent.progress == 100)
            ((MainActivity) getActivity()).hideProgressDialog();
        else
            ((MainActivity) getActivity()).showBlackLoading("已加载" + pdfProgressEvent.progress + "%，请耐心等待");
    }

    /**
     * Builds a vertical reward-video request for the given slot id, tagged with the user id from
     * shared preferences. The ad plays once the video is cached, and its close or its load error
     * is the open step for a PDF.
     */
    private void loadAd(String codeId) {
        //创建广告请求


        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("视频") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(SPrefUtil.Function.getData("U_UID", "")) //用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build();
        //加载广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is the open step too; a text book has opened already.
                if (((MainActivity) getActivity()).type.equals("1")) {
                    if (isDowloadFinish) {
                        toReadPdf(pdfFile);
                    } else {
                        isAdFinish = true;
                    }
                }
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                // Kept in a field because onRewardVideoCached needs it to show the ad.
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
                        //跳转至阅读页面
                        if (((MainActivity) getActivity()).type.equals("1")) {
                            // Closing the ad is the open step: a ready file opens now, otherwise
                            // isAdFinish lets the download's completion open it.
                            if (isDowloadFinish) {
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

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });

            }

            @Override
            public void onRewardVideoCached() {
                mttRewardVideoAd.showRewardVideoAd(getActivity());
            }
        });

    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {

    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {

    }

    /**
     * Runs the same open step as onAdClose: for type "1" a ready file opens now or isAdFinish is
     * set, otherwise readBook() runs for the featured book.
     */
    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
        //跳转至阅读页面
        if (((MainActivity) getActivity()).type.equals("1")) {
            if (isDowloadFinish) {
                toReadPdf(pdfFile);
            } else {
                isAdFinish = true;
            }
        } else {
            readBook();
        }
    }

    @Override
    public void onVideoLoad(TTFeedAd ad) {
        videoCached = true;
        rewardVideoAD.showRewardVideoAd(getActivity());
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {

    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoAdComplete(TTFeedAd ad) {

    }

}
