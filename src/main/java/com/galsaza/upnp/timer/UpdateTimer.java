package com.galsaza.upnp.timer;

import java.io.Serializable;

/**
 * A hold-off window: start() opens it for the given time, reset() closes it at once. While it is
 * open, isRunning() is true and isElapsed() false; a timer never started counts as elapsed.
 */
public final class UpdateTimer implements Serializable {
    private final long duration;
    private long startedAt = -1L;

    public UpdateTimer(long duration) {
        this.duration = duration;
    }

    public final synchronized void start() {
        this.startedAt = System.currentTimeMillis();
    }

    public final synchronized void reset() {
        this.startedAt = -1L;
    }

    public final synchronized boolean isElapsed() {
        return this.startedAt < 0L || System.currentTimeMillis() - this.startedAt >= this.duration;
    }

    public final boolean isRunning() {
        return !isElapsed();
    }
}
