/*
 * Assigns a RankListFragment's RecyclerView and SmartRefreshLayout fields from the fragment's view
 * tree, and clears them again in unbind. Binding must happen once the fragment's root view exists,
 * and unbind is allowed only once.
 */
package com.yd.jzgcxx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.jzgcxx.R;

/**
 * Binds the list and refresh views of a RankListFragment (layout fragment_list).
 */
public class RankListFragment_ViewBinding implements Unbinder {
    private RankListFragment target;

    @UiThread
    public RankListFragment_ViewBinding(RankListFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException if the recyclerView or refreshLayout id is missing or has
        // the wrong type.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a second unbind fail at the check above.
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
    }
}
