/*
 * Shows one paged ranking list of books whose kind, sex and book type come from the arguments that
 * newInstance stores. initView reads those arguments, wires pull-to-refresh and load-more, builds
 * the adapter and posts the request for the current pageIndex to "NovelIndex/v2". The refresh and
 * load-more listeners post the same request after changing the shared pageIndex. onSuccess uses
 * that page number to decide whether to replace or extend the rows. Tapping a row opens
 * BookDetailsActivity for that book's id.
 */
package com.yd.jzgcxx.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.activity.BookDetailsActivity;
import com.yd.jzgcxx.adapter.RankListAdapter;
import com.yd.jzgcxx.model.BookRankBean;
import com.yd.jzgcxx.param.BookRankParm;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows shown by the adapter, which is built on this same list; onSuccess clears it and appends
     * to it in place.
     */
    List<BookRankBean.DataBean.ListBean> bookModels = new ArrayList<>();
    private RankListAdapter rankListAdapter;
    /**
     * Holds the "type" argument; only 0 is checked, so any other value is sent as the second
     * ranking kind.
     */
    int isdata;
    private int sex;
    private String bookType;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // "type" 0 (畅销榜) sends "1" as the first request argument; 1 (新书榜) sends "2".
        isdata = getArguments().getInt("type", 0);
        sex= getArguments().getInt("sex", 0);
        // When BOOK_TYPE was never put in the bundle this is null and is sent as is.
        bookType= getArguments().getString("BOOK_TYPE");
        initRefresh();
        initAdapter();
        // initAdapter must run before this, because onSuccess calls rankListAdapter without a null
        // check.
        Post("NovelIndex/v2", new BookRankParm(isdata == 0 ? "1" : "2",bookType,"",sex,pageIndex), BookRankBean.class);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to page 1 makes onSuccess clear the old rows before adding the fresh
                // ones.
                pageIndex = 1;
                Post("NovelIndex/v2", new BookRankParm(isdata == 0 ? "1" : "2",bookType,"",sex,pageIndex), BookRankBean.class);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before posting, e.g. from 2 to 3, so the request asks for the next
                // page and onSuccess appends instead of clearing.
                pageIndex++;
                Post("NovelIndex/v2", new BookRankParm(isdata == 0 ? "1" : "2",bookType,"",sex,pageIndex), BookRankBean.class);
            }
        });
    }

    @Override
    public void onSuccess(String url, Object object) {
        super.onSuccess(url, object);
        switch (url) {
            case "NovelIndex/v2":
                // Both indicators are stopped whichever gesture started the request and whatever
                // the response code is.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                BookRankBean rankBean = (BookRankBean) object;
                // Only "101" counts as success; any other code shows the server message as a toast
                // and leaves the list as it was.
                if (rankBean.getCode().equals("101")) {
                    // Page 1 replaces the rows; later pages add theirs after the rows already
                    // shown.
                    if (pageIndex == 1) {
                        bookModels.clear();
                    }
                    bookModels.addAll(rankBean.getData().getList());
                    rankListAdapter.notifyDataSetChanged();
                } else {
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
                // position indexes bookModels directly, since the adapter was given this same list
                // in the same order.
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
        return R.layout.fragment_list;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * initView reads back the keys "type", "sex" and "BOOK_TYPE" stored here.
     */
    public static RankListFragment newInstance(int type,int sex,String bookType) {
        RankListFragment rankFragment = new RankListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("sex", sex);
        args.putString("BOOK_TYPE", bookType);
        rankFragment.setArguments(args);
        return rankFragment;
    }
}
