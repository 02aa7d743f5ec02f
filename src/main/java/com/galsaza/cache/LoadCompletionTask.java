/*
 * Runnable queued by loadBitmap that hands its request's timestamp to completeLoad at background
 * priority.
 */
package com.galsaza.cache;

import android.os.Process;

final class LoadCompletionTask implements Runnable {
	final ArtworkCache owner;

	private long timestamp;

	private SongHolder song;

	BitmapCallback callback;

	public LoadCompletionTask(ArtworkCache cache, long storeKey, SongHolder songHolder,
			BitmapCallback bitmapCallback) {
		this.owner = cache;
		this.timestamp = 0L;
		this.timestamp = storeKey;
		this.song = songHolder;
		this.callback = bitmapCallback;
	}

	@Override
	public final void run() {
		Process.setThreadPriority(10);
		this.owner.completeLoad(this.timestamp, this.song, this.callback);
	}
}
