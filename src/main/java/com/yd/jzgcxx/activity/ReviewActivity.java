/*
 * Collects a star score and a text for one book and posts them to "NovelIndex/v9". A submit tap
 * checks both inputs first. The reply arrives in onSuccess, which closes the screen on code "101"
 * and otherwise shows the server's message. The book id comes from the intent that newInstance
 * builds.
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
import com.yd.common.ui.MyRatingBar;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.model.BaseBean;
import com.yd.jzgcxx.param.BookAddCommentParam;

/**
 * Writes a review of a book: a score of 1 to 5 stars and a text.
 */
public class ReviewActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb)
    MyRatingBar rb;
    @BindView(R.id.et_content)
    EditText etContent;
    String bookId;

    @Override
    protected int loadLayout() {
        return R.layout.activity_review;
    }

    @Override
    protected void init() {
        super.init();
        tvTitle.setText("写书评");
        // Null when the activity is started without the extra; newInstance always sets it.
        bookId = getIntent().getStringExtra("bookId");
    }

    @Override
    public void onSuccess(String url, Object bean) {
        super.onSuccess(url, bean);
        switch (url) {
            case "NovelIndex/v9":
                BaseBean baseBean = (BaseBean) bean;
                // On "101" the screen closes; any other code shows the reply's message and keeps
                // the typed text so it can be sent again.
                if (baseBean.getCode().equals("101")) {
                    ToastInfo("评论成功");
                    finish();
                } else {
                    ToastInfo(baseBean.getMsg());
                }
                break;
        }
    }

    public static void newInstance(Activity activity, String bookId) {
        Intent intent = new Intent(activity, ReviewActivity.class);
        intent.putExtra("bookId", bookId);
        activity.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                String content = etContent.getText().toString().trim();
                // Zero selected stars means no score was given; this check runs before the text
                // check, so with both missing only the score prompt shows.
                if (rb.getSelectedNumber() == 0) {
                    ToastInfo("请给本书评分");
                    return;
                }
                if (content.isEmpty()) {
                    ToastInfo("请输入评论内容");
                    return;
                }
                // The score is sent as text, so four stars becomes "4"; the content has already
                // been trimmed.
                Post("NovelIndex/v9", new BookAddCommentParam(bookId, content, rb.getSelectedNumber() + ""), BaseBean.class);
                break;
        }
    }
}
