/*
 * Shows a paged, pull-to-refresh list of books and handles reading, shelving and buying them.
 * init() posts the first NovelIndex/v2 page and an ad/v2 query. onSuccess() then handles each
 * reply by its URL key and fills models, which the adapter renders. Row buttons arrive as
 * OfferEvent on the main thread. For reading, the isDownloadFinish and isAdFinish flags let either
 * the PDF download or the reward-video ad finish first, and whichever finishes second opens
 * PDFActivity. The intent extra "type" picks the mode: "1" reads downloaded PDFs, and any other
 * value opens ReadBookActivity at the saved progress.
 */
package com.yd.jzgcxx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.SPrefUtil;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.common.utils.ToastUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.adapter.SpecialOfferAdapter;
import com.yd.jzgcxx.app.MyApp;
import com.yd.jzgcxx.event.OfferEvent;
import com.yd.jzgcxx.event.PdfProgressEvent;
import com.yd.jzgcxx.model.AdvertisingModel;
import com.yd.jzgcxx.model.BaseBean;
import com.yd.jzgcxx.model.BookPayBean;
import com.yd.jzgcxx.model.BookProgressModel;
import com.yd.jzgcxx.model.BookRankBean;
import com.yd.jzgcxx.model.FoundPayBean;
import com.yd.jzgcxx.param.AddVipParam;
import com.yd.jzgcxx.param.BookDetailParam;
import com.yd.jzgcxx.param.BookJoinBookrackParm;
import com.yd.jzgcxx.param.BookRankParm;
import com.yd.jzgcxx.param.TypeParam;
import com.yd.jzgcxx.pdf.PDFActivity;
import com.yd.jzgcxx.utils.DownLoadUtils;
import com.yd.jzgcxx.view.SharedPrefHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class SpecialOfferActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private SpecialOfferAdapter specialOfferAdapter;
    private List<BookProgressModel> progressModels;
    private String typeId;
    private String title;
    /**
     * Backing list shared with the adapter; it is only cleared and appended, never reassigned, so
     * notifyDataSetChanged() sees every change.
     */
    List<BookRankBean.DataBean.ListBean> models = new ArrayList<>();
    String bookName = "";
    String bookId = "";
    String bookPdf = "";
    private File pdfFile;
    /**
     * Both flags are read and set on the UI thread; together they hold back opening a PDF until
     * both the download and the ad step are done.
     */
    boolean isDownloadFinish = false;
    boolean isAdFinish = false;
    /**
     * Holds the last ad/v2 entry whose ad type matches the mode: 26 when type is "1", 25
     * otherwise.
     */
    private AdvertisingModel.DataBean adModel;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Row index of the latest OfferEvent. readBook(), the shelf reply and onActivityResult() all
     * act on this row rather than on a row passed to them.
     */
    private int pos;

    @Override
    public void onSuccess(String url, Object response) {
        super.onSuccess(url, response);
        switch (url) {
            case "NovelIndex/v2":
                // The refresh layout may already be unbound when a reply arrives, so it is
                // null-checked before both spinners are stopped.
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                BookRankBean bookBean = (BookRankBean) response;
                // Code "101" marks success in these replies; any other code shows the server
                // message.
                if(bookBean.getCode().equals("101")) {
                    // Page 1 replaces the list on first load or pull-to-refresh, and later pages
                    // append. For example, after two load-mores pageIndex is 3, and its rows go
                    // after pages 1 and 2.
                    if(pageIndex==1){
                        models.clear();
                    }
                    models.addAll(bookBean.getData().getList());
                    specialOfferAdapter.notifyDataSetChanged();
                }else{
                    ToastInfo(bookBean.getMsg());
                }
                break;
            case "NovelIndex/v11":
                BaseBean bookShelfBean = (BaseBean) response;
                if(bookShelfBean.getCode().equals("101")) {
                    ToastInfo("加入成功");
                    // Marks the row as shelved locally, so a second tap is refused without a
                    // request.
                    models.get(pos).setShelf("1");
                }else{
                    ToastInfo(bookShelfBean.getMsg());
                }
                break;
            case "ad/v2":
                AdvertisingModel data = (AdvertisingModel) response;
                // An empty ad list returns and leaves adModel as it was.
                if(data.getData().size()==0){
                    return;
                }
                // Every entry is scanned, so when several entries match the wanted type, the last
                // one wins.
                for(AdvertisingModel.DataBean dataBean:data.getData()){
                    if("1".equals(getIntent().getStringExtra("type"))) {
                        if (dataBean.getAdTypeId() == 26) {
                            adModel = dataBean;
                        }
                    }else{
                        if (dataBean.getAdTypeId() == 25) {
                            adModel = dataBean;
                        }
                    }
                }
                break;
            // These replies get no handling here.
            case "CheckMoney/v3":
                break;
            case "NovelIndex/v7":
                break;
        }
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void init() {
        super.init();
        // Registers for OfferEvent and PdfProgressEvent before any row can be tapped.
        EventBusUtil.register(this);
        title = getIntent().getStringExtra("title");
        typeId = getIntent().getStringExtra("typeId");
        // An empty typeId requests the list with an empty type filter and sex 0 under a fixed
        // title. Otherwise the passed title, typeId and sex extra filter it.
        if(typeId.equals("")){
            tvTitle.setText("优惠活动");
            Post("NovelIndex/v2", new BookRankParm("3",getIntent().getStringExtra("type"),"",0,pageIndex), BookRankBean.class);
        }else{
            tvTitle.setText(title);
            Post("NovelIndex/v2", new BookRankParm("3",getIntent().getStringExtra("type"),typeId,getIntent().getIntExtra("sex",0),pageIndex), BookRankBean.class);
        }
        // onSuccess() calls notifyDataSetChanged() on the adapter, so initAdapter() must have run
        // before the first page reply is handled.
        initRefresh();
        initAdapter();
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        // The ad loader is created once from the application context and kept for loadAd().
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        Post("ad/v2",new TypeParam("1"), AdvertisingModel.class);
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Binds models to a vertical list. A row tap opens the book's detail page by its id, and long
     * presses are not consumed.
     */
    void initAdapter(){
        specialOfferAdapter = new SpecialOfferAdapter(this,models,R.layout.item_special_offer);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(specialOfferAdapter);
        specialOfferAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                BookDetailsActivity.newInstance(SpecialOfferActivity.this,models.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }
    /**
     * Pull-to-refresh resets to page 1 and load-more advances pageIndex. Both repeat the request
     * that init() chose from typeId, and onSuccess() then clears or appends.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex=1;
                if(typeId.equals("")){
                    Post("NovelIndex/v2", new BookRankParm("3",getIntent().getStringExtra("type"),"",0,pageIndex), BookRankBean.class);
                }else{
                    Post("NovelIndex/v2", new BookRankParm("3",getIntent().getStringExtra("type"),typeId,getIntent().getIntExtra("sex",0),pageIndex), BookRankBean.class);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // For example, from page 2 a load-more asks for page 3.
                pageIndex++;
                if(typeId.equals("")){
                    Post("NovelIndex/v2", new BookRankParm("3",getIntent().getStringExtra("type"),"",0,pageIndex), BookRankBean.class);
                }else{
                    Post("NovelIndex/v2", new BookRankParm("3",getIntent().getStringExtra("type"),typeId,getIntent().getIntExtra("sex",0),pageIndex), BookRankBean.class);
                }
            }
        });
    }
    /**
     * Runs on the main thread for each row button. It stores pos first, because later steps and
     * replies read the row from that field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedEvent(OfferEvent event) {
        pos = event.pos;
        // type 0: read, type 1: add to bookshelf, otherwise: buy
        if(event.type== 0){
            // Both flags start false on each read tap, so an earlier book's state cannot open this
            // one.
            isDownloadFinish = false;
            isAdFinish = false;
            File file = getBookFile(models.get(event.pos).getName());
            bookName = models.get(event.pos).getName();
            bookId = models.get(event.pos).getId();
            isSelf = "1".equals(models.get(event.pos).getShelf());
            // A PDF already on disk counts as downloaded unless the row's status is 2. Status 2
            // goes through readBook(), which posts CheckMoney/v3 instead of reading.
            if (file != null && file.exists() && models.get(event.pos).getStatus() != 2) {
                isDownloadFinish = true;
                pdfFile = new File(file.toString());
            }else if("1".equals(getIntent().getStringExtra("type"))){
                readBook();
            }
            // When isLookVideo() is true, a reward video runs first and its close or error
            // callback continues the read. Otherwise, PDF mode opens a present file at once, or
            // sets isAdFinish so that the download's completion opens it.
            if(isLookVideo()){
                loadAd(SharedPrefHelper.getString(MyApp.getAppContext(), "ymyd_shujia_video_id"));
            }else{
                if("1".equals(getIntent().getStringExtra("type"))){
                    if(isDownloadFinish){
                        toReadPdf(pdfFile);
                    }else{
                        isAdFinish = true;
                    }
                }else{
                    // Non-PDF mode calls readBook() here, or from the ad callbacks instead, so it
                    // is reached once per tap.
                    readBook();
                }
            }
        }else if(event.type== 1){
            // A shelf value of "0" means not yet shelved; any other value is refused with a toast.
            if(models.get(event.pos).getShelf().equals("0")) {
                Post("NovelIndex/v11", new BookJoinBookrackParm(models.get(event.pos).getId(), ""), BaseBean.class);
            }else{
                ToastUtil.ToastInfo("不能重复加入书架");
            }
        }else{
            // A buy flag other than "0" stops the purchase with a toast, and so does a price that
            // parses to zero, for example "0.00" becomes 0.0. Otherwise NovelIndex/v7 is posted,
            // and onSuccess() does nothing with its reply.
            if(!models.get(event.pos).getBuy().equals("0")){
                ToastUtil.ToastInfo("您已经购买过本书");
            }else if(Float.valueOf(models.get(event.pos).getPrice())==0){
                ToastUtil.ToastInfo("该书籍无需购买");
            }else {
                Post("NovelIndex/v7", new BookDetailParam(models.get(event.pos).getId()), BookPayBean.class);
            }
        }
    }
    /**
     * Starts the screen without type or sex extras, so getStringExtra("type") is null and sex
     * falls back to 0. Since "1".equals(null) is false, this entry always uses the non-PDF mode.
     */
    public static void newInstance(Activity context,String title,String typeId){
        Intent intent = new Intent(context,SpecialOfferActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("typeId",typeId);
        context.startActivity(intent);
    }
    /**
     * Status 2 posts CheckMoney/v3 instead of reading. PDF mode copies the row's name, id, URL and
     * shelf flag into fields, because readPdf() and toReadPdf() read those fields, then asks for
     * storage permission. Other modes resume at the chapter and page of the first saved
     * BookProgressModel for the id, or start at 0, 0.
     */
    void readBook(){
        if(models.get(pos).getStatus()== 2) {
            Post("CheckMoney/v3", new AddVipParam(), FoundPayBean.class);
        }else{
            if("1".equals(getIntent().getStringExtra("type"))) {
                bookName = models.get(pos).getName();
                bookId = models.get(pos).getId();
                bookPdf = models.get(pos).getPdf_url();
                isSelf = models.get(pos).getShelf().equals("1");
                requestPermission(this);
            }else{
                progressModels = DataSupport.where("bookId=?",models.get(pos).getId()).find(BookProgressModel.class);
                if(progressModels.size()!=0) {
                    ReadBookActivity.newInstance(this, models.get(pos).getId(), progressModels.get(0).getChapter(), progressModels.get(0).getPageNo(), models.get(pos).getName(), models.get(pos).getCover());
                }else{
                    ReadBookActivity.newInstance(this,models.get(pos).getId(),0,0,models.get(pos).getName(),models.get(pos).getCover());
                }
            }
        }
    }
    /**
     * Passes every extra. A type of "1" selects PDF mode, and sex is only sent in requests when
     * typeId is non-empty.
     */
    public static void newInstance(Activity context, String title, String typeId,String type,int sex){
        Intent intent = new Intent(context,SpecialOfferActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("typeId",typeId);
        intent.putExtra("type",type);
        intent.putExtra("sex",sex);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops event delivery while not visible; onResume() registers again, guarded so
        // registration is not repeated.
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 12 with result 100 sets the row at pos to status 1, so later reads skip the
        // status-2 path.
        if (requestCode == 12 && resultCode == 100) {
           models.get(pos).setStatus(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
    }
    /**
     * Builds the PDF path from the book name inside a folder on external storage. It returns that
     * path only if its canonical form stays inside that folder. For example, a name of "../x"
     * resolves outside it and yields null, as does an IOException. The file need not exist.
     */
    private File getBookFile(String name) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/壹秒阅读/");
        File file = new File(Environment.getExternalStorageDirectory() + "/壹秒阅读/" + name + ".pdf");
        try {
            if (file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return file;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
    void readPdf() {
        final File file = getBookFile(bookName);
        if (file == null) {
            ToastUtil.ToastInfo("加载失败，请重新加载");
            return;
        }
        // An existing file opens only once isAdFinish is set.
        if (file.exists()) {
            if(isAdFinish){
                toReadPdf(file);
            }
        } else {
            // A missing file is downloaded on a new thread, because DownLoadUtils.downLoad()
            // returns the path only when it is done. PdfProgressEvent updates the overlay text
            // meanwhile.
            showBlackLoading("已加载0%");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The server path in bookPdf is appended to a fixed host.
                    String url = "http://api.reader.example" + bookPdf;
                    String path = DownLoadUtils.downLoad(SpecialOfferActivity.this, url, bookName + ".pdf");
                    // A null path means the download failed.
                    if (path != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                // The flags are read and set on the UI thread, as the ad callbacks do.
                                pdfFile = new File(path);
                                // If the ad already finished, the book opens now. Otherwise
                                // isDownloadFinish tells the ad callback to open pdfFile.
                                if(isAdFinish){
                                    toReadPdf(pdfFile);
                                }else{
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
                                // Removes any partial file, so the next attempt downloads again
                                // instead of finding it through exists().
                                deleteFile(file.getPath());//删除原文件
                                hideProgressDialog();
                            }
                        });
                    }
                }
            }).start();
        }
    }
    //删除
    @Override
    public boolean deleteFile(String path) {
        // Takes a full path, not a name in the app's private directory as Context.deleteFile does.
        // A directory or a missing path returns false without deleting anything.
        File file = new File(path);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }
    /**
     * PDFActivity receives the shelf flag computed for this tap, because isSelf is put into the
     * intent before it is set to true.
     */
    void toReadPdf(File file){
        Intent intent = new Intent(this, PDFActivity.class);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        intent.putExtra("bookId",bookId);
        intent.putExtra("bookName",bookName);
        intent.putExtra("isSelf",isSelf);
        isSelf = true;
        startActivity(intent);
    }
    /**
     * Shelf flag of the book being opened: true when the row's shelf value is "1", as set in
     * onCheckedEvent() and readBook().
     */
    boolean isSelf;
    /**
     * Request current activity permission
     *<p>Request permission, need to cooperate with method {@link #onRequestPermissionsResult(int, String[], int[])}</p>
     * @param activity activity
     */
    private void requestPermission(Activity activity){
        // In order to be compatible with android 6.0 below, it is necessary to judge whether the version of the current system is above 23
        if (Build.VERSION.SDK_INT >= 23){
            // Check if the current permission has been granted
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                // Ask for the storage permissions
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }else {
                // permission has been granted
                readPdf();
            }
        }else {
            // Below API 23, storage permission is granted at install, so the file step runs
            // directly.
            readPdf();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // doNext() only acts on request code 0, the code requestPermission() uses.
        doNext(requestCode,grantResults);
    }
    // Determine whether permission was authorized successfully
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 0) {
            // Only the first result is checked. requestPermission() lists WRITE_EXTERNAL_STORAGE
            // first, so a granted write permission continues to readPdf().
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                readPdf();
            } else {
                ToastUtil.ToastInfo("拒绝权限导致您无法读取PDF文件");
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PdfProgressEvent event) {
        // Progress 100 hides the overlay; any other value rewrites its text, for example 40 shows
        // a 40% message. Events arrive only between onResume() and onStop().
        if(event.progress==100){
            hideProgressDialog();
        }else {
            showBlackLoading("已加载" + event.progress+"%，请耐心等待");
        }
    }
    /**
     * Requests a vertical reward video for the given code id, using the stored user id. It is
     * shown once cached, and only onError() and onAdClose() continue the read.
     */
    private void loadAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("视频")
                .setRewardAmount(3)
                .setUserID(SPrefUtil.Function.getData("U_UID", ""))
                .setMediaExtra("media_extra")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                // With no video to show, reading goes on as when the ad closes.
                if("1".equals(getIntent().getStringExtra("type"))) {
                    if (isDownloadFinish) {
                        toReadPdf(pdfFile);
                    } else {
                        isAdFinish = true;
                    }
                }else{
                    readBook();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Kept so onRewardVideoCached() can show it. The listener is attached before
                // showing, so onAdClose() is received.
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Same continuation as onError(). In PDF mode it opens the file if it is
                        // downloaded, or else marks the ad done. Other modes call readBook() for
                        // the row at pos.
                        if("1".equals(getIntent().getStringExtra("type"))) {
                            if (isDownloadFinish) {
                                toReadPdf(pdfFile);
                            } else {
                                isAdFinish = true;
                            }
                        }else{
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
                    public void onRewardVerify(boolean b, int i, String s) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
            @Override
            public void onRewardVideoCached() {
                // Shows the video only after it is cached, with this activity as host.
                mttRewardVideoAd.showRewardVideoAd(SpecialOfferActivity.this);
            }
        });
    }
}
