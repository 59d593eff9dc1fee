/*
 * Shows a book's comment beans in a RecyclerView list. For each bound row, convert loads the
 * commenter's photo, sets the star rating from the score text and fills the name, content and time
 * labels.
 */
package com.yd.jzgcxx.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.ui.MyRatingBar;
import com.yd.common.utils.PictureUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.model.BookCommentModel;

import java.util.List;

/**
 * A book's comments: avatar, name, score, text and time, as in ReviewListAdapter.
 */
public class BookCommentAdapter extends CommonAdapter<BookCommentModel.DataBean.ListBean> {
    public BookCommentAdapter(Context context, List<BookCommentModel.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, BookCommentModel.DataBean.ListBean model) {
        MyRatingBar ratingBar = holder.getView(R.id.rb);
        ImageView civ_header = holder.getView(R.id.civ_header);
        // Loads the photo cropped to a circle into the header image.
        PictureUtil.GlideCircle(model.getPhoto(), civ_header);
        // The score arrives as text and is parsed as a whole number, so "4" selects four stars;
        // null or non-numeric text makes parseInt throw during binding.
        ratingBar.setSelectedNumber(Integer.parseInt(model.getScore()));
        holder.setText(R.id.tv_name, model.getNickname());
        holder.setText(R.id.tv_content, model.getContent());
        holder.setText(R.id.tv_time, model.getCreate_time());
    }
}
