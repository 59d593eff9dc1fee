/*
 * Binds the views of EBookMineFragment's layout to its fields and attaches click listeners that
 * forward to onViewClicked; unbind undoes both. The constructor finds each view under the given
 * root and fails if an id is missing or a view has the wrong type. It keeps the clickable views in
 * its own fields so unbind can detach their listeners after nulling the fragment's fields. unbind
 * works once; a second call throws because target is already cleared.
 */
package com.yd.jzgcxx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.common.custom.CircleImageView;
import com.yd.jzgcxx.R;

public class EBookMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the guard against a second call.
   */
  private EBookMineFragment target;

  /**
   * The clickable views are kept here, separate from target's fields, because the wdsp entry has
   * no field in the fragment and unbind needs every one of them to clear its listener.
   */
  private View civHeaderView;
  private View tvNameView;
  private View tvWdxzView;
  private View tvWdbjView;
  private View tvXfjlView;
  private View tvGmdsView;
  private View tvRightView;
  private View tvWdspView;

  @UiThread
  public EBookMineFragment_ViewBinding(final EBookMineFragment target, View source) {
    this.target = target;

    target.ftEbookmineLlEr = Utils.findRequiredViewAsType(source, R.id.ft_ebookmine_ll_er, "field 'ftEbookmineLlEr'", LinearLayout.class);
    target.ftEbookmineView = Utils.findRequiredView(source, R.id.ft_ebookmine_view, "field 'ftEbookmineView'");
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ftEbookmineLlSan = Utils.findRequiredViewAsType(source, R.id.ft_ebookmine_ll_san, "field 'ftEbookmineLlSan'", LinearLayout.class);
    // One local is reused for each clickable view: found, cast into the fragment's field, saved in
    // a field here, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ft_ebookmine_civ_header, "field 'mCivHeader' and method 'onViewClicked'");
    target.mCivHeader = Utils.castView(view, R.id.ft_ebookmine_civ_header, "field 'mCivHeader'", CircleImageView.class);
    civHeaderView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ft_ebookmine_tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.ft_ebookmine_tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ft_ebookmine_tv_wdxz, "field 'mTvWdxz' and method 'onViewClicked'");
    target.mTvWdxz = Utils.castView(view, R.id.ft_ebookmine_tv_wdxz, "field 'mTvWdxz'", TextView.class);
    tvWdxzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ft_ebookmine_tv_wdbj, "field 'mTvWdbj' and method 'onViewClicked'");
    target.mTvWdbj = Utils.castView(view, R.id.ft_ebookmine_tv_wdbj, "field 'mTvWdbj'", TextView.class);
    tvWdbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ft_ebookmine_tv_xfjl, "field 'mTvXfjl' and method 'onViewClicked'");
    target.mTvXfjl = Utils.castView(view, R.id.ft_ebookmine_tv_xfjl, "field 'mTvXfjl'", TextView.class);
    tvXfjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ft_ebookmine_tv_gmds, "field 'mTvGmds' and method 'onViewClicked'");
    target.mTvGmds = Utils.castView(view, R.id.ft_ebookmine_tv_gmds, "field 'mTvGmds'", TextView.class);
    tvGmdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    // Bound only for its click: the fragment has no field for this view, so tvWdspView is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.ft_ebookmine_tv_wdsp, "method 'onViewClicked'");
    tvWdspView = view;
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
    EBookMineFragment target = this.target;
    // A second unbind fails here rather than running the null assignments and listener removals
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it no longer holds the torn-down layout; code touching
    // them after unbind sees null.
    target.ftEbookmineLlEr = null;
    target.ftEbookmineView = null;
    target.view = null;
    target.ftEbookmineLlSan = null;
    target.mCivHeader = null;
    target.mTvName = null;
    target.mTvWdxz = null;
    target.mTvWdbj = null;
    target.mTvXfjl = null;
    target.mTvGmds = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivBack = null;
    target.flAd = null;

    // Each listener holds target, so it is removed before the view reference is dropped.
    civHeaderView.setOnClickListener(null);
    civHeaderView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvWdxzView.setOnClickListener(null);
    tvWdxzView = null;
    tvWdbjView.setOnClickListener(null);
    tvWdbjView = null;
    tvXfjlView.setOnClickListener(null);
    tvXfjlView = null;
    tvGmdsView.setOnClickListener(null);
    tvGmdsView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvWdspView.setOnClickListener(null);
    tvWdspView = null;
  }
}
