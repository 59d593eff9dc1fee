/*
 * A horizontal row of five ImageView stars built in the constructor. setSelectedNumber clamps the
 * count and repaints every star, and onTouchEvent turns the x position of a lifted finger into a
 * count when the bar is clickable.
 */
package com.yd.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 评分星条: five stars, the first n lit. When clickable, a tap lights the stars up to the one
 * touched.
 */
public class MyRatingBar extends LinearLayout {
    private static final int COUNT = 5;
    /**
     * Number of lit stars, kept within 0..5 by setSelectedNumber.
     */
    private int selectedNumber;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setAdjustViewBounds(true);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each star fills the bar's height, and adjustViewBounds sizes its width from the
            // drawable's aspect ratio.
            addView(star, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setSelectedNumber(0);
    }

    public void setSelectedNumber(int number) {
        // Out-of-range input is clamped: -3 gives 0 stars, 9 gives 5.
        selectedNumber = Math.max(0, Math.min(COUNT, number));
        for (int i = 0; i < COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < selectedNumber
                    ? android.R.drawable.star_on : android.R.drawable.star_off);
        }
    }

    public int getSelectedNumber() {
        return selectedNumber;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x is scaled to fifths of the width. On a 500 px bar, a release at x=230 gives 230*5/500
        // = 2, plus 1 = 3 stars, and a release past the right edge is clamped to 5. The zero-width
        // check avoids a division by zero.
        if (isClickable() && event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0)
            setSelectedNumber((int) (event.getX() * COUNT / getWidth()) + 1);
        return super.onTouchEvent(event);
    }
}
