/*
 * Hosts the store pages in a ViewPager tied to a TabLayout and opens the search screen from a
 * search icon. The page adapter and the search intent both take type from the host MainActivity,
 * so the casts throw if another activity hosts this fragment.
 */
package com.yd.jzgcxx.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseLazyFragment;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.activity.MainActivity;
import com.yd.jzgcxx.activity.SearchHistoryActivity;
import com.yd.jzgcxx.adapter.EBookStorePageAdapter;

public class EBookStoreFragment extends BaseLazyFragment {
    @BindView(R.id.ft_ebookstore_store_vp)
    ViewPager mStoreVp;
    @BindView(R.id.ft_ebookstore_store_tab)
    TabLayout mStoreTab;
    EBookStorePageAdapter pageAdapter;
    /**
     * Holds one empty title; the adapter receives it together with the type.
     */
    String[] titles = new String[]{""};

    public String type;

    @Override
    protected void initView() {
        initTab();
    }

    private void initTab() {
        pageAdapter = new EBookStorePageAdapter(getChildFragmentManager(), titles,((MainActivity)getActivity()).type);
        mStoreVp.setAdapter(pageAdapter);
        // Keeps one page on each side of the current one alive.
        mStoreVp.setOffscreenPageLimit(1);
        mStoreTab.setupWithViewPager(mStoreVp);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_ebook_store;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.ft_ebookstore_iv_search_icon})
    public void onViewClicked() {
        // Passes the host's type to the search screen as the "type" extra.
        startActivity(new Intent(getActivity(), SearchHistoryActivity.class)
                .putExtra("type",((MainActivity)getActivity()).type));
    }
}
