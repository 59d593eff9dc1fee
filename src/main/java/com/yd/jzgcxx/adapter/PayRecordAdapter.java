/*
 * Binds payment records into list rows showing the name and creation time. The amount is shown as
 * a minus sign, the money value and the pay type joined without spaces.
 */
package com.yd.jzgcxx.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.model.PayRecordModel;

import java.util.List;

public class PayRecordAdapter extends CommonAdapter<PayRecordModel.DataBean.ListBean> {
    public PayRecordAdapter(Context context, List<PayRecordModel.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, PayRecordModel.DataBean.ListBean billModel) {
        holder.setText(R.id.tv_gm, billModel.getName());
        holder.setText(R.id.tv_price, "-" + billModel.getMoney() + billModel.getPaytype());
        holder.setText(R.id.tv_time, billModel.getCreate_time());
    }
}
