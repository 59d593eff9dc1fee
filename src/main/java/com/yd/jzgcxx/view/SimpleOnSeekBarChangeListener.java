package com.yd.jzgcxx.view;

import android.widget.SeekBar;

/**
 * A SeekBar listener whose methods do nothing, so callers override only the ones they need.
 */
public class SimpleOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Empty rather than abstract, so an anonymous subclass overriding only this one still
     * compiles.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
