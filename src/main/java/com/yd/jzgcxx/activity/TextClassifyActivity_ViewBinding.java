/*
 * Connects TextClassifyActivity's title, grid, banner and ad frame fields to views found by id
 * under a root view, and sends back-icon taps to onViewClicked. unbind, allowed once, clears the
 * fields and the listener.
 */
package com.yd.jzgcxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.yd.jzgcxx.R;

public class TextClassifyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is caught.
   */
  private TextClassifyActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View view2131230950;

  @UiThread
  public TextClassifyActivity_ViewBinding(TextClassifyActivity target) {
    // Uses the decor view, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextClassifyActivity_ViewBinding(final TextClassifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The banner id must resolve to a BGABanner, or the lookup fails naming mGbannerBg.
    target.mGbannerBg = Utils.findRequiredViewAsType(source, R.id.ft_ebookchoiceness_gbanner_bg, "field 'mGbannerBg'", BGABanner.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230950 = view;
    // Debounced, so a burst of taps runs finish once.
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
    TextClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
    target.mGbannerBg = null;
    target.flAd = null;

    // Detaching the listener drops the view's reference to the activity.
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
  }
}
