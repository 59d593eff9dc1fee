package com.yd.jzgcxx.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.model.BookHomeBean;

import java.util.List;

/**
 * 书架 grid. The item with id "-1" is the "add book" tile: a plus, no texts, never a check mark.
 * In edit mode every other book shows its check mark.
 */
public class BookKrackAdapter extends CommonAdapter<BookHomeBean.DataBean.ListBean.BookBean> {
    /**
     * Edit mode. It is changed only through setVisibleCheckBox, which also rebinds every row.
     */
    private boolean visibleCheckBox;

    public BookKrackAdapter(Context context, List<BookHomeBean.DataBean.ListBean.BookBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, BookHomeBean.DataBean.ListBean.BookBean book) {
        CardView cv_cover = holder.getView(R.id.cv_cover);
        ImageView iv = holder.getView(R.id.iv_book_cover);
        // Three covers per row, as on the store page.
        ViewGroup.LayoutParams params = cv_cover.getLayoutParams();
        // With a 1080 px wide screen at density 3: 46 dp is 138 px, so the width is (1080 - 138) /
        // 3 = 314 px and the height is (int) (314 * 1.36) = 427 px.
        params.width = (DeviceUtil.getScreenSize((Activity) mContext)[0] - DeviceUtil.dip2px(mContext, 46)) / 3;
        params.height = (int) ((params.width) * 1.36);
        cv_cover.setLayoutParams(params);
        boolean isAdd = "-1".equals(book.getId());
        if (isAdd) {
            // Rows are recycled. Clearing a pending Glide load keeps an earlier book's cover from
            // landing on the plus. Both branches reset the scale type, background and both texts
            // so nothing carries over from the previous row.
            Glide.with(mContext).clear(iv);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            iv.setBackgroundResource(R.color.bg_page);
            iv.setImageResource(android.R.drawable.ic_input_add);
            holder.setText(R.id.tv_book_name, "");
            holder.setText(R.id.tv_book_author, "");
        } else {
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundResource(0);
            // The cover is a path appended to the host. A null cover appends "null".
            ImageUtils.setImageUrlDefaultPlaceholder(mContext, iv, "http://api.reader.example" + book.getCover());
            holder.setText(R.id.tv_book_name, book.getName());
            holder.setText(R.id.tv_book_author, book.getAuthor());
        }
        // The add tile never shows a check mark, even in edit mode. Its image is still chosen from
        // isSel.
        holder.setVisible(R.id.iv_check_goods, visibleCheckBox && !isAdd);
        holder.setImageResource(R.id.iv_check_goods, book.isSel() ? R.mipmap.choice_selection : R.mipmap.choice_default);
    }

    /**
     * Shows or hides the check marks (edit mode). Leaving edit mode clears every selection.
     */
    public void setVisibleCheckBox(boolean visible) {
        visibleCheckBox = visible;
        if (!visible) {
            for (BookHomeBean.DataBean.ListBean.BookBean book : getDatas())
                book.setSel(false);
        }
        // Rebinds all rows so every check mark appears or disappears at once.
        notifyDataSetChanged();
    }

    /**
     * Comma-separated ids of the selected books, or "" when none is selected.
     */
    public String getDeleteId() {
        // For example, selected books with ids 3 and 7 give "3,7".
        StringBuilder ids = new StringBuilder();
        for (BookHomeBean.DataBean.ListBean.BookBean book : getDatas()) {
            if (book.isSel()) {
                if (ids.length() > 0)
                    ids.append(',');
                ids.append(book.getId());
            }
        }
        return ids.toString();
    }
}
