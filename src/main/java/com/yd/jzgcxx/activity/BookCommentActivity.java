/*
 * Lists all comments for the book whose id arrives in the "bookId" extra. init installs the
 * refresh listeners and the adapter, then requests the first page. Pull-to-refresh resets
 * pageIndex to 1, and load-more increments it. Both post the same url with the book id and the
 * page number as a string. onSuccess stops both refresh indicators. On code "101" it replaces the
 * rows for page 1 or appends the rows of later pages; on any other code it shows the server
 * message.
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
import com.yd.jzgcxx.adapter.BookCommentAdapter;
import com.yd.jzgcxx.model.BookCommentModel;
import com.yd.jzgcxx.param.BookCommentParm;

import java.util.ArrayList;
import java.util.List;

/**
 * All comments of one book, one page per request to "NovelIndex/v8",
 * with pull to refresh and load more.
 */
public class BookCommentActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BookCommentAdapter adapter;
    /**
     * Shared with the adapter. It is cleared and filled in place, never reassigned, so
     * notifyDataSetChanged sees the new rows.
     */
    List<BookCommentModel.DataBean.ListBean> models = new ArrayList<>();
    String bookId;

    @Override
    protected int loadLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void init() {
        super.init();
        bookId = getIntent().getStringExtra("bookId");
        tvTitle.setText("全部评论");
        // The listeners and the adapter are ready before the first Post, so the first reply
        // already has an adapter to notify.
        initRefresh();
        initAdapter();
        // pageIndex is sent as text, so page 1 goes out as "1". The reply is handled in onSuccess
        // under the same url string.
        Post("NovelIndex/v8", new BookCommentParm(bookId, pageIndex + ""), BookCommentModel.class);
    }

    @Override
    public void onSuccess(String Url, Object Model) {
        super.onSuccess(Url, Model);
        switch (Url) {
            case "NovelIndex/v8": {
                // refreshLayout is nulled when the view bindings are cleared, so a reply that
                // arrives after that skips stopping the indicators.
                if (refreshLayout != null) {
                    // Both indicators are finished because the reply does not say whether a
                    // refresh or a load-more asked for it.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                BookCommentModel model = (BookCommentModel) Model;
                if (model.getCode().equals("101")) {
                    // Page 1 means the first load or a refresh, so the old rows are dropped first.
                    // After a load-more to page 2, page 2's rows are added after page 1's.
                    if (pageIndex == 1) {
                        models.clear();
                    }
                    models.addAll(model.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    // Any code other than "101" leaves the list as it was and shows the server's
                    // message.
                    ToastInfo(model.getMsg());
                }
            }
        }
    }

    void initAdapter() {
        adapter = new BookCommentAdapter(this, models, R.layout.item_goods_comment);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page.
                pageIndex = 1;
                Post("NovelIndex/v8", new BookCommentParm(bookId, pageIndex + ""), BookCommentModel.class);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The next page is requested, for example page 3 after pages 1 and 2 are shown.
                pageIndex++;
                Post("NovelIndex/v8", new BookCommentParm(bookId, pageIndex + ""), BookCommentModel.class);
            }
        });
    }

    public static void newInstance(Activity context, String bookId) {
        Intent intent = new Intent(context, BookCommentActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
