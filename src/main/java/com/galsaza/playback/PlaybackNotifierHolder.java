/*
 * Holds the single PlaybackNotifier, built when getInstance first touches this class.
 */
package com.galsaza.playback;

final class PlaybackNotifierHolder {
	static PlaybackNotifier instance = new PlaybackNotifier((byte) 0);
}
