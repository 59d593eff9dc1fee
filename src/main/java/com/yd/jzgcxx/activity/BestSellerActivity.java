/*
 * Shows either a ranking list or a book-category browser for the catalogue in the "BOOK_TYPE"
 * extra, split into one tab per sex. newInstance packs the "isdata" and "BOOK_TYPE" extras into
 * the intent, and init reads them back. The same isdata index picks the title, the banner-ad key
 * and the kind of fragment each page holds. The pager's adapter creates the pages on demand, and
 * the tab layout takes its tabs and labels from that adapter.
 */
package com.yd.jzgcxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.app.MyApp;
import com.yd.jzgcxx.fragment.BooksClassifyFragment;
import com.yd.jzgcxx.fragment.RankListFragment;
import com.yd.jzgcxx.view.SharedPrefHelper;

/**
 * The text catalogue's ranking (isdata 0 畅销榜, 1 新书榜) or category (2) screen, one page per sex.
 */
public class BestSellerActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    /**
     * Used as an index into the three-entry titles and ads arrays in init, so it must be 0, 1 or
     * 2.
     */
    int isdata;
    /**
     * Handed unchanged to every page fragment, so both tabs show the same catalogue.
     */
    String bookType;
    /**
     * Its length is the page count and its entries are the tab labels. Position plus one gives the
     * sex code that the fragments receive.
     */
    private static final String[] SEXES = {"男生", "女生"};

    @Override
    protected int loadLayout() {
        return R.layout.activity_best_seller;
    }

    @Override
    protected void init() {
        super.init();
        isdata = getIntent().getIntExtra("isdata", 0);
        bookType = getIntent().getStringExtra("BOOK_TYPE");
        String[] titles = {"畅销榜", "新书榜", "书籍分类"};
        String[] ads = {"ymyd_Banner_sj_hot", "ymyd_banner_sj_nk", "ymyd_Banner_sj_cy"};
        tvTitle.setText(titles[isdata]);
        // The ad id is read from shared preferences under this screen's key. For example, isdata 1
        // reads the value stored under "ymyd_banner_sj_nk".
        adShowBanner(this, SharedPrefHelper.getString(MyApp.getAppContext(), ads[isdata]), flAd);
        // Example: with isdata 2, position 1 yields BooksClassifyFragment.newInstance(2,
        // bookType). With isdata 0, position 0 yields RankListFragment.newInstance(0, 1,
        // bookType).
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // sex 1 is 男生, 2 is 女生
                return isdata == 2 ? BooksClassifyFragment.newInstance(position + 1, bookType)
                        : RankListFragment.newInstance(isdata, position + 1, bookType);
            }

            @Override
            public int getCount() {
                return SEXES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return SEXES[position];
            }
        });
        // Runs after setAdapter so the tabs are built from the adapter's page count and
        // getPageTitle labels.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Starts the screen rather than returning it. isdata must be in the 0 to 2 range that init
     * indexes with.
     */
    public static void newInstance(Activity activity, int isdata, String type) {
        Intent intent = new Intent(activity, BestSellerActivity.class);
        intent.putExtra("isdata", isdata);
        intent.putExtra("BOOK_TYPE", type);
        activity.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
