package com.yd.jzgcxx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 阅读菜单: a full-screen overlay around the bars given in the layout. show() slides the bars in
 * (those in the upper half from the top, the others from the bottom), dismiss() slides them out
 * and hides the overlay. While shown it takes every touch, and a tap beside the bars dismisses it.
 */
public class MenuView extends FrameLayout {
    private static final int DURATION = 200;
    private boolean showing;

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden until show().
        setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Touches on a bar stay on the bar instead of reaching the overlay and closing it.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setClickable(true);
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing)
            return;
        showing = true;
        setVisibility(VISIBLE);
        // The bars have no position until they are laid out after becoming visible, so offsets are
        // read just before the first draw.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Each bar starts off-screen and slides to its laid-out place.
                    child.setTranslationY(hiddenOffset(child));
                    child.animate().translationY(0).setDuration(DURATION);
                }
                return true;
            }
        });
    }

    public void dismiss() {
        if (!showing)
            return;
        showing = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().translationY(hiddenOffset(child)).setDuration(DURATION);
        }
        // Hides only after the slide-out. If show() ran during the delay, showing is true again
        // and the overlay stays.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!showing)
                    setVisibility(GONE);
            }
        }, DURATION);
    }

    private float hiddenOffset(View child) {
        // A bar centred above the middle moves up by its bottom, the others down to the lower
        // edge. For example, with height 1920, a bar at 1800-1920 moves down 120.
        return child.getTop() + child.getBottom() < getHeight() ? -child.getBottom() : getHeight() - child.getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
            dismiss();
        // Consumes every touch the bars leave, so nothing underneath gets it while the menu is
        // shown.
        return true;
    }
}
