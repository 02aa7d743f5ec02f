/*
 * Runs on the activity's handler after a successful delete browse. It first checks whether the row
 * being deleted is the track now playing, by comparing creator, album and title. If it is, it
 * queues the following row so playback moves on. It then starts a 3 s timer whose
 * DeleteSongTimerTask finishes the deletion.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.DlnaQueueHelper;

import java.util.Timer;

final class DeleteSongRunnable implements Runnable {
	final DeleteSongCallback callback;

	DeleteSongRunnable(DeleteSongCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		boolean currPlayIsDeleted = false;
		// Every one of these fields must be non-null before the equals checks below, which
		// dereference them; a missing field means the row is treated as not playing.
		currPlayIsDeleted |= ((WAApplication.instance.activeDevice.playStatus.albumInfo != null)
				&& (WAApplication.instance.activeDevice.playStatus.albumInfo.creator != null)
				&& (WAApplication.instance.activeDevice.playStatus.albumInfo.album != null)
				&& (WAApplication.instance.activeDevice.playStatus.albumInfo.title != null)
				&& (callback.activity.songList != null)
				&& (callback.activity.songList.get(callback.position) != null)
				&& (callback.activity.songList.get(callback.position).creator != null)
				&& (callback.activity.songList.get(callback.position).album != null) && (callback.activity.songList
				.get(callback.position).title != null));
		// All three of creator, album and title must be equal. A row that matches only by title is
		// not treated as the playing track.
		currPlayIsDeleted = currPlayIsDeleted && WAApplication.instance.activeDevice.playStatus.albumInfo.creator
				.equals(callback.activity.songList.get(callback.position).creator);
		currPlayIsDeleted = currPlayIsDeleted && WAApplication.instance.activeDevice.playStatus.albumInfo.album
				.equals(callback.activity.songList.get(callback.position).album);
		currPlayIsDeleted = currPlayIsDeleted && WAApplication.instance.activeDevice.playStatus.albumInfo.title
				.equals(callback.activity.songList.get(callback.position).title);

		// songList still holds the deleted row at this point; DeleteSuccessRunnable removes it
		// later. So the indexes below refer to the list before removal.
		if (currPlayIsDeleted) {
			int size = callback.activity.songList.size();
			int nextIndex = -1;
			int insertIndex = 0;
			// For a 5-row list, deleting row 2 gives nextIndex 3 and insertIndex 2. Deleting row 4
			// wraps to nextIndex 0 and insertIndex 0. A 1-row list has no next track, so nothing
			// is queued.
			if (size > 0) {
				if (size == 1) {
					nextIndex = -1;
					insertIndex = 0;
				} else if (callback.position == size - 1) {
					nextIndex = 0;
					insertIndex = 0;
				} else {
					nextIndex = callback.position + 1;
					insertIndex = callback.position;
				}
			}
			if (nextIndex >= 0) {
				// 插入正在播放的下一首
				try {
					DlnaQueueHelper.addToQueue(
							callback.activity.songList.get(nextIndex).sourceType, insertIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// The timer is started whether or not the playing track was deleted. DeleteSongTimerTask
		// then finishes the deletion after 3000 ms.
		Timer timer = new Timer();
		DeleteSongTimerTask task = new DeleteSongTimerTask(this);
		timer.schedule(task, 3000);

	}

}
