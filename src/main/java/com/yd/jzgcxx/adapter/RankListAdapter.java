/*
 * Binds ranked books into list rows with a cover, name, intro and an "author:" line. The first
 * three positions get the medal images cxb1 to cxb3 on the rank badge, and every other row hides
 * the badge.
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

public class RankListAdapter extends CommonAdapter<BookRankBean.DataBean.ListBean> {
    public RankListAdapter(Context context, List<BookRankBean.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, BookRankBean.DataBean.ListBean model) {
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        ImageView iv_vip = holder.getView(R.id.iv_vip);
        PictureUtil.Glide("http://api.bookstore.example" + model.getCover(), iv_cover);
        holder.setText(R.id.tv_name, model.getName());
        holder.setText(R.id.tv_intro, model.getInfo());
        holder.setText(R.id.tv_author, "作者：" + model.getAuthor());
        // The rank follows the row's layout position, not a field of the entry; for example,
        // position 1 gets cxb2. Because rows are recycled, the final else branch must hide a badge
        // left over from a top-three row.
        if (holder.getLayoutPosition() == 0) {
            holder.setVisible(R.id.iv_no, true);
            holder.setImageResource(R.id.iv_no, R.mipmap.cxb1);
        } else if (holder.getLayoutPosition() == 1) {
            holder.setVisible(R.id.iv_no, true);
            holder.setImageResource(R.id.iv_no, R.mipmap.cxb2);
        } else if (holder.getLayoutPosition() == 2) {
            holder.setVisible(R.id.iv_no, true);
            holder.setImageResource(R.id.iv_no, R.mipmap.cxb3);
        } else {
            holder.setVisible(R.id.iv_no, false);
        }

    }
}
