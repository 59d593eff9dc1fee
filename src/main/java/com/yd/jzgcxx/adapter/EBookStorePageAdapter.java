/*
 * Supplies a fragment pager with one page per title. Every page is a new EBookChoicenessFragment
 * built from the same type, so the pages differ only in their tab title. The page count and the
 * titles both come from the titles array.
 */
package com.yd.jzgcxx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.yd.jzgcxx.fragment.EBookChoicenessFragment;

public class EBookStorePageAdapter extends SaveFragmentPagerAdapter {

    public EBookStorePageAdapter(FragmentManager fragmentManager, String[] titles, String type) {
        super(fragmentManager);
        this.titles = titles;
        this.type = type;
    }

    String[] titles;
    String type;
    @Override
    public Fragment getItem(int position) {
        return EBookChoicenessFragment.newInstance(type);
    }


    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
