/*
 * Connects an EBookStoreFragment to its layout. The constructor looks up the tab strip and the
 * pager and stores them in the fragment's fields. It also sends clicks on the search icon to
 * onViewClicked through a debouncing listener. unbind undoes all of this and may run only once.
 */
package com.yd.jzgcxx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.jzgcxx.R;

public class EBookStoreFragment_ViewBinding implements Unbinder {
    private EBookStoreFragment target;

    /**
     * Kept so that unbind can remove the click listener from the search icon.
     */
    private View view2131230968;

    @UiThread
    public EBookStoreFragment_ViewBinding(final EBookStoreFragment target, View source) {
        this.target = target;

        View view;
        target.mStoreTab = Utils.findRequiredViewAsType(source, R.id.ft_ebookstore_store_tab, "field 'mStoreTab'", TabLayout.class);
        target.mStoreVp = Utils.findRequiredViewAsType(source, R.id.ft_ebookstore_store_vp, "field 'mStoreVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ft_ebookstore_iv_search_icon, "method 'onViewClicked'");
        view2131230968 = view;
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
        EBookStoreFragment target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStoreTab = null;
        target.mStoreVp = null;

        view2131230968.setOnClickListener(null);
        view2131230968 = null;
    }
}
