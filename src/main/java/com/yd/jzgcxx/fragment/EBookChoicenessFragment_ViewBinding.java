/*
 * Wires an EBookChoicenessFragment to its inflated layout. The constructor looks up each required
 * child of the source view and stores it in the fragment's fields. It also attaches a debouncing
 * click listener to eight text views, all of which forward to the fragment's onViewClicked. Each
 * of those eight views is also kept in a field of this binder so that unbind can detach its
 * listener later. unbind is the one-shot counterpart: it nulls the fragment's view fields and then
 * the binder's own references.
 */
package com.yd.jzgcxx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.custom.MyScrollview;
import com.yd.jzgcxx.R;

public class EBookChoicenessFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; set in the constructor and cleared by unbind, where
   * null means the bindings were already released.
   */
  private EBookChoicenessFragment target;

  /**
   * Each view field like this one keeps a view that got a click listener, so unbind can call
   * setOnClickListener(null) on exactly those eight views.
   */
  private View view2131230894;

  private View view2131230899;

  private View view2131230897;

  private View view2131230901;

  private View view2131230895;

  private View view2131230898;

  private View view2131230896;

  private View view2131230900;

  /**
   * Takes the fragment and its root view as source. Any required id missing from source, or bound
   * to a view of another class, makes Butter Knife's Utils throw an IllegalStateException naming
   * the field. A layout change therefore fails at bind time instead of leaving a null field.
   */
  @UiThread
  public EBookChoicenessFragment_ViewBinding(final EBookChoicenessFragment target, View source) {
    this.target = target;

    // Scratch reference reused by every clickable lookup below.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mGbannerBg = Utils.findRequiredViewAsType(source, R.id.ft_ebookchoiceness_gbanner_bg, "field 'mGbannerBg'", BGABanner.class);
    // A clickable view's lookup is split into steps: findRequiredView fetches it untyped, castView
    // checks that it is a TextView, and the same object is then stored in the fragment and
    // remembered in a binder field.
    view = Utils.findRequiredView(source, R.id.ft_ebookchoiceness_tv_classify, "field 'ftEbookchoicenessTvClassify' and method 'onViewClicked'");
    target.ftEbookchoicenessTvClassify = Utils.castView(view, R.id.ft_ebookchoiceness_tv_classify, "field 'ftEbookchoicenessTvClassify'", TextView.class);
    view2131230894 = view;
    // The debouncing listener ignores a repeat click that arrives before its posted re-enable runs
    // on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this binder calls the same onViewClicked with the clicked view, which
        // is the only thing the fragment gets for telling the eight sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ft_ebookchoiceness_tv_seller_top, "field 'ftEbookchoicenessTvSellerTop' and method 'onViewClicked'");
    target.ftEbookchoicenessTvSellerTop = Utils.castView(view, R.id.ft_ebookchoiceness_tv_seller_top, "field 'ftEbookchoicenessTvSellerTop'", TextView.class);
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ft_ebookchoiceness_tv_new_top, "field 'ftEbookchoicenessTvNewTop' and method 'onViewClicked'");
    target.ftEbookchoicenessTvNewTop = Utils.castView(view, R.id.ft_ebookchoiceness_tv_new_top, "field 'ftEbookchoicenessTvNewTop'", TextView.class);
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ft_ebookchoiceness_tv_special_top, "field 'ftEbookchoicenessTvSpecialTop' and method 'onViewClicked'");
    target.ftEbookchoicenessTvSpecialTop = Utils.castView(view, R.id.ft_ebookchoiceness_tv_special_top, "field 'ftEbookchoicenessTvSpecialTop'", TextView.class);
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ft_ebookchoiceness_tv_free, "field 'ftEbookchoicenessTvFree' and method 'onViewClicked'");
    target.ftEbookchoicenessTvFree = Utils.castView(view, R.id.ft_ebookchoiceness_tv_free, "field 'ftEbookchoicenessTvFree'", TextView.class);
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ft_ebookchoiceness_tv_seller, "field 'ftEbookchoicenessTvSeller' and method 'onViewClicked'");
    target.ftEbookchoicenessTvSeller = Utils.castView(view, R.id.ft_ebookchoiceness_tv_seller, "field 'ftEbookchoicenessTvSeller'", TextView.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain fields such as this RecyclerView get no listener and so have no binder field; unbind
    // only nulls them on the fragment.
    target.mRvSeller = Utils.findRequiredViewAsType(source, R.id.ft_ebookchoiceness_rv_seller, "field 'mRvSeller'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ft_ebookchoiceness_tv_new, "field 'ftEbookchoicenessTvNew' and method 'onViewClicked'");
    target.ftEbookchoicenessTvNew = Utils.castView(view, R.id.ft_ebookchoiceness_tv_new, "field 'ftEbookchoicenessTvNew'", TextView.class);
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ftLlNew = Utils.findRequiredViewAsType(source, R.id.ft_ll_new, "field 'ftLlNew'", LinearLayout.class);
    target.mRvNew = Utils.findRequiredViewAsType(source, R.id.ft_ebookchoiceness_rv_new, "field 'mRvNew'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ft_ebookchoiceness_tv_special, "field 'ftEbookchoicenessTvSpecial' and method 'onViewClicked'");
    target.ftEbookchoicenessTvSpecial = Utils.castView(view, R.id.ft_ebookchoiceness_tv_special, "field 'ftEbookchoicenessTvSpecial'", TextView.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ftEbookchoicenessRvSpecial = Utils.findRequiredViewAsType(source, R.id.ft_ebookchoiceness_rv_special, "field 'ftEbookchoicenessRvSpecial'", RecyclerView.class);
    target.ftEbookGradutionGsv = Utils.findRequiredViewAsType(source, R.id.ft_ebook_gradution_gsv, "field 'ftEbookGradutionGsv'", MyScrollview.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EBookChoicenessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which makes this method one-shot even if a later step throws.
    this.target = null;

    // All sixteen fragment fields set in the constructor are nulled here, so any later use of them
    // in the fragment fails with a NullPointerException.
    target.refreshLayout = null;
    target.mGbannerBg = null;
    target.ftEbookchoicenessTvClassify = null;
    target.ftEbookchoicenessTvSellerTop = null;
    target.ftEbookchoicenessTvNewTop = null;
    target.ftEbookchoicenessTvSpecialTop = null;
    target.ftEbookchoicenessTvFree = null;
    target.ftEbookchoicenessTvSeller = null;
    target.mRvSeller = null;
    target.ftEbookchoicenessTvNew = null;
    target.ftLlNew = null;
    target.mRvNew = null;
    target.ftEbookchoicenessTvSpecial = null;
    target.ftEbookchoicenessRvSpecial = null;
    target.ftEbookGradutionGsv = null;
    target.flAd = null;

    // Removing each listener detaches the anonymous listener, which captures the fragment, from
    // the view; the binder's own reference is then nulled too.
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
  }
}
