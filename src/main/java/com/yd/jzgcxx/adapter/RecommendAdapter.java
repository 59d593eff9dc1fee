/*
 * Binds recommended books into cover cards with a name, an author and a cover loaded from the API
 * host. The VIP mark is shown only when is_level is "1". Each card is a quarter of the screen
 * width less 60dp, with a height of 1.35 times that width.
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
import com.yd.common.utils.PictureUtil;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.model.RecommendModel;

import java.util.List;

public class RecommendAdapter extends CommonAdapter<RecommendModel.DataBean.ListBean> {
    public RecommendAdapter(Context context, List<RecommendModel.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, RecommendModel.DataBean.ListBean recommendModel) {
        CardView cv_cover = holder.getView(R.id.cv_cover);
        ImageView iv_vip = holder.getView(R.id.iv_vip);
        holder.setText(R.id.tv_book_name, recommendModel.getName());
        holder.setText(R.id.tv_book_author, recommendModel.getAuthor());
        ImageView iv = holder.getView(R.id.iv_book_cover);
        PictureUtil.Glide("http://api.bookstore.example" + recommendModel.getCover(), iv);
        // Both visibilities are set because a recycled row may still carry the mark from a VIP
        // book.
        if (recommendModel.getIs_level().equals("1")) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams params = cv_cover.getLayoutParams();
        // The context must be an Activity for the cast. On a 1080px-wide screen at density 3 this
        // gives (1080 − 180) / 4 = 225px wide and 303px tall.
        params.width = (DeviceUtil.getScreenSize((Activity) mContext)[0] - DeviceUtil.dip2px(mContext, 60)) / 4;
        params.height = (int) ((params.width) * 1.35);
        cv_cover.setLayoutParams(params);
    }

}
