/*
 * Called from SleepTimerController's timer thread, not the UI thread.
 */
package com.galsaza.adapter.timer;

/** Told the remaining time of the sleep timer as text ("h:mm:ss"), once a second. */
public interface TimeTextCallback {
    void onTimeText(String text);
}
