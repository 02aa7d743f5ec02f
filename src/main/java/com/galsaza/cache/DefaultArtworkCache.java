/*
 * Shared cache that sends each loaded cover to the player's event notifier through SinkCallback.
 */
package com.galsaza.cache;

public final class DefaultArtworkCache extends ArtworkCache {
	private final BitmapCallback sink = new SinkCallback(this);

	private DefaultArtworkCache() {

	}

	/**
	 * The marker is ignored; InstanceHolder uses this package-visible constructor because the
	 * no-argument one is private.
	 */
	DefaultArtworkCache(byte marker) {
		this();
	}

	public static DefaultArtworkCache getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * The result reaches PlayerEventNotifier on a pool thread.
	 */
	public final void loadDefault(SongHolder song) {
		loadBitmap(song, this.sink);
	}
}
