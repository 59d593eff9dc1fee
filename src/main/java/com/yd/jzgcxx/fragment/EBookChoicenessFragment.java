/*
 * Builds the featured book-store page: an image banner, an ad slot, and two three-column grids of
 * best-selling and newly added books, with labels that open fuller lists. initView sends the
 * banner and home requests and sends both again on pull-to-refresh. onSuccess tells the responses
 * apart by API path, refills the shared lists in place and notifies each adapter. The type
 * argument is sent with the home request and, in onViewClicked, decides whether text-type screens
 * (type "1") or BestSellerActivity open.
 */
package com.yd.jzgcxx.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.custom.MyScrollview;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.DeviceUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.activity.BestSellerActivity;
import com.yd.jzgcxx.activity.FreeBookActivity;
import com.yd.jzgcxx.activity.SpecialOfferActivity;
import com.yd.jzgcxx.activity.TextBestSellerActivity;
import com.yd.jzgcxx.activity.TextClassifyActivity;
import com.yd.jzgcxx.activity.WebViewActivity;
import com.yd.jzgcxx.adapter.EBookStoreAdapter;
import com.yd.jzgcxx.app.MyApp;
import com.yd.jzgcxx.model.BookBannerBean;
import com.yd.jzgcxx.model.BookHomeBean;
import com.yd.jzgcxx.param.BookBannerParm;
import com.yd.jzgcxx.view.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:书城-精选
 */
public class EBookChoicenessFragment extends BaseLazyFragment {


    @BindView(R.id.ft_ebookchoiceness_gbanner_bg)
    BGABanner mGbannerBg;
    @BindView(R.id.ft_ebookchoiceness_tv_seller)
    TextView ftEbookchoicenessTvSeller;
    @BindView(R.id.ft_ebookchoiceness_rv_seller)
    RecyclerView mRvSeller;
    @BindView(R.id.ft_ebookchoiceness_tv_new)
    TextView ftEbookchoicenessTvNew;
    @BindView(R.id.ft_ebookchoiceness_rv_new)
    RecyclerView mRvNew;
    @BindView(R.id.ft_ebookchoiceness_tv_special)
    TextView ftEbookchoicenessTvSpecial;
    @BindView(R.id.ft_ebookchoiceness_rv_special)
    RecyclerView ftEbookchoicenessRvSpecial;
    @BindView(R.id.ft_ebookchoiceness_tv_free)
    TextView ftEbookchoicenessTvFree;
    @BindView(R.id.ft_ll_new)
    LinearLayout ftLlNew;
    @BindView(R.id.ft_ebookchoiceness_tv_seller_top)
    TextView ftEbookchoicenessTvSellerTop;
    @BindView(R.id.ft_ebookchoiceness_tv_new_top)
    TextView ftEbookchoicenessTvNewTop;
    @BindView(R.id.ft_ebookchoiceness_tv_special_top)
    TextView ftEbookchoicenessTvSpecialTop;
    @BindView(R.id.ft_ebookchoiceness_tv_classify)
    TextView ftEbookchoicenessTvClassify;
    @BindView(R.id.ft_ebook_gradution_gsv)
    MyScrollview ftEbookGradutionGsv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;

    /**
     * Kept because the banner pages and the click handler both prefix paths with its domain.
     */
    private BookBannerBean bookBannerBean;
    private EBookStoreAdapter sellerAdapter;
    private EBookStoreAdapter newBookAdapter;
    private BookHomeBean bookHomeBean;

    /**
     * Indexes match banner page positions, since the pages are built from this list in order.
     */
    List<BookBannerBean.DataBean.ListBean> banners = new ArrayList<>();
    List<BookHomeBean.DataBean.ListBean.BookBean> sellerBooks = new ArrayList<>();
    List<BookHomeBean.DataBean.ListBean.BookBean> newBooks = new ArrayList<>();
    private String type;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_bookstore_page;
    }

    @Override
    protected void initView() {
        type = getArguments().getString("type");
        // The banner request always sends "1" and "3", whatever the type; only the home request
        // carries type, with an empty second value.
        Post("NovelBanner/v1/", new BookBannerParm("1", "3"), BookBannerBean.class);
        Post("NovelIndex/v1", new BookBannerParm(type, ""), BookHomeBean.class);
        // A refresh repeats both requests; only the home response ends the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                Post("NovelBanner/v1/", new BookBannerParm("1", "3"), BookBannerBean.class);
                Post("NovelIndex/v1", new BookBannerParm(type, ""), BookHomeBean.class);
            }
        });
        initAdapter();
        // The ad slot id comes from shared preferences, and the ad is placed in flAd.
        adShowBanner(SharedPrefHelper.getString(MyApp.getAppContext(), "ymyd_jx_banner_id"), flAd);
    }

    private void initAdapter() {
        // Both adapters hold references to sellerBooks and newBooks, so the lists are changed in place
        // and not replaced.
        sellerAdapter = new EBookStoreAdapter(getContext(), sellerBooks, R.layout.item_book_home, true);
        newBookAdapter = new EBookStoreAdapter(getContext(), newBooks, R.layout.item_book_home, true);
        mRvSeller.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvSeller.setAdapter(sellerAdapter);

        mRvNew.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvNew.setAdapter(newBookAdapter);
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
            case "NovelBanner/v1/"://图书banner
                bookBannerBean = (BookBannerBean) response;
                if (bookBannerBean.getCode().equals("101")) {
                    banners.clear();
                    banners.addAll(bookBannerBean.getData().getList());
                    initBannerBga();
                }
                break;
            case "NovelIndex/v1"://图书首页
                // Stops the spinner whatever code the server returned; the null check skips this
                // once the bound view fields have been cleared.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                bookHomeBean = (BookHomeBean) response;
                // On "101" both lists are cleared and refilled from the best and newX lists; on
                // any other code they keep their old books and a toast shows the message.
                if (bookHomeBean.getCode().equals("101")) {
                    sellerBooks.clear();
                    newBooks.clear();
                    sellerBooks.addAll(bookHomeBean.getData().getList().getBest());
                    newBooks.addAll(bookHomeBean.getData().getList().getNewX());
                    sellerAdapter.notifyDataSetChanged();
                    newBookAdapter.notifyDataSetChanged();
                } else ToastInfo(bookHomeBean.getMsg());
                break;

        }
    }


    /**
     * 初始化轮播图
     */
    private void initBannerBga() {
        // The cast needs the banner's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGbannerBg.getLayoutParams();
        double screenWidth = DeviceUtil.getScreenSize(getActivity())[0];
        // The height is 56.8% of the screen width; for example, 1080 px gives (int) 613.44 = 613
        // px. It is reset on each banner response.
        params.height = (int) (screenWidth * 0.568);
        mGbannerBg.setLayoutParams(params);

        mGbannerBg.setTransitionEffect(TransitionEffect.Default);
        mGbannerBg.setPageChangeDuration(1000);
        mGbannerBg.startAutoPlay();
        List<View> views = new ArrayList<>();
        views.clear();
        // One page per banner, in list order, so click positions line up with banners.
        for (int i = 0; i < banners.size(); i++) {
            views.add(getPageView(bookBannerBean.getData().getDomain() + banners.get(i).getImg()));
        }
        mGbannerBg.setData(views);
        mGbannerBg.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Only banners with skip "1" respond, opening the domain plus the banner's
                // address.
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
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @OnClick({R.id.ft_ebookchoiceness_tv_seller, R.id.ft_ebookchoiceness_tv_seller_top,
            R.id.ft_ebookchoiceness_tv_new, R.id.ft_ebookchoiceness_tv_new_top,
            R.id.ft_ebookchoiceness_tv_classify, R.id.ft_ebookchoiceness_tv_free, R.id.ft_ebookchoiceness_tv_special, R.id.ft_ebookchoiceness_tv_special_top})
    public void onViewClicked(View view) {
        // For type "1" the seller and new labels open TextBestSellerActivity; other types open
        // BestSellerActivity. The labels pass 0 for sellers and 1 for new books.
        switch (view.getId()) {
            case R.id.ft_ebookchoiceness_tv_seller://热卖排行
            case R.id.ft_ebookchoiceness_tv_seller_top://热卖排行
                if (type.equals("1"))
                    TextBestSellerActivity.newInstance(getActivity(), 0, type);
                else BestSellerActivity.newInstance(getActivity(), 0, type);
                break;
            case R.id.ft_ebookchoiceness_tv_new://最近上新
            case R.id.ft_ebookchoiceness_tv_new_top://最近上新
                if (type.equals("1"))
                    TextBestSellerActivity.newInstance(getActivity(), 1, type);
                else BestSellerActivity.newInstance(getActivity(), 1, type);
                break;
            case R.id.ft_ebookchoiceness_tv_special:
            case R.id.ft_ebookchoiceness_tv_special_top:
                // No category (typeId ""), so the offers are not filtered by the current type; the
                // type picks the reader.
                SpecialOfferActivity.newInstance(getActivity(), "", "", type, 0);
                break;
            case R.id.ft_ebookchoiceness_tv_free:
                // The free-book list receives only the current type.
                FreeBookActivity.newInstance(getActivity(), type);
                break;
            case R.id.ft_ebookchoiceness_tv_classify://分类
                // Type "1" opens TextClassifyActivity; other types reuse BestSellerActivity with
                // 2.
                if (type.equals("1"))
                    TextClassifyActivity.newInstance(getActivity());
                else BestSellerActivity.newInstance(getActivity(), 2, type);
                break;
        }
    }

    public static EBookChoicenessFragment newInstance(String type) {
        // Stores type under the "type" key that initView reads back.
        EBookChoicenessFragment instance = new EBookChoicenessFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        instance.setArguments(args);
        return instance;
    }

}
