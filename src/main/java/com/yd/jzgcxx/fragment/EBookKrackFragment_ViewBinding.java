/*
 * Binds an EBookKrackFragment to its inflated layout. The constructor fills eighteen fragment
 * fields from the source view and attaches a debouncing click listener to seven views, all
 * forwarding to the fragment's onViewClicked. Two of those seven are looked up only for their
 * click and are never stored in the fragment. The binder keeps each listened view in its own
 * field, so unbind, which may run only once, can detach the listeners after nulling the fragment's
 * fields.
 */
package com.yd.jzgcxx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.jzgcxx.R;

public class EBookKrackFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there turns a second unbind into an IllegalStateException.
   */
  private EBookKrackFragment target;

  /**
   * The seven view fields hold exactly the views given a listener, including two with no matching
   * fragment field, so unbind can still reach them.
   */
  private View view2131230910;

  private View view2131230906;

  private View view2131230907;

  private View view2131231323;

  private View view2131231328;

  private View view2131230904;

  private View view2131230903;

  /**
   * Each lookup throws IllegalStateException if the id is absent from source or the view is not
   * the requested class, so the layout must contain all twenty views bound here.
   */
  @UiThread
  public EBookKrackFragment_ViewBinding(final EBookKrackFragment target, View source) {
    this.target = target;

    View view;
    target.mBookRv = Utils.findRequiredViewAsType(source, R.id.ft_ebookkrack_book_rv, "field 'mBookRv'", RecyclerView.class);
    target.ftEbookkrackIvCover = Utils.findRequiredViewAsType(source, R.id.ft_ebookkrack_iv_cover, "field 'ftEbookkrackIvCover'", ImageView.class);
    target.ftEbookkrackNameTv = Utils.findRequiredViewAsType(source, R.id.ft_ebookkrack_name_tv, "field 'ftEbookkrackNameTv'", TextView.class);
    target.ftEbookkrackTvStatus = Utils.findRequiredViewAsType(source, R.id.ft_ebookkrack_tv_status, "field 'ftEbookkrackTvStatus'", TextView.class);
    target.ftEbookkrackTvProgress = Utils.findRequiredViewAsType(source, R.id.ft_ebookkrack_tv_progress, "field 'ftEbookkrackTvProgress'", TextView.class);
    // Each clickable view is fetched untyped, cast to the field type, then saved in a binder field
    // before its listener is set; the same three steps repeat for every such view.
    view = Utils.findRequiredView(source, R.id.ft_ebookkrack_tv_continue, "field 'ftEbookkrackTvContinue' and method 'onViewClicked'");
    target.ftEbookkrackTvContinue = Utils.castView(view, R.id.ft_ebookkrack_tv_continue, "field 'ftEbookkrackTvContinue'", TextView.class);
    view2131230910 = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a rapid
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment receives only the clicked view, so any per-source handling in onViewClicked
        // has to come from that argument.
        target.onViewClicked(v);
      }
    });
    target.ftEbookkrackTvIntro = Utils.findRequiredViewAsType(source, R.id.ft_ebookkrack_tv_intro, "field 'ftEbookkrackTvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ft_ebookkrack_iv_edit, "field 'ftEbookkrackIvEdit' and method 'onViewClicked'");
    target.ftEbookkrackIvEdit = Utils.castView(view, R.id.ft_ebookkrack_iv_edit, "field 'ftEbookkrackIvEdit'", ImageView.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ft_ebookkrack_iv_search, "field 'ftEbookkrackIvSearch' and method 'onViewClicked'");
    target.ftEbookkrackIvSearch = Utils.castView(view, R.id.ft_ebookkrack_iv_search, "field 'ftEbookkrackIvSearch'", ImageView.class);
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view2131231323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131231328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ftEbookkrackIvVip = Utils.findRequiredViewAsType(source, R.id.ft_ebookkrack_iv_vip, "field 'ftEbookkrackIvVip'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // ivBack binds R.id.iv_back with no listener; the clickable back view is the separate
    // R.id.ft_ebookkrack_iv_back bound below.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // This view and the next are bound only for clicks: the description names just the method,
    // castView is skipped, and no fragment field is set, so unbind has nothing to null on the
    // fragment for them.
    view = Utils.findRequiredView(source, R.id.ft_ebookkrack_iv_back, "method 'onViewClicked'");
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ft_ebookkrack_cv_cover, "method 'onViewClicked'");
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * One-shot teardown: clear target, null the fragment fields, then detach and forget each
   * listened view.
   */
  @Override
  @CallSuper
  public void unbind() {
    EBookKrackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eighteen fields assigned in the constructor are cleared; the two click-only views
    // are referenced solely by this binder.
    target.mBookRv = null;
    target.ftEbookkrackIvCover = null;
    target.ftEbookkrackNameTv = null;
    target.ftEbookkrackTvStatus = null;
    target.ftEbookkrackTvProgress = null;
    target.ftEbookkrackTvContinue = null;
    target.ftEbookkrackTvIntro = null;
    target.ftEbookkrackIvEdit = null;
    target.ftEbookkrackIvSearch = null;
    target.toolbarLayout = null;
    target.appbar = null;
    target.tv_cancel = null;
    target.tv_delete = null;
    target.ftEbookkrackIvVip = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivBack = null;
    target.rlTop = null;

    // Detaching each listener removes the link from the view back to the fragment through the
    // anonymous listener, and the binder's reference is then dropped.
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131231323.setOnClickListener(null);
    view2131231323 = null;
    view2131231328.setOnClickListener(null);
    view2131231328 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
