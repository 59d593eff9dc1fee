/*
 * Finds the title, list and refresh views of a ReviewListActivity and stores them in its fields. A
 * tap on the back view calls onViewClicked(). unbind() nulls the fields and removes the listener.
 */
package com.yd.jzgcxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.jzgcxx.R;

/**
 * Binds the title, list and refresh views of a ReviewListActivity and wires iv_back to its onViewClicked().
 */
public class ReviewListActivity_ViewBinding implements Unbinder {
    private ReviewListActivity target;

    /**
     * Held only so unbind() can remove the listener.
     */
    private View ivBackView;

    @UiThread
    public ReviewListActivity_ViewBinding(ReviewListActivity target) {
        // The window's decor view is the search root, so the layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviewListActivity_ViewBinding(final ReviewListActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debounced listener ignores a tap that arrives right after one it has just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A later unbind() finds null here and throws.
        this.target = null;

        target.tvTitle = null;
        target.rvList = null;
        target.refreshLayout = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
