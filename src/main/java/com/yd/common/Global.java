package com.yd.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * 全局常量与通用方法
 */
public final class Global {

    /**
     * Host of the NoHttp stack (APIManager), without a trailing slash. The same host as
     * CallServer.BASE_URL.
     */
    public static final String HeaderHOST = "http://api.study.example";

    private Global() {
    }

    /**
     * The server message of a reply, or "" when there is none; never null.
     */
    public static String getErrorMsg(JSONObject resultBean) {
        return resultBean == null ? "" : resultBean.optString("msg", "");
    }

    /**
     * 动画展开container: its height grows from 0 to its wrap_content height in 300 ms.
     */
    public static void amotView(final View container) {
        // Measures against the parent's width so wrapping content reports its real height; with no
        // parent, or one not laid out yet, the width is left unconstrained.
        View parent = container.getParent() instanceof View ? (View) container.getParent() : null;
        int width = parent == null ? 0 : parent.getWidth();
        container.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final ViewGroup.LayoutParams params = container.getLayoutParams();
        // Collapses to 0 before the view becomes visible, so it never shows a frame at full
        // height.
        params.height = 0;
        container.setLayoutParams(params);
        container.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, container.getMeasuredHeight()).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                container.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Back to wrap_content, so later content changes resize the view instead of it
                // staying at the last animated pixel height.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                container.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
