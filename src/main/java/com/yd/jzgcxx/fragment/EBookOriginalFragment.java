/*
 * Lists books from "NovelIndex/v2" in a pull-to-refresh, load-more list with a banner ad, and
 * opens a book's detail screen on tap. initView requests the first page; a pull resets the
 * inherited pageIndex to 1 and load-more increments it. Each request passes the host
 * MainActivity's type with fixed other arguments. onSuccess stops both indicators, clears
 * bookModels when pageIndex is 1, appends the new items and notifies the adapter.
 */
package com.yd.jzgcxx.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.activity.BookDetailsActivity;
import com.yd.jzgcxx.activity.MainActivity;
import com.yd.jzgcxx.adapter.RankListAdapter;
import com.yd.jzgcxx.app.MyApp;
import com.yd.jzgcxx.model.BookRankBean;
import com.yd.jzgcxx.param.BookRankParm;
import com.yd.jzgcxx.view.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

public class EBookOriginalFragment extends BaseLazyFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Changed in place only; the same instance is handed to the adapter in initAdapter and indexed
     * on tap.
     */
    List<BookRankBean.DataBean.ListBean> bookModels = new ArrayList<>();
    private RankListAdapter rankListAdapter;

    @BindView(R.id.fl_ad)
    FrameLayout flAd;

    @Override
    protected void initView() {
        tvTitle.setText("原创");
        ivBack.setVisibility(View.GONE);
        // The listeners and adapter are set up before the first request, so its reply has an
        // adapter to notify.
        initRefresh();
        initAdapter();

        // pageIndex is inherited; this first request uses whatever value it holds at this point.
        Post("NovelIndex/v2", new BookRankParm("5",((MainActivity)getActivity()).type, "", 0, pageIndex), BookRankBean.class);

        adShowBanner(SharedPrefHelper.getString(MyApp.getAppContext(),"ymyd_yc_banner_id"),flAd);
    }


    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes onSuccess drop the old rows before adding the new
                // ones.
                pageIndex = 1;
                Post("NovelIndex/v2", new BookRankParm("5",((MainActivity)getActivity()).type, "", 0, pageIndex), BookRankBean.class);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before posting, so replies for page 2 onward are appended to the
                // rows already shown.
                pageIndex++;
                Post("NovelIndex/v2", new BookRankParm("5",((MainActivity)getActivity()).type, "", 0, pageIndex), BookRankBean.class);
            }
        });
    }

    @Override
    public void onSuccess(String url, Object bean) {
        super.onSuccess(url, bean);
        switch (url){
            case "NovelIndex/v2":
                // Both indicators are stopped whichever gesture started the request; the null
                // check covers a reply that arrives after the views were unbound.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                BookRankBean rankBean = (BookRankBean) bean;

                if (rankBean.getCode().equals("101")) {
                    // Example: after a pull, pageIndex is 1 and the old rows are dropped; after
                    // two load-mores it is 3 and the rows are appended.
                    if (pageIndex == 1) {
                        bookModels.clear();
                    }
                    bookModels.addAll(rankBean.getData().getList());
                    rankListAdapter.notifyDataSetChanged();
                } else {
                    // On any other code the list is left as it is and the server message is shown.
                    ToastInfo(rankBean.getMsg());
                }
                break;
        }
    }

    void initAdapter() {
        rankListAdapter = new RankListAdapter(getContext(), bookModels, R.layout.item_ranklist);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(rankListAdapter);
        rankListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position indexes bookModels directly, the list passed to the adapter.
                BookDetailsActivity.newInstance(getActivity(), bookModels.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
