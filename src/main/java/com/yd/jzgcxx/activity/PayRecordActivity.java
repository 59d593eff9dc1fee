/*
 * Lists the user's payment records page by page. init installs the refresh listeners and the
 * adapter, then requests the first page. Pull-to-refresh resets pageIndex to 1, and load-more
 * increments it. Both post "NovelIndex/v14" with the page number as the only parameter. onSuccess
 * stops both indicators. On code "101" it replaces the rows for page 1 or appends the rows of
 * later pages; on any other code it shows the server message.
 */
package com.yd.jzgcxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseActivity;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.adapter.PayRecordAdapter;
import com.yd.jzgcxx.model.PayRecordModel;
import com.yd.jzgcxx.param.BookRecordParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's payment records, one page per request to "NovelIndex/v14",
 * with pull to refresh and load more.
 */
public class PayRecordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PayRecordAdapter adapter;
    /**
     * Shared with the adapter. It is cleared and filled in place, never reassigned, so
     * notifyDataSetChanged sees the new rows.
     */
    List<PayRecordModel.DataBean.ListBean> models = new ArrayList<>();

    @Override
    protected int loadLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void init() {
        super.init();
        tvTitle.setText("消费记录");
        // The listeners and the adapter are set up before the first Post, so the first reply has
        // an adapter to notify.
        initRefresh();
        initAdapter();
        // The page number goes out as text, for example "1". The reply is handled in onSuccess
        // under the same url string.
        Post("NovelIndex/v14", new BookRecordParam(pageIndex + ""), PayRecordModel.class);
    }

    @Override
    public void onSuccess(String Url, Object Model) {
        super.onSuccess(Url, Model);
        switch (Url) {
            case "NovelIndex/v14": {
                // refreshLayout is nulled when the view bindings are cleared, so a reply that
                // arrives after that skips this step.
                if (refreshLayout != null) {
                    // Both indicators are stopped because the reply does not say which gesture
                    // started it.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                PayRecordModel model = (PayRecordModel) Model;
                if (model.getCode().equals("101")) {
                    // Page 1 means the first load or a refresh, so the old rows are replaced.
                    // Later pages are appended, for example page 2 after page 1.
                    if (pageIndex == 1) {
                        models.clear();
                    }
                    models.addAll(model.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    // Any code other than "101" leaves the list unchanged and shows the server's
                    // message.
                    ToastInfo(model.getMsg());
                }
            }
        }
    }

    void initAdapter() {
        adapter = new PayRecordAdapter(this, models, R.layout.item_pay_record);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always starts again from the first page.
                pageIndex = 1;
                Post("NovelIndex/v14", new BookRecordParam(pageIndex + ""), PayRecordModel.class);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more asks for the page after the last one requested, for example 3 after 2.
                pageIndex++;
                Post("NovelIndex/v14", new BookRecordParam(pageIndex + ""), PayRecordModel.class);
            }
        });
    }

    /**
     * Takes no extras, because the request carries only the page number.
     */
    public static void newInstance(Activity context) {
        Intent intent = new Intent(context, PayRecordActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
