/*
 * Tracks one wall-clock stamp and a lock flag under the instance monitor, so threads can open,
 * close and test the window consistently.
 */
package com.galsaza.upnp.timer;

import java.io.Serializable;

/**
 * A hold-off window: updateTimestamp() opens it for the given time, reset() closes it at once, and
 * setLocked(true) holds it open until setLocked(false). While it is open, isRunning() is true and
 * isElapsed() false; a timer never started counts as elapsed.
 */
public final class UpdateTimer implements Serializable {
    private final long duration;
    /**
     * -1 marks never started or reset; any negative value counts as elapsed.
     */
    private long startedAt = -1L;
    private boolean locked = false;

    public UpdateTimer(long duration) {
        this.duration = duration;
    }

    public final synchronized void updateTimestamp() {
        this.startedAt = System.currentTimeMillis();
    }

    public final synchronized void reset() {
        this.startedAt = -1L;
    }

    public final synchronized void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final synchronized boolean isElapsed() {
        // For example, with duration 3000 and a stamp at t, isElapsed is false at t+2999 and true
        // at t+3000; the lock overrides both cases.
        return !this.locked && (this.startedAt < 0L || System.currentTimeMillis() - this.startedAt >= this.duration);
    }

    public final boolean isRunning() {
        return !isElapsed();
    }
}
