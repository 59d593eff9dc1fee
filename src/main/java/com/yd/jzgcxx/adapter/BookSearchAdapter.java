/*
 * Binds search result beans to rows showing cover, name, intro, optional tag labels and prices.
 * The three buttons on each row do not act here. They post an OfferEvent with an action code and
 * the row position, and a subscriber looks the item up by that position. Listeners are set again
 * on every bind, replacing whatever a recycled row carried before.
 */
package com.yd.jzgcxx.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.PictureUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.event.OfferEvent;
import com.yd.jzgcxx.model.BookSearchBean;

import java.util.List;

/**
 * Search results, drawn like SpecialOfferAdapter. 阅读 / 加入书架 / 购买 post OfferEvent 0 / 1 / 2
 * with the row position.
 */
public class BookSearchAdapter extends CommonAdapter<BookSearchBean.DataBean.ListBean> {
    public BookSearchAdapter(Context context, List<BookSearchBean.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, BookSearchBean.DataBean.ListBean item) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        TextView tvYj = holder.getView(R.id.tv_yj);
        // The bean holds a path relative to the server, so the host is prefixed; for example
        // "/c/1.jpg" becomes the full cover address.
        PictureUtil.Glide("http://api.study.example" + item.getCover(), ivCover);
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_intro, item.getInfo());
        // Each tag label is hidden when its value is null or empty, so a row lists only the tags
        // that have a value.
        setTag(holder, R.id.tv_lv, item.getMajor());
        setTag(holder, R.id.tv_fen, item.getNominated_party());
        setTag(holder, R.id.tv_huang, item.getNumber());
        setTag(holder, R.id.tv_lan, item.getYear());
        holder.setText(R.id.tv_price, "¥" + item.getF_price());
        // The original price is drawn struck through next to the discounted price.
        tvYj.setText("原价¥" + item.getPrice());
        tvYj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        postOnClick(holder, R.id.tv_read, 0);
        postOnClick(holder, R.id.tv_add_krack, 1);
        postOnClick(holder, R.id.tv_buy, 2);
    }

    /**
     * A tag label shows only when it has text.
     */
    private void setTag(ViewHolder holder, int viewId, String text) {
        // The text is set before the visibility check, so a hidden label is also cleared of the
        // previous row's value.
        holder.setText(viewId, text);
        holder.setVisible(viewId, !TextUtils.isEmpty(text));
    }

    private void postOnClick(final ViewHolder holder, int viewId, final int action) {
        holder.getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not at bind time, so a row that has
                // moved since binding reports where it is now.
                EventBusUtil.post(new OfferEvent(action, holder.getLayoutPosition()));
            }
        });
    }
}
