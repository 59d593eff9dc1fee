/*
 * Connects a BestSellerActivity to its inflated layout. The constructor finds each required view
 * under the source view and stores it in the activity's package-visible fields, then hooks the
 * back button to onViewClicked(). unbind undoes all of this. Build the binding after the
 * activity's content view is set, and call unbind only once, because a second call throws.
 */
package com.yd.jzgcxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.jzgcxx.R;

/**
 * Binds the title, tabs, pager and ad views of a BestSellerActivity and wires iv_back to
 * onViewClicked().
 */
public class BestSellerActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private BestSellerActivity target;

    /**
     * Kept only so that unbind can remove the listener it installed.
     */
    private View ivBackView;

    @UiThread
    public BestSellerActivity_ViewBinding(BestSellerActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BestSellerActivity_ViewBinding(final BestSellerActivity target, View source) {
        this.target = target;

        // Throws an exception if the id is missing from the layout or the view is not of the given
        // type. The quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener drops clicks that come too close together, so rapid taps run
        // onViewClicked once.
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
        BestSellerActivity target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.flAd = null;

        // Removing the listener stops the view from keeping the activity reachable through the
        // anonymous class.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
