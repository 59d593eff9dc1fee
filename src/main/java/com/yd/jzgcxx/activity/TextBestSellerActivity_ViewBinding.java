/*
 * Connects TextBestSellerActivity's five view fields to views looked up by id under a root view,
 * and routes taps on the back icon to onViewClicked. The constructor fills the fields and sets the
 * listener; unbind, allowed once, clears both.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.jzgcxx.R;

public class TextBestSellerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private TextBestSellerActivity target;

  /**
   * Held so unbind can remove the click listener set here.
   */
  private View view2131230950;

  @UiThread
  public TextBestSellerActivity_ViewBinding(TextBestSellerActivity target) {
    // Searches the whole window content, from the decor view down.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextBestSellerActivity_ViewBinding(final TextBestSellerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup must find a view of the named type; the quoted text names the field in the error
    // raised otherwise.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230950 = view;
    // The debouncing listener drops taps that come right after one just handled, so finish is not
    // run twice.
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
    TextBestSellerActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.flAd = null;

    view2131230950.setOnClickListener(null);
    view2131230950 = null;
  }
}
