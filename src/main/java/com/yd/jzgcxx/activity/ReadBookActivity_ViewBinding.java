/*
 * Looks up the seven views a ReadBookActivity uses and stores them in the activity's fields: the
 * reader, its setting and menu panels, the list, the drawer with its navigation panel, and a frame
 * container. unbind() sets those fields back to null. No listener is set here, so the fields are
 * all there is to undo.
 */
package com.yd.jzgcxx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.glong.reader.widget.ReaderView;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.view.MenuView;
import com.yd.jzgcxx.view.SettingView;

/**
 * Binds the reader, drawer, menu and ad views of a ReadBookActivity. Its clicks are wired in code.
 */
public class ReadBookActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind(); it is the guard against unbinding twice.
     */
    private ReadBookActivity target;

    @UiThread
    public ReadBookActivity_ViewBinding(ReadBookActivity target) {
        // Views are found under the window's decor view, so the content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadBookActivity_ViewBinding(ReadBookActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mReaderView = Utils.findRequiredViewAsType(source, R.id.extend_reader, "field 'mReaderView'", ReaderView.class);
        target.mSettingView = Utils.findRequiredViewAsType(source, R.id.setting_view, "field 'mSettingView'", SettingView.class);
        target.mMenuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'mMenuView'", MenuView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigationView'", NavigationView.class);
        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadBookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call fails at the check above.
        this.target = null;

        target.mReaderView = null;
        target.mSettingView = null;
        target.mMenuView = null;
        target.mRecyclerView = null;
        target.mDrawerLayout = null;
        target.mNavigationView = null;
        target.mExpressContainer = null;
    }
}
