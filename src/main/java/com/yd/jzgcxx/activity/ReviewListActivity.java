/*
 * Shows the user's reviews in a list filled page by page from "NovelIndex/v13". init() posts the
 * first page, pull to refresh posts page one again, and load more posts the next page. Every
 * request uses the inherited pageIndex and the type from the intent. Each reply lands in
 * onSuccess, which ends both refresh states, replaces the list when pageIndex is 1 and appends to
 * it otherwise, then tells the adapter.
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
import com.yd.jzgcxx.adapter.ReviewListAdapter;
import com.yd.jzgcxx.model.ReviewListModel;
import com.yd.jzgcxx.param.BookCommentRecordParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own reviews of books of one catalogue type, one page per request to "NovelIndex/v13",
 * with pull to refresh and load more.
 */
public class ReviewListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ReviewListAdapter adapter;
    /**
     * Replies fill this same list in place and then notify the adapter that was built over it.
     */
    List<ReviewListModel.DataBean.ListBean> models = new ArrayList<>();
    String type;

    @Override
    protected int loadLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void init() {
        super.init();
        // Sent with every page request; null if the activity is started without the extra.
        type = getIntent().getStringExtra("type");
        tvTitle.setText("我的书评");
        initRefresh();
        initAdapter();
        // Uses pageIndex as it stands when the screen opens.
        Post("NovelIndex/v13", new BookCommentRecordParam(pageIndex + "", type), ReviewListModel.class);
    }

    @Override
    public void onSuccess(String Url, Object Model) {
        super.onSuccess(Url, Model);
        switch (Url) {
            case "NovelIndex/v13": {
                // The bound fields are null after unbind, so a reply arriving then skips the
                // refresh calls.
                if (refreshLayout != null) {
                    // Both states are ended because the reply may answer either a refresh or a
                    // load more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                ReviewListModel model = (ReviewListModel) Model;
                if (model.getCode().equals("101")) {
                    // Example: after a refresh pageIndex is 1, so the old rows are dropped; after
                    // two load-more pulls it is 3, and pages 2 and 3 follow page 1.
                    if (pageIndex == 1) {
                        models.clear();
                    }
                    models.addAll(model.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastInfo(model.getMsg());
                }
            }
        }
    }

    void initAdapter() {
        adapter = new ReviewListAdapter(this, models, R.layout.item_review_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset first so onSuccess clears the list when this page arrives.
                pageIndex = 1;
                Post("NovelIndex/v13", new BookCommentRecordParam(pageIndex + "", type), ReviewListModel.class);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the post, so the request asks for the page after the last one
                // requested.
                pageIndex++;
                Post("NovelIndex/v13", new BookCommentRecordParam(pageIndex + "", type), ReviewListModel.class);
            }
        });
    }

    public static void newInstance(Activity context, String type) {
        Intent intent = new Intent(context, ReviewListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
