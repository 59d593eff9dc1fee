/*
 * Finds the title, rating bar and text field of a ReviewActivity and stores them in its fields.
 * Taps on the back and submit views both go to the same onViewClicked(View), which tells them
 * apart by view id. unbind() nulls the fields and removes both listeners.
 */
package com.yd.jzgcxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.common.ui.MyRatingBar;
import com.yd.jzgcxx.R;

/**
 * Binds the views of a ReviewActivity and routes iv_back and tv_submit to onViewClicked(View).
 */
public class ReviewActivity_ViewBinding implements Unbinder {
    private ReviewActivity target;

    /**
     * Both click views are kept so unbind() can remove their listeners.
     */
    private View ivBackView;
    private View tvSubmitView;

    @UiThread
    public ReviewActivity_ViewBinding(ReviewActivity target) {
        // Searches the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", MyRatingBar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on because onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        tvSubmitView = view;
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
        ReviewActivity target = this.target;
        // Guards against a second unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rb = null;
        target.etContent = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
