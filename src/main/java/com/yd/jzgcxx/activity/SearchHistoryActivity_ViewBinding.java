/*
 * Finds eleven views of a SearchHistoryActivity and stores them in its fields: the search box and
 * its buttons, the history flow group, the book and suggestion lists, and the refresh layout.
 * Three of them, iv_delete, tv_cancel and tv_change, are also click targets. Taps on each go to
 * onViewClicked(View), which is handed the tapped view. unbind() nulls every field and removes the
 * three listeners.
 */
package com.yd.jzgcxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.commonadapter.viewgroup.widget.FlowViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.jzgcxx.R;

/**
 * Binds the search, history and result views of a SearchHistoryActivity and routes iv_delete,
 * tv_cancel and tv_change to onViewClicked(View).
 */
public class SearchHistoryActivity_ViewBinding implements Unbinder {
    private SearchHistoryActivity target;

    /**
     * The three clickable views are kept apart from the activity's fields, so their listeners can
     * still be removed after the fields are nulled.
     */
    private View ivDeleteView;
    private View tvCancelView;
    private View tvChangeView;

    @UiThread
    public SearchHistoryActivity_ViewBinding(SearchHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchHistoryActivity_ViewBinding(final SearchHistoryActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is found once; the text names both uses
        // in the error thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        // castView throws unless the found view is an ImageView, so the field and the listener
        // share one checked object.
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, which lets onViewClicked switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.fgSearchHistory = Utils.findRequiredViewAsType(source, R.id.fg_search_history, "field 'fgSearchHistory'", FlowViewGroup.class);
        // The field named tvSearch is bound as an EditText.
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
        // Same pattern as iv_delete: one lookup, a typed field, and the same view kept for
        // unbind().
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.tvTj = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'tvTj'", TextView.class);
        target.rvBooks = Utils.findRequiredViewAsType(source, R.id.rv_books, "field 'rvBooks'", RecyclerView.class);
        target.rvTuijian = Utils.findRequiredViewAsType(source, R.id.rv_tuijian, "field 'rvTuijian'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
        target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
        tvChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind() throw at the check above.
        this.target = null;

        // All eleven fields are set to null, so the activity keeps no view after unbinding.
        target.ivDelete = null;
        target.fgSearchHistory = null;
        target.tvSearch = null;
        target.tvCancel = null;
        target.llSearch = null;
        target.tvTj = null;
        target.rvBooks = null;
        target.rvTuijian = null;
        target.tvChange = null;
        target.refreshLayout = null;
        target.rlSearch = null;

        // Listeners are removed through the kept views, since the matching fields were just
        // nulled.
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvChangeView.setOnClickListener(null);
        tvChangeView = null;
    }
}
