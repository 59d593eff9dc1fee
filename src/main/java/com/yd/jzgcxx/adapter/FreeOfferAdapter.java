/*
 * Binds ranked book entries into list rows with a cover, name, intro and four tag labels for
 * major, nominated party, number and year. Each tag label is filled from its field, then hidden
 * when that field is the empty string and shown otherwise. Because a recycled row may carry a
 * label's old visibility, every label is set either way.
 */
package com.yd.jzgcxx.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.PictureUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.model.BookRankBean;

import java.util.List;

public class FreeOfferAdapter extends CommonAdapter<BookRankBean.DataBean.ListBean> {
    public FreeOfferAdapter(Context context, List<BookRankBean.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, BookRankBean.DataBean.ListBean bookRankBean) {
        ImageView iv_vip = holder.getView(R.id.iv_vip);
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        // The cover path is relative, so it is appended to the API host before loading.
        PictureUtil.Glide("http://api.bookstore.example" + bookRankBean.getCover(), iv_cover);
        holder.setText(R.id.tv_name, bookRankBean.getName());
        holder.setText(R.id.tv_intro, bookRankBean.getInfo());
        holder.setText(R.id.tv_lv, bookRankBean.getMajor());
        holder.setText(R.id.tv_fen, bookRankBean.getNominated_party());
        holder.setText(R.id.tv_huang, bookRankBean.getNumber());
        holder.setText(R.id.tv_lan, bookRankBean.getYear());
        // Both branches are needed because the holder may come from a row where this label was
        // hidden. A null field throws a NullPointerException on equals.
        if (bookRankBean.getMajor().equals("")) {
            holder.setVisible(R.id.tv_lv, false);
        } else {
            holder.setVisible(R.id.tv_lv, true);
        }

        if (bookRankBean.getNominated_party().equals("")) {
            holder.setVisible(R.id.tv_fen, false);
        } else {
            holder.setVisible(R.id.tv_fen, true);
        }

        if (bookRankBean.getNumber().equals("")) {
            holder.setVisible(R.id.tv_huang, false);
        } else {
            holder.setVisible(R.id.tv_huang, true);
        }

        if (bookRankBean.getYear().equals("")) {
            holder.setVisible(R.id.tv_lan, false);
        } else {
            holder.setVisible(R.id.tv_lan, true);
        }
    }
}
