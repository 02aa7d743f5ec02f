/*
 * Lets the user drag the play-progress bar to seek. While the thumb is held, the fragment stops
 * following the device position and the status's position and duration locks are held. On release
 * the player seeks, or clears its pending queue when the thumb is at the end, and the locks and
 * auto-follow are restored.
 */
package com.galsaza.view.pagesmsccenter;

import android.widget.SeekBar;

import com.galsaza.app.WAApplication;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.TimeFormatter;
import com.galsaza.upnp.PlayQueueManager;

final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    final PlayControlFragment fragment;

    ProgressSeekListener(PlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the fragment from moving the thumb while the user is dragging it.
        fragment.autoFollowProgress = false;
        final PlayQueueManager source = WAApplication.instance.getActiveSource();
        if (source != null) {
            source.advanceRefreshStep();
            source.markStopped();

            final PlayStatus playStatus = PlayControlFragment.getPlayStatus();
            if (playStatus != null) {
                // Both locks are set only when a source and a play status exist; otherwise only
                // auto-follow is turned off.
                playStatus.durationLock.setLocked(true);
                playStatus.positionLock.setLocked(true);
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The progress value is used as seconds: it goes to seekToSeconds and is formatted as
        // hours, minutes and seconds.
        long time = fragment.timeSeekBar.getProgress();

        try {
            PlayQueueManager source = WAApplication.instance.getActiveSource();
            if (source != null) {
                // Releasing exactly at the end clears the pending queue instead of seeking. For
                // example, with max 240 a release at 240 clears, while 239 seeks to 239 s. With
                // max 0, a value of 0 still seeks to 0.
                if ((time == fragment.timeSeekBar.getMax()) && (time != 0)) {
                    source.clearPendingQueue();
                } else {
                    source.seekToSeconds((int) time);
                }

                source.advanceRefreshStep();
                source.markStopped();
            }

        } catch (Exception e) {
        } finally {
            // Always runs, even with no source or after an exception, so the text, the stored
            // position, the locks and auto-follow are all reset after every release.
            fragment.timeTickText.setText(TimeFormatter.formatHourMinuteSecond(time));
            final PlayStatus playStatus = PlayControlFragment.getPlayStatus();
            fragment.autoFollowProgress = true;
            if (playStatus != null) {
                playStatus.setPosition(time);
                // The position is stored first, then its timestamp is stamped, before the locks
                // are released.
                playStatus.positionLock.updateTimestamp();
                playStatus.positionLock.setLocked(false);
                playStatus.durationLock.setLocked(false);
            }
        }
    }
}
