/*
 * Shows book categories in a two-column grid under an auto-playing image banner and an ad. init
 * sets the title, sizes the banner from the screen, attaches the grid adapter, then posts a
 * categories request ("NovelIndex/v3") and a banner request ("NovelBanner/v1/"). onSuccess tells
 * the replies apart by tag: categories fill models, while banners fill banners and rebuild the
 * banner pages. A category tap opens a listing for that category's name and id; a banner tap whose
 * skip value is "1" opens a web page.
 */
package com.yd.jzgcxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.DeviceUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.adapter.BookClassifyAdapter;
import com.yd.jzgcxx.app.MyApp;
import com.yd.jzgcxx.model.BookBannerBean;
import com.yd.jzgcxx.model.BookClassBean;
import com.yd.jzgcxx.param.BookBannerParm;
import com.yd.jzgcxx.param.BookClassfiyParm;
import com.yd.jzgcxx.view.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：书籍分类
 */
public class TextClassifyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.ft_ebookchoiceness_gbanner_bg)
    BGABanner mGbannerBg;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Kept in the same order as the banner pages built in initBannerBga, so a banner click
     * position indexes this list.
     */
    List<BookBannerBean.DataBean.ListBean> banners = new ArrayList<>();
    List<BookClassBean.DataBean.ListBean> models = new ArrayList<>();
    /**
     * Latest banner reply; its domain prefixes both the image and the link paths.
     */
    private BookBannerBean bookBannerBean;
    private BookClassifyAdapter bookClassifyAdapter;

    @Override
    protected int loadLayout() {
        return R.layout.activity_text_claseeify;
    }

    @Override
    protected void init() {
        super.init();
        tvTitle.setText("书籍分类");
        // Sized before any data arrives, so the banner already has its height when pages are set.
        initBannerHeight();
        initAdapter();
        // Each reply is handled by its own tag case in onSuccess, so neither request waits on the
        // other.
        Post("NovelIndex/v3", new BookClassfiyParm("1", 0), BookClassBean.class);
        Post("NovelBanner/v1/", new BookBannerParm("1", "1"), BookBannerBean.class);
        adShowBanner(this, SharedPrefHelper.getString(MyApp.getAppContext(), "ymyd_Banner_sj_cy"), flAd);
    }

    @Override
    public void onSuccess(String tag, Object object) {
        super.onSuccess(tag, object);
        switch (tag) {
            case "NovelIndex/v3":
                BookClassBean bookClassBean = (BookClassBean) object;
                if (bookClassBean.getCode().equals("101")) {
                    // On the first page the reply replaces the grid instead of adding to it.
                    if (pageIndex == 1) {
                        models.clear();
                    }
                    models.addAll(bookClassBean.getData().getList());
                    bookClassifyAdapter.notifyDataSetChanged();
                } else {
                    // A code other than "101" shows the server message and leaves the grid as it
                    // was.
                    ToastInfo(bookClassBean.getMsg());
                }
                break;
            case "NovelBanner/v1/":
                bookBannerBean = (BookBannerBean) object;
                // A failed banner reply is dropped without a message, and the banner keeps its
                // earlier pages.
                if (bookBannerBean.getCode().equals("101")) {
                    // Replaced rather than appended, so a second reply does not double the pages.
                    banners.clear();
                    banners.addAll(bookBannerBean.getData().getList());
                    initBannerBga();
                }
                break;
        }
    }

    void initAdapter() {
        bookClassifyAdapter = new BookClassifyAdapter(this, models, R.layout.item_book_classify);
        // Two columns, so items fill the grid row by row.
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.setAdapter(bookClassifyAdapter);
        bookClassifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Passes the tapped category's name and id, plus the fixed "1" and 0, to the
                // listing screen.
                SpecialOfferActivity.newInstance(TextClassifyActivity.this, models.get(position).getName(), models.get(position).getId(), "1", 0);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * 设置banner高度
     */
    void initBannerHeight() {
        // The cast needs mGbannerBg's parent to be a FrameLayout; any other parent makes it fail
        // with ClassCastException.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) mGbannerBg.getLayoutParams(); //取控件mGbannerBg当前的布局参数
        // E.g. if element 0 is 1080 the height becomes 388, since the int cast truncates 388.8.
        linearParams.height = (int) (DeviceUtil.getScreenSize(this)[0] * 0.36);// 控件的高设为屏幕宽度的0.36倍
        mGbannerBg.setLayoutParams(linearParams); //使设置好的布局参数应用到控件mGbannerBg
    }

    /**
     * banner 初始化
     */
    private void initBannerBga() {
        mGbannerBg.setTransitionEffect(TransitionEffect.Default);
        mGbannerBg.setPageChangeDuration(1000);
        // Auto-play is started before setData, again on every successful banner reply.
        mGbannerBg.startAutoPlay();
        List<View> views = new ArrayList<>();
        views.clear();
        for (int i = 0; i < banners.size(); i++) {
            // Domain and image path are joined with nothing between, so any separator must already
            // be in one of them.
            views.add(getPageView(bookBannerBean.getData().getDomain() + banners.get(i).getImg()));
        }
        mGbannerBg.setData(views);
        mGbannerBg.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                // Only a skip of "1" opens a page, at domain plus address; any other value ignores
                // the tap.
                if (banners.get(position).getSkip().equals("1")) {
                    WebViewActivity.newInstance(TextClassifyActivity.this, banners.get(position).getTitle(), bookBannerBean.getData().getDomain() + banners.get(position).getAddress());
                }
            }
        });

    }

    private View getPageView(String pic) {
        ImageView view = new ImageView(this);
        // Loads pic through the inherited Glide helper; FIT_XY then stretches the image to the
        // banner's fixed size.
        Glide(pic, view);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    /**
     * 书籍分类
     */
    public static void newInstance(Activity activity) {
        // No extras are needed; the screen's content all comes from its two requests.
        Intent intent = new Intent(activity, TextClassifyActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon closes the screen.
        finish();
    }
}
