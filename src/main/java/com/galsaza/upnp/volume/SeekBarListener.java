/*
 * Adapts Android's OnSeekBarChangeListener to VolumeCallback, passing the SeekBar's events on in
 * the order Android delivers them.
 */
package com.galsaza.upnp.volume;

import android.widget.SeekBar;

/**
 * Turns a volume SeekBar's events into VolumeCallback calls: onTouchDown when touched,
 * onDragStart while the user moves it, and on release onValueChanged with the final value, then
 * onDragEnd.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final VolumeCallback callback;

    public SeekBarListener(VolumeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        callback.onTouchDown();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls arrive with fromUser false and are ignored; onDragStart
        // fires on every user move, not once per drag.
        if (fromUser) {
            callback.onDragStart();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The value sent is the bar's position at release.
        callback.onValueChanged(seekBar.getProgress());
        callback.onDragEnd();
    }
}
