/*
 * Adds a note to one chapter of a book. newInstance passes the book id, the chapter id and the
 * quoted text, and init shows the quote. Submit posts all three together with the typed note to
 * "NovelIndex/v18". A "101" reply closes the screen. Any other code shows the server message and
 * leaves the typed note in place.
 */
package com.yd.jzgcxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.model.BaseBean;
import com.yd.jzgcxx.param.AddNoteParam;

/**
 * Writes a note on the page the reader was showing; the page text is quoted above the note.
 */
public class MakeNotesActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_part)
    TextView tvPart;
    @BindView(R.id.et_content)
    EditText etContent;
    String bookId;
    String chapterId;
    /**
     * Shown above the editor and sent back unchanged as the quoted text of the note.
     */
    String part;

    @Override
    protected int loadLayout() {
        return R.layout.activity_make_notes;
    }

    @Override
    protected void init() {
        super.init();
        tvTitle.setText("添加笔记");
        bookId = getIntent().getStringExtra("bookId");
        chapterId = getIntent().getStringExtra("chapterId");
        part = getIntent().getStringExtra("content");
        tvPart.setText(part);
    }

    @Override
    public void onSuccess(String url, Object bean) {
        super.onSuccess(url, bean);
        switch (url) {
            case "NovelIndex/v18":
                BaseBean baseBean = (BaseBean) bean;
                // The screen closes only on "101". On failure it stays open so the user can retry
                // without retyping.
                if (baseBean.getCode().equals("101")) {
                    ToastInfo("添加成功");
                    finish();
                } else {
                    ToastInfo(baseBean.getMsg());
                }
                break;
        }
    }

    public static void newInstance(Activity activity, String bookId, String chapterId, String content) {
        Intent intent = new Intent(activity, MakeNotesActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // The note is trimmed, so input of only spaces becomes "" and is rejected below
                // without sending a request.
                String note = etContent.getText().toString().trim();
                if (note.isEmpty()) {
                    ToastInfo("请输入笔记内容");
                    return;
                }
                // The trimmed note is sent, not the raw text of the editor.
                Post("NovelIndex/v18", new AddNoteParam(bookId, chapterId, part, note), BaseBean.class);
                break;
        }
    }
}
