package com.yd.jzgcxx.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager base whose pages stay alive in the FragmentManager when they leave the screen; only their
 * views are dropped.
 */
public abstract class SaveFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Subclasses supply getItem and getCount. Each page created is kept in fm.
     */
    public SaveFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
