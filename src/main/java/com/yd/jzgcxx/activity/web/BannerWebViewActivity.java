/*
 * Opens WebViewActivity under this subclass, passing the page title and address as the "title" and
 * "url" extras.
 */
package com.yd.jzgcxx.activity.web;

import android.app.Activity;
import android.content.Intent;

import com.yd.jzgcxx.activity.WebViewActivity;

/**
 * The privacy page: WebViewActivity (and its binding) under this name.
 */
public class BannerWebViewActivity extends WebViewActivity {

    /**
     * The new screen is started from the given activity; either extra may be null.
     */
    public static void newInstance(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, BannerWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
