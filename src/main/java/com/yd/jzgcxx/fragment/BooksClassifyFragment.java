/*
 * Shows a two-column grid of book categories under an auto-playing image banner, both filled by
 * the two POST requests sent from initView. The sex and BOOK_TYPE arguments set by newInstance
 * shape both requests and are passed on when a category is tapped. onSuccess tells the responses
 * apart by API path and refills the models or banners list in place. The adapter and the banner
 * click handler read those same lists by position, so they must be refilled and never reassigned.
 */
package com.yd.jzgcxx.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.DeviceUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.activity.SpecialOfferActivity;
import com.yd.jzgcxx.activity.WebViewActivity;
import com.yd.jzgcxx.adapter.BookClassifyAdapter;
import com.yd.jzgcxx.model.BookBannerBean;
import com.yd.jzgcxx.model.BookClassBean;
import com.yd.jzgcxx.param.BookBannerParm;
import com.yd.jzgcxx.param.BookClassfiyParm;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:图书分类
 */

public class BooksClassifyFragment extends BaseLazyFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ft_ebookchoiceness_gbanner_bg)
    BGABanner mGbannerBg;
    /**
     * Shared with the grid through the models list passed to its constructor; the click listener
     * also reads that list by position.
     */
    private BookClassifyAdapter bookClassifyAdapter;
    /**
     * Kept after the response because both the page images and the click handler build full URLs
     * from its domain prefix.
     */
    private BookBannerBean bookBannerBean;

    /**
     * Holds one entry per banner page, in page order, so a banner position indexes straight into
     * it.
     */
    List<BookBannerBean.DataBean.ListBean> banners = new ArrayList<>();
    List<BookClassBean.DataBean.ListBean> models = new ArrayList<>();
    int sex;
    private String type;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initView() {
        // Falls back to 1 when the caller stored no sex value.
        sex = getArguments().getInt("sex", 1);
        type = getArguments().getString("BOOK_TYPE");
        initBannerHeight();
        initAdapter();
        Post("NovelIndex/v3", new BookClassfiyParm(type,sex), BookClassBean.class);
        // The banner request's second value is "1" only when type is "1"; any other type, for
        // example "2", sends "0".
        Post("NovelBanner/v1/", new BookBannerParm("2", type.equals("1") ? "1" : "0"), BookBannerBean.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onSuccess(String api, Object response) {
        super.onSuccess(api, response);
        switch (api) {
            case "NovelIndex/v3"://图书分类
                BookClassBean bookClassBean = (BookClassBean) response;
                // Only code "101" counts as success; any other code leaves the grid unchanged and
                // shows the server's message.
                if (bookClassBean.getCode().equals("101")) {
                    // The list is cleared only for the first page, so the results of any later
                    // page are appended after the existing categories.
                    if (pageIndex == 1)
                        models.clear();
                    models.addAll(bookClassBean.getData().getList());
                    bookClassifyAdapter.notifyDataSetChanged();
                } else ToastInfo(bookClassBean.getMsg());
                break;
            case "NovelBanner/v1/"://图书banner
                bookBannerBean = (BookBannerBean) response;
                if (bookBannerBean.getCode().equals("101")) {
                    // Each banner response replaces the whole list, and initBannerBga then
                    // rebuilds every page from it.
                    banners.clear();
                    banners.addAll(bookBannerBean.getData().getList());
                    initBannerBga();
                }
                break;
        }

    }

    void initAdapter() {
        bookClassifyAdapter = new BookClassifyAdapter(getContext()
                , models, R.layout.item_book_classify);
        // The grid lays categories out two per row.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvList.setAdapter(bookClassifyAdapter);
        bookClassifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Opens the category's offer list with its name and id, plus this fragment's type
                // and sex.
                SpecialOfferActivity.newInstance(getActivity(), models.get(position).getName(),models.get(position).getId(),type, sex);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }
    void initBannerHeight() {
        // The cast requires the banner's parent to be a FrameLayout; any other parent makes it
        // throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mGbannerBg.getLayoutParams();
        double screenWidth = DeviceUtil.getScreenSize(getActivity())[0];
        // The height is 36% of the screen width; for example, a 1080 px screen gives (int) 388.8 =
        // 388 px.
        params.height = (int) (screenWidth * 0.360);
        mGbannerBg.setLayoutParams(params);
    }

    /**
     * 初始化BGABanner
     */
    private void initBannerBga() {
        mGbannerBg.setTransitionEffect(TransitionEffect.Default);// 设置Banner页面切换效果
        mGbannerBg.setPageChangeDuration(1000);// 设置页面切换的时间（页面切换的速度）
        mGbannerBg.startAutoPlay();
        List<View> views = new ArrayList<>();
        views.clear();
        // Pages are built in the same order as banners, which keeps a click position valid as an
        // index into that list.
        for (int i = 0; i < banners.size(); i++) {
            // Each image URL is the response's domain prefix followed by the banner's relative
            // image path.
            views.add(getPageView(bookBannerBean.getData().getDomain() + banners.get(i).getImg()));
        }
        mGbannerBg.setData(views);
        mGbannerBg.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Only banners whose skip value is "1" respond to taps, opening the domain plus
                // the banner address in the web view.
                if (banners.get(position).getSkip().equals("1")) {//可跳转
                    WebViewActivity.newInstance(getActivity(), banners.get(position).getTitle(), bookBannerBean.getData().getDomain() + banners.get(position).getAddress());
                }
            }
        });
    }

    /**
     * 生成ViewPage View
     */
    private View getPageView(String url) {
        ImageView imageView = new ImageView(getContext());
        Glide(url, imageView);
        // FIT_XY stretches the image to fill the banner's fixed, width-based height.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    public static BooksClassifyFragment newInstance(int sex, String type) {
        // Stores sex and type under the same keys that initView reads back.
        BooksClassifyFragment instance = new BooksClassifyFragment();
        Bundle args = new Bundle();
        args.putInt("sex", sex);
        args.putString("BOOK_TYPE", type);
        instance.setArguments(args);
        return instance;
    }

}
