/*
 * Binds book entries into a grid of cover cards showing the name, the author and a cover image
 * loaded from the API host plus the entry's relative cover path. Each card is sized to a third of
 * the screen width less 46dp, with a height of 1.36 times that width. A row click opens the book
 * details screen for the book's id only when the adapter is built with isHome set.
 */
package com.yd.jzgcxx.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.activity.BookDetailsActivity;
import com.yd.jzgcxx.model.BookHomeBean;

import java.util.List;

public class EBookStoreAdapter extends CommonAdapter<BookHomeBean.DataBean.ListBean.BookBean> {
    boolean isHome;

    public EBookStoreAdapter(Context context, List<BookHomeBean.DataBean.ListBean.BookBean> datas, int layoutId, boolean isHome) {
        super(context, datas, layoutId);
        this.isHome = isHome;
    }

    @Override
    public void convert(ViewHolder holder, BookHomeBean.DataBean.ListBean.BookBean bookModel) {
        CardView cv_cover = holder.getView(R.id.cv_cover);
        ImageView iv_vip = holder.getView(R.id.iv_vip);
        holder.setText(R.id.tv_book_name, bookModel.getName());
        holder.setText(R.id.tv_book_author, bookModel.getAuthor());
        ImageView iv = holder.getView(R.id.iv_book_cover);
        ImageUtils.setImageUrlDefaultPlaceholder(mContext, iv, "http://api.bookstore.example" + bookModel.getCover());
        ViewGroup.LayoutParams params = cv_cover.getLayoutParams();
        // The context must be an Activity, because it is cast to one to read the screen size. On a
        // 1080px-wide screen at density 3 this gives (1080 − 138) / 3 = 314px wide, and the next
        // line makes it 427px tall.
        params.width = (DeviceUtil.getScreenSize((Activity) mContext)[0] - DeviceUtil.dip2px(mContext, 46)) / 3;
        params.height = (int) ((params.width) * 1.36);
        cv_cover.setLayoutParams(params);
        // Outside home mode, this adapter sets no click listener on the row.
        if (isHome) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookDetailsActivity.newInstance((Activity) mContext, bookModel.getId());
                }
            });
        }
    }

}
