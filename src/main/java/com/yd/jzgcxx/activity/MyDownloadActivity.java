/*
 * Lists the ".pdf" files found directly inside "壹秒阅读" in external storage. init builds the adapter
 * and its click handling. It then loads the list right away if write permission is already held.
 * Otherwise it requests write and read permission under code 0 and loads once the result grants
 * it. Tapping a row opens the file in PDFActivity, or toggles its selection in edit mode. The
 * right title button switches edit mode and the bottom bar. Select-all and delete both work on the
 * files list that the adapter displays.
 */
package com.yd.jzgcxx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseActivity;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.adapter.MyDownloadAdapter;
import com.yd.jzgcxx.model.MyFile;
import com.yd.jzgcxx.pdf.PDFActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * "我的下载": the PDFs in the download folder, newest first. Edit mode selects files and deletes
 * them from disk.
 */
public class MyDownloadActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;

    private MyDownloadAdapter adapter;
    /**
     * Shared with the adapter and changed only in place, so each notifyDataSetChanged redraws the
     * current contents.
     */
    List<MyFile> files = new ArrayList<>();

    @Override
    protected int loadLayout() {
        return R.layout.activity_my_download;
    }

    @Override
    protected void init() {
        super.init();
        tvTitle.setText("我的下载");
        tvRight.setText("编辑");
        adapter = new MyDownloadAdapter(this, files, R.layout.item_my_download);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The position indexes files directly, because this list is what the adapter
                // shows.
                MyFile myFile = files.get(position);
                if (adapter.isEdit()) {
                    // The selection lives on the MyFile itself. The redraw shows the new selection
                    // state.
                    myFile.setSel(!myFile.isSel());
                    adapter.notifyDataSetChanged();
                    return;
                }
                Intent intent = new Intent(MyDownloadActivity.this, PDFActivity.class);
                // Opened as a file Uri, with an empty "bookId", the display name without ".pdf",
                // and "isSelf" set to true.
                intent.setData(Uri.fromFile(new File(myFile.getPath())));
                intent.putExtra("bookId", "");
                intent.putExtra("bookName", myFile.getName());
                intent.putExtra("isSelf", true);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        // Below API 23, permissions are granted at install time, so the files load directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else {
            loadFiles();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 0) return;
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE, the first entry of
        // the request.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFiles();
        } else {
            ToastInfo("拒绝权限导致您无法读取PDF文件");
        }
    }

    void loadFiles() {
        files.clear();
        // listFiles returns null when the folder does not exist or cannot be read. In that case
        // the list stays empty.
        File[] list = new File(Environment.getExternalStorageDirectory(), "壹秒阅读").listFiles();
        if (list != null) {
            for (File f : list) {
                String name = f.getName();
                // Only regular files whose names end in lower-case ".pdf" are kept. "book.pdf" is
                // shown as "book", and "book.PDF" is skipped.
                if (f.isFile() && name.endsWith(".pdf"))
                    files.add(new MyFile(name.substring(0, name.length() - 4), f.getAbsolutePath(), f.lastModified()));
            }
        }
        Collections.sort(files, new Comparator<MyFile>() {
            @Override
            public int compare(MyFile a, MyFile b) {
                // b is compared before a, so the order is descending. Times 200 and 100 sort with
                // 200 first.
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        adapter.notifyDataSetChanged();
    }

    public static void newInstance(Activity context) {
        context.startActivity(new Intent(context, MyDownloadActivity.class));
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Leaving edit mode clears every selection first, so none carries over to the next
                // edit session.
                boolean edit = !adapter.isEdit();
                if (!edit) adapter.setAll(false);
                adapter.setEdit(edit);
                tvRight.setText(edit ? "完成" : "编辑");
                llEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_all:
                boolean allSel = true;
                // allSel stays true only if every file is selected. With 3 files and 2 selected,
                // everything gets selected; with all 3 selected, everything is cleared. An empty
                // list counts as all selected.
                for (MyFile f : files) allSel &= f.isSel();
                adapter.setAll(!allSel);
                break;
            case R.id.tv_delete:
                int n = 0;
                // Removing through the iterator lets rows be dropped during the loop without a
                // ConcurrentModificationException.
                for (Iterator<MyFile> it = files.iterator(); it.hasNext(); ) {
                    MyFile f = it.next();
                    if (f.isSel()) {
                        new File(f.getPath()).delete();
                        it.remove();
                        n++;
                    }
                }
                // n counts the removed rows. Zero means nothing was selected, so the user is
                // prompted and no redraw is done. Edit mode stays on after a delete.
                if (n == 0) {
                    ToastInfo("请选择要删除的文件");
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
