/*
 * Finds the free-book activity's title, banner, list and refresh views by id and assigns them to
 * its fields. Clicks on the back icon go to onViewClicked through a debounced listener. unbind
 * clears the fields and the listener, and a second call throws.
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.jzgcxx.R;

public class FreeBookActivity_ViewBinding implements Unbinder {
    private FreeBookActivity target;

    private View ivBackView;

    @UiThread
    public FreeBookActivity_ViewBinding(FreeBookActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeBookActivity_ViewBinding(final FreeBookActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The banner view must be a BGABanner, or the lookup throws and names mGbannerBg in the
        // message.
        target.mGbannerBg = Utils.findRequiredViewAsType(source, R.id.ft_ebookchoiceness_gbanner_bg, "field 'mGbannerBg'", BGABanner.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        // iv_back is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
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
        FreeBookActivity target = this.target;
        // target doubles as the already-unbound flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mGbannerBg = null;
        target.rvList = null;
        target.refreshLayout = null;

        // Detaching the listener drops its captured reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
