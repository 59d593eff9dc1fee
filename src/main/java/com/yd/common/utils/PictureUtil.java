package com.yd.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yd.jzgcxx.R;

/**
 * Glide loads with the app's default pictures for loading, failure and an empty url.
 */
public class PictureUtil {

    public static void Glide(Object url, ImageView iv) {
        // fallback covers a null url, error covers a failed load.
        load(url, iv, new RequestOptions().placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).fallback(R.drawable.default_image));
    }

    /**
     * Round picture, e.g. an avatar; the logo stands in when there is none.
     */
    public static void GlideCircle(Object url, ImageView iv) {
        load(url, iv, RequestOptions.circleCropTransform().placeholder(R.mipmap.logo)
                .error(R.mipmap.logo).fallback(R.mipmap.logo));
    }

    private static void load(Object url, ImageView iv, RequestOptions options) {
        Context context = iv.getContext();
        // Walks the ContextWrapper chain, e.g. a themed wrapper, to reach the hosting Activity.
        while (!(context instanceof Activity) && context instanceof ContextWrapper)
            context = ((ContextWrapper) context).getBaseContext();
        // Glide rejects a destroyed Activity, e.g. for a reply that arrives after the screen closed.
        if (context instanceof Activity && ((Activity) context).isDestroyed())
            return;
        // Glide.with(iv) ties the load to the lifecycle of the view's fragment or activity.
        Glide.with(iv).load(url).apply(options).into(iv);
    }
}
