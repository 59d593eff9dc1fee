/*
 * Lists bought-book beans in a RecyclerView. For each row, convert loads the cover from the server
 * and fills the name, the intro and the author label.
 */
package com.yd.jzgcxx.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.PictureUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.model.BoughtBookModel;

import java.util.List;

/**
 * 已购图书 list: cover, name, intro and author, as in RankListAdapter.
 */
public class BoughtBookAdapter extends CommonAdapter<BoughtBookModel.DataBean.ListBean> {
    public BoughtBookAdapter(Context context, List<BoughtBookModel.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, BoughtBookModel.DataBean.ListBean model) {
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        // The cover path is relative, so the server host is put in front before Glide loads it.
        PictureUtil.Glide("http://api.bookstore.example" + model.getCover(), iv_cover);
        holder.setText(R.id.tv_name, model.getName());
        holder.setText(R.id.tv_intro, model.getInfo());
        // The author is shown after a fixed label; a null author is shown as the text "null".
        holder.setText(R.id.tv_author, "作者：" + model.getAuthor());
    }
}
