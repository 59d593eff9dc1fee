/*
 * Binds BooksClassifyFragment's grid and banner fields to their views by id, and clears them again
 * on unbind.
 */
package com.yd.jzgcxx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.yd.jzgcxx.R;

public class BooksClassifyFragment_ViewBinding implements Unbinder {
  private BooksClassifyFragment target;

  @UiThread
  public BooksClassifyFragment_ViewBinding(BooksClassifyFragment target, View source) {
    this.target = target;

    // Butterknife throws if the id is missing from the layout or the view has another type; the
    // quoted field name appears in that error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mGbannerBg = Utils.findRequiredViewAsType(source, R.id.ft_ebookchoiceness_gbanner_bg, "field 'mGbannerBg'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BooksClassifyFragment target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed views.
    target.rvList = null;
    target.mGbannerBg = null;
  }
}
