/*
 * Shows a web page in a WebView under a title, both taken from the "title" and "url" intent extras
 * that newInstance puts. init sets the title and url, then showData turns on JavaScript, turns off
 * file access, loads the url and installs a chrome client that only passes progress to its base
 * class.
 */
package com.yd.jzgcxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.jzgcxx.R;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Read in init before showData uses it; null if the extra was not put.
     */
    String url;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int loadLayout() {
        return R.layout.activity_book_web;
    }

    @Override
    protected void init() {
        super.init();
        tvTitle.setText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        showData();
    }

    /**
     * 显示H5
     */
    private void showData() {
        //设置支持JavaScript
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Keeps the WebView from reading file URLs.
        webSettings.setAllowFileAccess(false);
        //设置要显示的网页地址
        webview.loadUrl(url);
        Log.e("TAG", "showData: " + url);
        //设置webchromeClient
        webview.setWebChromeClient(new webChromeClient());
    }

    public static void newInstance(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        // These keys must match the ones read in init.
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 监听页面加载的进度
     */
    private class webChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // No progress is shown; the call only keeps the base behaviour.
            super.onProgressChanged(view, newProgress);
        }
    }
}
