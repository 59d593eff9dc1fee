/*
 * Binds book catalogue entries into a RecyclerView list. The cover entry is collapsed to a
 * one-pixel row, and entries whose type is not "1" are indented with four spaces.
 * setCurrentChapterIndex stores a list position and redraws every row, so that convert colours the
 * row at that position as current and all others in the normal colour. The status label is hidden
 * on every row.
 */
package com.yd.jzgcxx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.model.BookCatalogueModel;

import java.util.List;

public class CatalogueAdapter1 extends CommonAdapter<BookCatalogueModel.DataBean.ListBean> {
    public CatalogueAdapter1(Context context, List<BookCatalogueModel.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setCurrentChapterIndex(int index) {
        this.currentChapterIndex = index;
        notifyDataSetChanged();
    }

    /**
     * This is compared against the holder's layout position, not a chapter id. It defaults to 0,
     * so the first row is highlighted until it is set.
     */
    int currentChapterIndex;

    @Override
    public void convert(ViewHolder holder, BookCatalogueModel.DataBean.ListBean model) {
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_name = holder.getView(R.id.catalogue_item_text);
        RelativeLayout layout = holder.getView(R.id.rl_catalogue);
        // A height of 1 pixel hides the cover row while it still keeps its position in the list.
        if (model.getTitle().equals("封面")) {
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.height = 1;
            layout.setLayoutParams(params);
        } else {
            // The height is reset as well as visibility, so a recycled cover row shows a chapter.
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layout.setLayoutParams(params);
            layout.setVisibility(View.VISIBLE);
        }
        if (model.getType().equals("1")) {
            tv_name.setText(model.getCatalog() + " " + model.getTitle());
        } else {
            tv_name.setText("    " + model.getCatalog() + " " + model.getTitle());
        }
        // For example, after setCurrentChapterIndex(3) the fourth row turns green and every other
        // row turns dark grey.
        if (currentChapterIndex == holder.getLayoutPosition()) {
            tv_name.setTextColor(Color.parseColor("#00C29A"));
        } else {
            tv_name.setTextColor(Color.parseColor("#393939"));
        }
        tv_status.setVisibility(View.GONE);

    }
}
