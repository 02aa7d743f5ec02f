/*
 * Broadcasts player UI events to java.util.Observable observers through one shared instance kept
 * in PlayerEventNotifierHolder. Each notify method wraps a fixed PlayerEventType and its argument,
 * or null, in a new PlayerEvent. It then marks the observable changed and delivers the event on
 * the calling thread before returning.
 */
package com.galsaza.display;

import java.util.Map;
import java.util.Observable;

public final class PlayerEventNotifier extends Observable {
	private PlayerEventNotifier() {
	}

	// Lets the holder class create the single instance
	PlayerEventNotifier(byte marker) {
		this();
	}

	/**
	 * The instance is built when PlayerEventNotifierHolder is first loaded, which happens on the
	 * first call here.
	 */
	public static PlayerEventNotifier getInstance() {
		return PlayerEventNotifierHolder.instance;
	}

	/**
	 * setChanged must come first, because Observable.notifyObservers does nothing unless the
	 * changed flag is set, and it clears the flag after delivery.
	 */
	public final void notifyAlarmContext(Object param) {
		PlayerEventType type = PlayerEventType.TYPE_ALARM_CONTEXT_CHANGED;
		setChanged();
		notifyObservers(new PlayerEvent(type, param));
	}

	public final void notifyAlarmMain() {
		PlayerEventType type = PlayerEventType.TYPE_ALARM_MAIN_CHANGED;
		setChanged();
		notifyObservers(new PlayerEvent(type, null));
	}

	public final void notifyCover(Object param) {
		PlayerEventType type = PlayerEventType.TYPE_UPDATE_COVER;
		setChanged();
		notifyObservers(new PlayerEvent(type, param));
	}

	public final void notifyCoverBlur(Object param) {
		PlayerEventType type = PlayerEventType.TYPE_UPDATE_COVER_COMMON_BLURBG;
		setChanged();
		notifyObservers(new PlayerEvent(type, param));
	}

	public final void notifySearchResults(Map<String, String> param) {
		PlayerEventType type = PlayerEventType.TYPE_SEARCH_DOSSTINGBA_MUSICS;
		setChanged();
		notifyObservers(new PlayerEvent(type, param));
	}

	public final void notifySlideToDeviceList() {
		PlayerEventType type = PlayerEventType.TYPE_SLIDE_TO_DEVICELIST;
		setChanged();
		notifyObservers(new PlayerEvent(type, null));
	}
}
