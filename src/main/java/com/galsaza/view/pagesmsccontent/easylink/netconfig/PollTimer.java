/*
 * Timer that carries the owning fragment and the attempt counter and limit that PollTask checks on
 * each run.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

final class PollTimer extends Timer {

	final ConnectNetworkFragment owner;
	int maxAttempts = 5;
	/**
	 * Atomic because PollTask increments it on the timer's own thread.
	 */
	AtomicInteger attempts = new AtomicInteger(0);
	private boolean stopped = false;
	
	public PollTimer(ConnectNetworkFragment owner) {
		super();
		this.owner = owner;
		this.maxAttempts = 5;
	}
	
	public final void markStopped() {
		stopped = true;
	}
}
