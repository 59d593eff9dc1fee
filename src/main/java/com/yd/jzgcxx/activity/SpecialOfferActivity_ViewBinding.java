/*
 * Binds SpecialOfferActivity's four view fields and its back button by resource id, and undoes
 * that in unbind(). The constructor looks up each view under the given root and fails when a
 * required one is absent. It wires the back button to onViewClicked() through a debouncing
 * listener, and unbind() nulls the fields and detaches that listener.
 */
package com.yd.jzgcxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.jzgcxx.R;

public class SpecialOfferActivity_ViewBinding implements Unbinder {
  private SpecialOfferActivity target;

  private View view7f0801ed;

  @UiThread
  public SpecialOfferActivity_ViewBinding(SpecialOfferActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialOfferActivity_ViewBinding(final SpecialOfferActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0801ed = view;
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
    SpecialOfferActivity target = this.target;
    // A second unbind() throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlTitle = null;
    target.refreshLayout = null;
    target.rvList = null;

    view7f0801ed.setOnClickListener(null);
    view7f0801ed = null;
  }
}
