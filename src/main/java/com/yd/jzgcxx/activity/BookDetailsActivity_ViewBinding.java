/*
 * Connects the book-details activity's layout to its fields and click handler, using ButterKnife's
 * lookup helpers. The constructor finds each view by id under a root view and stores it in a field
 * on the activity. Seven views also get a debounced click listener, and every one of these
 * listeners forwards to the same onViewClicked(View). unbind reverses this: it clears the
 * activity's fields, detaches each listener, and can run only once per instance.
 */
package com.yd.jzgcxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.common.utils.MyTextView;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.view.ExpandableTextView;

public class BookDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects that it has
     * already run.
     */
    private BookDetailsActivity target;

    /**
     * These references keep the seven clickable views so unbind can remove their listeners,
     * including the two that have no field on the activity.
     */
    private View ivCoverView;
    private View tvSeeMoreView;
    private View tvReadView;
    private View tvBuyView;
    private View tvJoinView;
    private View ivBackView;
    private View tvChangeView;

    @UiThread
    public BookDetailsActivity_ViewBinding(BookDetailsActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookDetailsActivity_ViewBinding(final BookDetailsActivity target, View source) {
        this.target = target;

        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvBookIntro = Utils.findRequiredViewAsType(source, R.id.tv_book_intro, "field 'tvBookIntro'", TextView.class);
        View view;
        // A view that is both a field and a click target is found once, then cast for the field,
        // kept for unbind and given a listener. The same steps repeat for tv_see_more, tv_read,
        // tv_buy and tv_join.
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
        target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        ivCoverView = view;
        // The debouncing listener ignores a click that arrives before the previous click's
        // re-enable has run on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven click targets call the same onViewClicked with the clicked view, so
                // the activity must tell them apart from that argument.
                target.onViewClicked(p0);
            }
        });
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", ExpandableTextView.class);
        target.tvH = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'tvH'", TextView.class);
        target.tvF = Utils.findRequiredViewAsType(source, R.id.tv_f, "field 'tvF'", TextView.class);
        target.tvHuang = Utils.findRequiredViewAsType(source, R.id.tv_huang, "field 'tvHuang'", TextView.class);
        target.tvL = Utils.findRequiredViewAsType(source, R.id.tv_l, "field 'tvL'", TextView.class);
        target.llBq = Utils.findRequiredViewAsType(source, R.id.ll_bq, "field 'llBq'", LinearLayout.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.tvSp = Utils.findRequiredViewAsType(source, R.id.tv_sp, "field 'tvSp'", MyTextView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore' and method 'onViewClicked'");
        target.tvSeeMore = Utils.castView(view, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
        tvSeeMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.tvXgtj = Utils.findRequiredViewAsType(source, R.id.tv_xgtj, "field 'tvXgtj'", MyTextView.class);
        target.rvSimilar = Utils.findRequiredViewAsType(source, R.id.rv_similar, "field 'rvSimilar'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
        target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
        tvReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        tvBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
        target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
        tvJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.tv_free_content = Utils.findRequiredViewAsType(source, R.id.tv_free_content, "field 'tv_free_content'", TextView.class);
        // iv_back and tv_change are bound only for their clicks; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
        tvChangeView = view;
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
        // The field is nulled before anything else, so a second unbind call hits the exception
        // instead of clearing twice.
        BookDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block the activity's view fields are null, so any activity code that runs
        // later must expect that.
        target.tvBookName = null;
        target.tvBookIntro = null;
        target.ivCover = null;
        target.tvIntro = null;
        target.tvH = null;
        target.tvF = null;
        target.tvHuang = null;
        target.tvL = null;
        target.llBq = null;
        target.iv1 = null;
        target.tvSp = null;
        target.rvComment = null;
        target.tvSeeMore = null;
        target.iv2 = null;
        target.tvXgtj = null;
        target.rvSimilar = null;
        target.tvRead = null;
        target.tvBuy = null;
        target.tvJoin = null;
        target.tvAuthor = null;
        target.ivVip = null;
        target.tv_free_content = null;

        // Each listener is removed before its reference is dropped, because each anonymous
        // listener captures the activity and would keep it reachable through the view.
        ivCoverView.setOnClickListener(null);
        ivCoverView = null;
        tvSeeMoreView.setOnClickListener(null);
        tvSeeMoreView = null;
        tvReadView.setOnClickListener(null);
        tvReadView = null;
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        tvJoinView.setOnClickListener(null);
        tvJoinView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvChangeView.setOnClickListener(null);
        tvChangeView = null;
    }
}
