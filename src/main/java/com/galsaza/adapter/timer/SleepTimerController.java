/*
 * Starts a java.util.Timer in the constructor that fires at once and then every second on the
 * timer's own thread. Each tick formats the remaining seconds and decrements them, so the callback
 * runs off the UI thread.
 */
package com.galsaza.adapter.timer;

import java.util.Timer;
import java.util.TimerTask;

/** Counts a device's shutdown time down to 0, telling the callback the remaining time each second. */
public class SleepTimerController {

    private final TimeTextCallback callback;
    private Timer timer;
    private int remainingSeconds;

    public SleepTimerController(TimeTextCallback callback, int seconds) {
        this.callback = callback;
        this.remainingSeconds = seconds;
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, 0, 1000);
    }

    private synchronized void tick() {
        // The value is clamped to 0 only for formatting; for example, 3725 formats as 1:02:05.
        int s = Math.max(0, remainingSeconds);
        callback.onTimeText(String.format("%d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60));
        // The count reaches -1 only after 0:00:00 has been shown, so a start of 2 gives three
        // calls: 0:00:02, 0:00:01, 0:00:00.
        if (--remainingSeconds < 0) {
            reset();
        }
    }

    /** Stops the countdown. */
    public synchronized void reset() {
        // The null check lets reset run twice, from the last tick and from a caller, without
        // cancelling again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
