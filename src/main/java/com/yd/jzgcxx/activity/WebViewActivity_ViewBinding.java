/*
 * Connects WebViewActivity's title and WebView fields to views found by id and sends back-icon
 * taps to onViewClicked; unbind, allowed once, clears them.
 */
package com.yd.jzgcxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.jzgcxx.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so a second call throws.
   */
  private WebViewActivity target;

  /**
   * Kept so unbind can remove the listener set here.
   */
  private View view2131230950;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The root is the decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230950 = view;
    // Debounced, so quick repeated taps close the screen once.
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
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webview = null;

    view2131230950.setOnClickListener(null);
    view2131230950 = null;
  }
}
