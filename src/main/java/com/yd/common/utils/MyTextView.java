/*
 * A TextView whose paint draws fake bold. The one- and two-argument constructors both chain to the
 * three-argument one, which sets the flag.
 */
package com.yd.common.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Section title text (e.g. 相关推荐), drawn bold.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        // Using the platform textViewStyle keeps the default TextView look when the view is
        // inflated without a style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFakeBoldText(true);
    }
}
