package com.yd.jzgcxx.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 阅读设置面板: behaves as MenuView; its panel (setting_container) sits at the bottom, so it slides
 * up from there.
 */
public class SettingView extends MenuView {

    public SettingView(Context context, AttributeSet attrs) {
        // No behaviour of its own; the bottom placement alone gives the upward slide.
        super(context, attrs);
    }
}
