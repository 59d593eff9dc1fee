/*
 * Connects a MyDownloadActivity to its layout. The constructor stores the title, list and edit-bar
 * views in the activity's fields, and routes the back, right-title, select-all and delete buttons
 * to one onViewClicked(View) that decides by view id. The right-title view is both a stored field
 * and a click target. unbind nulls the fields, detaches all four listeners, and throws if it is
 * called again.
 */
package com.yd.jzgcxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.jzgcxx.R;

/**
 * Binds the title, list and edit bar of a MyDownloadActivity and routes iv_back, tv_right, tv_all
 * and tv_delete to onViewClicked(View).
 */
public class MyDownloadActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as cleared.
     */
    private MyDownloadActivity target;

    /**
     * Each clickable view is kept so that unbind can remove its listener.
     */
    private View ivBackView;
    private View tvRightView;
    private View tvAllView;
    private View tvDeleteView;

    @UiThread
    public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
        // Searches the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // Throws an exception if the edit bar is missing or is not a LinearLayout.
        target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so the activity can switch on its id.
                target.onViewClicked(p0);
            }
        });
        // tvRight is looked up once and used twice. The quoted text names both uses in the error
        // raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        // castView throws if the view found is not a TextView, before the field is assigned.
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // The right-title button toggles edit mode. The debouncing listener keeps a double tap
        // from toggling twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The select-all button has no field of its own; it only needs the click route.
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
        tvAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The delete button is routed the same way as the others.
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDownloadActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        // The field bound through castView is cleared together with the others.
        target.tvRight = null;
        target.rvList = null;
        target.llEdit = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        // All four listeners are removed, so no view keeps the activity reachable.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvAllView.setOnClickListener(null);
        tvAllView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
    }
}
