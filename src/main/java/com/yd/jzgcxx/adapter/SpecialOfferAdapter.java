/*
 * Binds one book entry per RecyclerView row. For each row it loads the cover image, fills the text
 * fields from the item, shows a struck-through price beside the discounted one, hides optional
 * labels whose value is empty, and wires three buttons. The buttons take no action themselves:
 * each posts an OfferEvent on the event bus with an action code and the row's position, so the
 * subscriber must map that position back to its own copy of the list.
 */
package com.yd.jzgcxx.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.PictureUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.event.OfferEvent;
import com.yd.jzgcxx.model.BookRankBean;

import java.util.List;

public class SpecialOfferAdapter extends CommonAdapter<BookRankBean.DataBean.ListBean> {
    public SpecialOfferAdapter(Context context,List<BookRankBean.DataBean.ListBean> datas, int layoutId) {
        super(context,datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, BookRankBean.DataBean.ListBean item) {
        final ImageView ivCover = viewHolder.getView(R.id.iv_cover);
        final ImageView ivVip = viewHolder.getView(R.id.iv_vip);
        final TextView tvYj = viewHolder.getView(R.id.tv_yj);
        // The cover field holds a path on the API host, so it is appended to the host to form the
        // full image URL passed to Glide.
        PictureUtil.Glide("http://api.study.example"+item.getCover(),ivCover);
        viewHolder.setText(R.id.tv_name,item.getName());
        viewHolder.setText(R.id.tv_intro,item.getInfo());
        viewHolder.setText(R.id.tv_lv,item.getMajor());
        viewHolder.setText(R.id.tv_fen,item.getNominated_party());
        viewHolder.setText(R.id.tv_huang,item.getNumber());
        viewHolder.setText(R.id.tv_lan,item.getYear());
        viewHolder.setText(R.id.tv_price,"¥"+item.getF_price());
        // tv_yj shows getPrice behind a label prefix with a line drawn through it, next to the
        // getF_price value in tv_price.
        tvYj.setText("原价¥"+item.getPrice());
        tvYj.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
        // Both branches set visibility because row views are recycled: without the else, a label
        // hidden for one item would stay hidden when the holder is rebound to an item that does
        // have a value.
        if (item.getMajor().equals("")){
            viewHolder.setVisible(R.id.tv_lv,false);
        }else {
            viewHolder.setVisible(R.id.tv_lv,true);
        }
        if (item.getNominated_party().equals("")){
            viewHolder.setVisible(R.id.tv_fen,false);
        }else {
            viewHolder.setVisible(R.id.tv_fen,true);
        }
        if (item.getNumber().equals("")){
            viewHolder.setVisible(R.id.tv_huang,false);
        }else {
            viewHolder.setVisible(R.id.tv_huang,true);
        }
        if (item.getYear().equals("")){
            viewHolder.setVisible(R.id.tv_lan,false);
        }else {
            viewHolder.setVisible(R.id.tv_lan,true);
        }
        // New listeners are attached on every bind and replace the previous ones. The position is
        // read with getLayoutPosition at click time, not captured at bind time, so it follows the
        // row's current place. The action codes are 0 for tv_read, 1 for tv_add_krack and 2 for
        // tv_buy.
        viewHolder.getView(R.id.tv_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtil.post(new OfferEvent(0,viewHolder.getLayoutPosition()));
            }
        });
        viewHolder.getView(R.id.tv_add_krack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtil.post(new OfferEvent(1,viewHolder.getLayoutPosition()));
            }
        });
        viewHolder.getView(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtil.post(new OfferEvent(2,viewHolder.getLayoutPosition()));
            }
        });
    }
}
