/*
 * Shows a banner carousel above a paged list of free books, filtered by a type string passed in
 * the intent. init sends two separate requests, one for banners and one for the first page of
 * books, and onSuccess tells the replies apart by path. A banner reply rebuilds the carousel
 * pages. A list reply replaces or appends rows and, on failure, steps pageIndex back. Refresh and
 * load-more re-send only the list request, never the banner one.
 */
package com.yd.jzgcxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.DeviceUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.adapter.FreeOfferAdapter;
import com.yd.jzgcxx.model.BookBannerBean;
import com.yd.jzgcxx.model.BookRankBean;
import com.yd.jzgcxx.param.BookBannerParm;
import com.yd.jzgcxx.param.BookRankParm;

import java.util.ArrayList;
import java.util.List;

public class FreeBookActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ft_ebookchoiceness_gbanner_bg)
    BGABanner mGbannerBg;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FreeOfferAdapter freeAdapter;
    List<BookRankBean.DataBean.ListBean> models = new ArrayList<>();
    List<BookBannerBean.DataBean.ListBean> banners = new ArrayList<>();
    private BookBannerBean bookBannerBean;
    /**
     * Read from the intent in init; it feeds both list requests and decides the banner parameter.
     */
    String type = "";

    @Override
    protected int loadLayout() {
        return R.layout.activity_free_book_list;
    }

    @Override
    protected void init() {
        super.init();
        tvTitle.setText("免费书籍");
        type = getIntent().getStringExtra("type");
        // The banner request's second argument is "1" only when type is "1", and "0" otherwise;
        // the list request passes type unchanged. The two replies may come back in either order,
        // since each has its own case.
        Post("NovelBanner/v1/", new BookBannerParm("3", type.equals("1") ? "1" : "0"), BookBannerBean.class);
        Post("NovelIndex/v2", new BookRankParm("4", type, "", 0, pageIndex), BookRankBean.class);
        initBannerHeight();
        initRefresh();
        initAdapter();
    }

    @Override
    public void onSuccess(String Url, Object Model) {
        super.onSuccess(Url, Model);
        switch (Url) {
            // A successful reply replaces the banner data and rebuilds the pages; any other code
            // leaves the carousel unchanged and shows no message.
            case "NovelBanner/v1/": {
                bookBannerBean = (BookBannerBean) Model;
                if (bookBannerBean.getCode().equals("101")) {
                    banners.clear();
                    banners.addAll(bookBannerBean.getData().getList());
                    initBannerBga();
                }
            }
            break;
            case "NovelIndex/v2": {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                BookRankBean bean = (BookRankBean) Model;
                if (bean.getCode().equals("101")) {
                    // Page 1 comes from init or a refresh, so existing rows are dropped; later
                    // pages append.
                    if (pageIndex == 1) {
                        models.clear();
                    }
                    models.addAll(bean.getData().getList());
                    freeAdapter.notifyDataSetChanged();
                } else {
                    ToastInfo(bean.getMsg());
                    // A failed load-more asks for the same page next time.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }
            }
            break;
        }
    }

    void initBannerHeight() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGbannerBg.getLayoutParams();
        // The height is 36% of the first screen-size value, truncated to an int. For example, a
        // value of 1080 gives 1080 × 0.36 = 388.8, so the height is 388.
        layoutParams.height = (int) (DeviceUtil.getScreenSize(this)[0] * 0.36);
        mGbannerBg.setLayoutParams(layoutParams);
    }

    private void initBannerBga() {
        mGbannerBg.setTransitionEffect(TransitionEffect.Default);
        mGbannerBg.setPageChangeDuration(1000);
        mGbannerBg.startAutoPlay();
        List<View> views = new ArrayList<>();
        views.clear();
        // Pages are added in the order of banners, so the click position below indexes the same
        // entry in banners.
        for (int i = 0; i < banners.size(); i++) {
            // Each image URL is the reply's domain followed by the entry's img path.
            views.add(getPageView(bookBannerBean.getData().getDomain() + banners.get(i).getImg()));
        }
        mGbannerBg.setData(views);
        mGbannerBg.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Only entries whose skip is "1" open a web page, at the domain followed by
                // address; clicks on other entries do nothing.
                if (banners.get(position).getSkip().equals("1")) {
                    WebViewActivity.newInstance(FreeBookActivity.this, banners.get(position).getTitle(), bookBannerBean.getData().getDomain() + banners.get(position).getAddress());
                }
            }
        });

    }

    /**
     * The image at url, stretched with FIT_XY to fill the banner.
     */
    private View getPageView(String url) {
        ImageView imageView = new ImageView(this);
        Glide(url, imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }


    void initAdapter() {
        freeAdapter = new FreeOfferAdapter(this, models, R.layout.item_free_book);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(freeAdapter);
        freeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Position i indexes models, the list backing the adapter.
                BookDetailsActivity.newInstance(FreeBookActivity.this, models.get(i).getId());

            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the reply clear the list; the banner is not requested
                // again.
                pageIndex = 1;
                Post("NovelIndex/v2", new BookRankParm("4", type, "", 0, pageIndex), BookRankBean.class);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is increased before the request; a failed reply steps it back.
                pageIndex++;
                Post("NovelIndex/v2", new BookRankParm("4", type, "", 0, pageIndex), BookRankBean.class);
            }
        });
    }

    public static void newInstance(Activity context, String type) {
        Intent intent = new Intent(context, FreeBookActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
