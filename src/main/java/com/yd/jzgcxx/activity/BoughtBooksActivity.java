/*
 * Shows a paged list of the user's bought books with pull-to-refresh and load-more. init sends the
 * first page request, then wires up refresh and the adapter. onSuccess picks the reply by the same
 * path string passed to Post, then replaces or appends rows in the shared models list and notifies
 * the adapter. The refresh and load-more listeners change the inherited pageIndex before each
 * request, and onSuccess steps it back when a load-more reply fails.
 */
package com.yd.jzgcxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.yd.jzgcxx.adapter.BoughtBookAdapter;
import com.yd.jzgcxx.model.BoughtBookModel;
import com.yd.jzgcxx.param.BookRecordParam;

import java.util.ArrayList;
import java.util.List;

public class BoughtBooksActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BoughtBookAdapter adapter;
    /**
     * onSuccess changes this same list in place and then notifies the adapter that was built from
     * it.
     */
    List<BoughtBookModel.DataBean.ListBean> models = new ArrayList<>();
    BoughtBookModel boughtBookModel;

    @Override
    protected int loadLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void init() {
        super.init();
        tvTitle.setText("购买的书");
        // Sends the inherited pageIndex as a string; the reply comes back through onSuccess under
        // the same path.
        Post("NovelIndex/v12", new BookRecordParam(pageIndex + ""), BoughtBookModel.class);
        initRefresh();
        initAdapter();
    }

    @Override
    public void onSuccess(String Url, Object Model) {
        super.onSuccess(Url, Model);
        switch (Url) {
            case "NovelIndex/v12": {
                // unbind nulls this field, so a reply arriving after that skips the spinner calls.
                // Calling both finish methods stops whichever indicator, refresh or load-more,
                // started the request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                boughtBookModel = (BoughtBookModel) Model;
                // Only code "101" counts as success; any other code shows the reply's message as a
                // toast.
                if (boughtBookModel.getCode().equals("101")) {
                    // Page 1 means a first load or a refresh, so old rows are dropped before
                    // adding. For example, with 20 rows shown, a refresh reply with 10 rows leaves
                    // 10, while a page 2 reply would make 30.
                    if (pageIndex == 1) {
                        models.clear();
                    }
                    models.addAll(boughtBookModel.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastInfo(boughtBookModel.getMsg());
                    // A failed load-more asks for the same page next time.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }
            }
        }
    }

    void initAdapter() {
        adapter = new BoughtBookAdapter(this, models, R.layout.item_bought_book);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Position i indexes models, the list backing the adapter, so the details screen
                // opens with that row's id.
                BookDetailsActivity.newInstance(BoughtBooksActivity.this, models.get(i).getId());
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
                // Resetting to 1 makes the next reply replace the list instead of appending to it.
                pageIndex = 1;
                Post("NovelIndex/v12", new BookRecordParam(pageIndex + ""), BoughtBookModel.class);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number goes up before the reply; a failed reply lowers it again.
                pageIndex++;
                Post("NovelIndex/v12", new BookRecordParam(pageIndex + ""), BoughtBookModel.class);                }
        });
    }

    public static void newInstance(Activity context) {
        Intent intent = new Intent(context, BoughtBooksActivity.class);
        context.startActivity(intent);

    }

    /**
     * The binding calls this through a debounced listener on the back icon.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
