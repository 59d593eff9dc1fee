/*
 * Hosts four tab fragments in a pager kept in step with a radio-group bottom bar. Checking a
 * button recolours every label and jumps the pager to the matching page without animation. Swiping
 * the pager checks the matching button. The "type" extra is stored, defaulting to "1". Swipe-back
 * is turned off for this screen, and storage-permission results with code 0 are passed on to the
 * bookshelf fragment.
 */
package com.yd.jzgcxx.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yd.common.ui.BaseActivity;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.fragment.EBookKrackFragment;
import com.yd.jzgcxx.fragment.EBookMineFragment;
import com.yd.jzgcxx.fragment.EBookOriginalFragment;
import com.yd.jzgcxx.fragment.EBookStoreFragment;

/**
 * The launcher: the four tabs (书城, 原创, 书架, 我的) in a ViewPager switched by a bottom bar.
 */
public class MainActivity extends BaseActivity {
    /**
     * Catalogue read by the tab fragments: "1" is the PDF catalogue, anything else the text one.
     */
    public String type;

    /**
     * Order matters: index i is both the pager page built by getItem and the button that selects
     * it.
     */
    private static final int[] TABS = {R.id.main_tab_store, R.id.main_tab_original,
            R.id.main_tab_shelf, R.id.main_tab_mine};

    @Override
    protected int loadLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        super.init();
        type = getIntent().getStringExtra("type");
        // With no extra, the screen falls back to "1".
        if (type == null) type = "1";
        final ViewPager pager = findViewById(R.id.main_pager);
        // A limit of three keeps the other three pages alive, so switching tabs never recreates a
        // fragment.
        pager.setOffscreenPageLimit(TABS.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                switch (i) {
                    case 0:
                        return new EBookStoreFragment();
                    case 1:
                        return new EBookOriginalFragment();
                    case 2:
                        return new EBookKrackFragment();
                    // The default branch covers index 3, the last tab.
                    default:
                        return new EBookMineFragment();
                }
            }

            @Override
            public int getCount() {
                return TABS.length;
            }
        });
        final RadioGroup bar = findViewById(R.id.main_tabs);
        bar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every button is visited, so the previously checked button returns to the
                // unchecked colour.
                for (int i = 0; i < TABS.length; i++) {
                    ((RadioButton) group.findViewById(TABS[i])).setTextColor(TABS[i] == checkedId ? 0xFF00C29A : 0xFF666666);
                    // Moving the pager fires onPageSelected, which calls check with the id that is
                    // already checked. RadioGroup ignores that, so the two listeners do not loop.
                    if (TABS[i] == checkedId) pager.setCurrentItem(i, false);
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the bar in step when the user swipes between pages.
                bar.check(TABS[position]);
            }
        });
        // The initial check fires the listener, which sets the label colours and shows page 0.
        bar.check(TABS[0]);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * The bookshelf asks for storage through this activity (code 0), so its result is handed on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes and an empty result, which Android delivers when a
        // permission request is interrupted.
        if (requestCode != 0 || grantResults.length == 0) return;
        // Every EBookKrackFragment the fragment manager holds gets the result.
        for (Fragment f : getSupportFragmentManager().getFragments())
            if (f instanceof EBookKrackFragment)
                f.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
