/*
 * Shows a paged ranking of books whose kind is chosen by the int extra "isdata": 0 requests list
 * type "1" and any other value requests type "2", while the values 0, 1 and 2 each set their own
 * title and banner ad. init wires pull-to-refresh and load-more, attaches the adapter over
 * bookModels, then posts the first "NovelIndex/v2" request. Replies come back to onSuccess under
 * that path as tag; page 1 replaces the list and later pages append to it. The inherited pageIndex
 * is shared by the refresh, load-more, success and error handlers, which advance it, reset it and
 * roll it back.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseActivity;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.adapter.RankListAdapter;
import com.yd.jzgcxx.app.MyApp;
import com.yd.jzgcxx.model.BookRankBean;
import com.yd.jzgcxx.param.BookRankParm;
import com.yd.jzgcxx.view.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

public class TextBestSellerActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    /**
     * Backing list handed to RankListAdapter; onSuccess changes it in place and the click handler
     * indexes it, so adapter positions line up with entries here.
     */
    List<BookRankBean.DataBean.ListBean> bookModels = new ArrayList<>();
    private RankListAdapter rankListAdapter;
    /**
     * Mode read from the intent, 0 when the extra is absent; it drives the title, the ad key and
     * the request's list type.
     */
    int isdata;

    @Override
    protected int loadLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void init() {
        super.init();
        isdata = getIntent().getIntExtra("isdata", 0);

        initView();
        initRefresh();
        initAdapter();
        // Sent after initAdapter so that onSuccess finds rankListAdapter set; e.g. isdata 1 gives
        // list type "2", with the other arguments fixed at "1", "", 0 and the current page.
        Post("NovelIndex/v2", new BookRankParm(isdata == 0 ? "1" : "2", "1", "", 0, pageIndex), BookRankBean.class);
    }

    private void initView() {
        // Only 0, 1 and 2 match; any other value leaves the layout's title and the ad frame
        // untouched, though the request still uses type "2".
        if (isdata == 0) {
            tvTitle.setText("畅销榜");
            adShowBanner(this, SharedPrefHelper.getString(MyApp.getAppContext(), "ymyd_Banner_sj_hot"), flAd);
        } else if (isdata == 1) {
            tvTitle.setText("新书榜");
            adShowBanner(this, SharedPrefHelper.getString(MyApp.getAppContext(), "ymyd_banner_sj_nk"), flAd);
        } else if (isdata == 2) {
            tvTitle.setText("书籍分类");
            adShowBanner(this, SharedPrefHelper.getString(MyApp.getAppContext(), "ymyd_Banner_sj_cy"), flAd);
        }

    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to the first page so onSuccess clears the list before adding, instead of
                // appending a second copy of page 1.
                pageIndex = 1;
                Post("NovelIndex/v2", new BookRankParm(isdata == 0 ? "1" : "2", "1", "", 0, pageIndex), BookRankBean.class);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the reply arrives. A failed reply rolls it back, so
                // the next load-more asks for that page again.
                pageIndex++;
                Post("NovelIndex/v2", new BookRankParm(isdata == 0 ? "1" : "2", "1", "", 0, pageIndex), BookRankBean.class);
            }
        });
    }

    @Override
    public void onSuccess(String tag, Object object) {
        super.onSuccess(tag, object);
        switch (tag) {
            case "NovelIndex/v2":
                // Both spinners are stopped whichever gesture started the request, and before the
                // code check, so a failed reply also ends them; refreshLayout is null once the
                // view bindings are cleared.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                BookRankBean bookRankBean = (BookRankBean) object;
                // Only code "101" is treated as success; any other code shows the server message,
                // leaves the list unchanged, and takes back a load-more's page.
                if (bookRankBean.getCode().equals("101")) {
                    // E.g. a refresh after three pages sets pageIndex to 1, so the old rows are
                    // dropped and only the new first page shows; a load-more to page 2 appends
                    // instead.
                    if (pageIndex == 1) {
                        bookModels.clear();
                    }
                    bookModels.addAll(bookRankBean.getData().getList());
                    rankListAdapter.notifyDataSetChanged();
                } else {
                    ToastInfo(bookRankBean.getMsg());
                    // The guard keeps pageIndex at 1 or above, so a failed refresh or first load
                    // leaves it at 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String throwable) {
        super.onError(throwable);
        // A load-more that got no reply asks for the same page next time.
        if (pageIndex > 1) {
            // E.g. a load-more moved pageIndex from 2 to 3 and failed: it returns to 2, while a
            // failure on page 1 leaves it at 1.
            pageIndex--;
        }
    }

    /**
     * Built on bookModels with one row layout per book, shown as a vertical linear list.
     */
    void initAdapter() {
        rankListAdapter = new RankListAdapter(this, bookModels, R.layout.item_ranklist);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(rankListAdapter);
        rankListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position indexes bookModels directly; the details screen opens with that entry's
                // id.
                BookDetailsActivity.newInstance(TextBestSellerActivity.this, bookModels.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    public static void newInstance(Activity activity, int isdata, String bookType) {
        // Starts this screen from the caller; isdata picks the mode read back in init, and
        // bookType is stored under "BOOK_TYPE".
        Intent intent = new Intent(activity, TextBestSellerActivity.class);
        intent.putExtra("isdata", isdata);
        intent.putExtra("BOOK_TYPE", bookType);
        activity.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon closes the screen.
        finish();
    }
}
