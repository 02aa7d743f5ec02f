/*
 * Implementations must expect onDragStart many times per drag, since it fires on each user move.
 */
package com.galsaza.upnp.volume;

/**
 * What a volume slider reports, through SeekBarListener: a touch, a drag, the chosen value when the
 * finger lifts, then the end of the drag.
 */
public interface VolumeCallback {
    void onTouchDown();

    void onDragStart();

    void onValueChanged(int value);

    void onDragEnd();
}
