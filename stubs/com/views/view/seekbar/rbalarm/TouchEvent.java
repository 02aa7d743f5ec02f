// Stand-in: replacement of the alarm range bar widget library, written from this project's calls.
package com.views.view.seekbar.rbalarm;

/** Where a touch falls along the bar (for SeekBarRenderer). */
public class TouchEvent {
    private final float x;

    public TouchEvent(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
