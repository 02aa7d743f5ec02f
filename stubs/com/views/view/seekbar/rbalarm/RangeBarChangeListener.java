// Stand-in: replacement of the alarm range bar widget library, written from this project's calls.
package com.views.view.seekbar.rbalarm;

/** Told the tick index that the AlarmRangeBar's thumb was let go on. */
public interface RangeBarChangeListener {
    void onValueChanged(int index);
}
