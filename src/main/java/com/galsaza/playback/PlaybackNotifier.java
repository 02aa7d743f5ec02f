/*
 * Shared observable that tells observers to play or pause everything. Each call wraps one of
 * PlaybackEvent's static messages in a new event, and observers tell the two apart with isPlayAll.
 */
package com.galsaza.playback;

import java.util.Observable;

public final class PlaybackNotifier extends Observable {

	private PlaybackNotifier() {

	}

	// Lets PlaybackNotifierHolder create the shared instance
	PlaybackNotifier(byte unused) {
		this();
	}

	public static PlaybackNotifier getInstance() {
		return PlaybackNotifierHolder.instance;
	}
	
	/**
	 * setChanged is needed first; otherwise Observable.notifyObservers skips every observer.
	 * pauseAll follows the same order.
	 */
	public final void playAll() {
		this.setChanged();
		this.notifyObservers(new PlaybackEvent(PlaybackEvent.playAllMessage));
	}

	public final void pauseAll() {
		this.setChanged();
		this.notifyObservers(new PlaybackEvent(PlaybackEvent.pauseAllMessage));
	}
}
