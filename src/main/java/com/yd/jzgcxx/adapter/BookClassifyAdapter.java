/*
 * Feeds a list of category beans to a RecyclerView through CommonAdapter, which inflates layoutId
 * for each row and calls convert to fill the row's single name label.
 */
package com.yd.jzgcxx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.model.BookClassBean;

import java.util.List;

/**
 * 图书分类 grid: one category name per tile.
 */
public class BookClassifyAdapter extends CommonAdapter<BookClassBean.DataBean.ListBean> {
    public BookClassifyAdapter(Context context, List<BookClassBean.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, BookClassBean.DataBean.ListBean model) {
        // The name is written on every bind, so a recycled row never keeps the previous category's
        // text.
        holder.setText(R.id.tv_name, model.getName());
    }
}
