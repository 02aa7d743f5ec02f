/*
 * Event carrying one message string, sent by PlaybackNotifier, which marks play-all and pause-all
 * with the two static strings.
 */
package com.galsaza.playback;

public final class PlaybackEvent {
	public static String	playAllMessage	= "switchedto playing all ";
	public static String	pauseAllMessage	= "switched to pause all";

	private String			message			= null;

	public PlaybackEvent() {

	}

	public PlaybackEvent(String message) {
		this.message = message;
	}

	/**
	 * Compares by content with equals, so any message with the same text counts. The no-argument
	 * constructor leaves message null, which returns false.
	 */
	public final boolean isPlayAll() {
		return (message != null && message.equals(playAllMessage));
	}
}
