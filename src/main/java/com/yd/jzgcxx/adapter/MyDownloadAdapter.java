/*
 * Lists downloaded files, showing each file's name, formatted time and size followed by an MB
 * label. setEdit toggles an edit mode that shows a checkbox per row, whose image follows each
 * file's sel flag. setAll sets that flag on every file. Both setters redraw all rows after
 * changing state.
 */
package com.yd.jzgcxx.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.model.MyFile;
import com.yd.jzgcxx.utils.FileSizeUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyDownloadAdapter extends CommonAdapter<MyFile> {
    public MyDownloadAdapter(Context context, List<MyFile> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, MyFile myFile) {
        holder.setText(R.id.tv_title, myFile.getName());
        // SimpleDateFormat.format treats the long as milliseconds since the epoch, so the time
        // shows as yyyy-MM-dd HH:mm:ss.
        holder.setText(R.id.tv_time, getTime(myFile.getTime()) + "   " + FileSizeUtil.getFileOrFilesSize(myFile.getPath(), 3) + "MB");
        ImageView iv_check = holder.getView(R.id.iv_check_goods);
        if (isEdit) {
            iv_check.setVisibility(View.VISIBLE);
        } else {
            iv_check.setVisibility(View.GONE);
        }
        // The check image is set even outside edit mode, so it is already correct when edit mode
        // shows it.
        if (myFile.isSel()) {
            iv_check.setImageResource(R.mipmap.choice_selection);
        } else {
            iv_check.setImageResource(R.mipmap.choice_default);
        }
    }

    /**
     * A new formatter is made on each call and uses the default locale and time zone.
     */
    String getTime(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * This changes the flag on the list's own model objects, so the selection persists across
     * rebinding until it is changed again.
     */
    public void setAll(boolean isSelect) {
        for (MyFile myFile : getDatas()) {
            myFile.setSel(isSelect);
        }
        notifyDataSetChanged();
    }
}
