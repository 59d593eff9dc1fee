/*
 * Binds book reviews into rows showing the reviewer's photo, a star rating, the nickname, the
 * review text, the book name and the creation time.
 */
package com.yd.jzgcxx.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.ui.MyRatingBar;
import com.yd.common.utils.PictureUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.model.ReviewListModel;

import java.util.List;

public class ReviewListAdapter extends CommonAdapter<ReviewListModel.DataBean.ListBean> {
    public ReviewListAdapter(Context context, List<ReviewListModel.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ReviewListModel.DataBean.ListBean model) {
        MyRatingBar ratingBar = holder.getView(R.id.rb);
        ImageView civ_header = holder.getView(R.id.civ_header);
        // The photo string is loaded as given, without the API host prefix that the cover paths
        // use.
        PictureUtil.Glide(model.getPhoto(), civ_header);
        // The score arrives as a string. Integer.parseInt throws NumberFormatException on an empty
        // or non-numeric value, which stops the binding of this row.
        ratingBar.setSelectedNumber(Integer.parseInt(model.getScore()));
        holder.setText(R.id.tv_content, model.getNickname());
        holder.setText(R.id.tv_name, model.getNickname());
        holder.setText(R.id.tv_content, model.getContent());
        holder.setText(R.id.tv_book_name, model.getName());
        holder.setText(R.id.tv_time, model.getCreate_time());
    }
}
