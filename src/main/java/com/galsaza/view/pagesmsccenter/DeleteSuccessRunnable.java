/*
 * Applies a successful delete to the screen on the handler thread. It shows a success message,
 * removes the row from songList, rebuilds the adapter and scrolls to the playing track.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class DeleteSuccessRunnable implements Runnable {
	final DeleteSongTimerTask deleteTask;

	DeleteSuccessRunnable(DeleteSongTimerTask deleteTask) {
		this.deleteTask = deleteTask;
	}

	@Override
	public final void run() {
		try {
			WAApplication.instance.showMessage(
					deleteTask.parentTask.callback.activity,
					deleteTask.parentTask.callback.activity
							.getString(R.string.txt_msg_delete_song_success));

			// The removal uses the 0-based row saved in DeleteSongCallback, so it is the same row
			// that was browsed as queue entry row plus one.
			deleteTask.parentTask.callback.activity.songList
					.remove(deleteTask.parentTask.callback.position);

			deleteTask.parentTask.callback.activity.adapter = new CurrPlayListAdapter(
					deleteTask.parentTask.callback.activity);
			deleteTask.parentTask.callback.activity.listView
					.setAdapter(deleteTask.parentTask.callback.activity.adapter);
			// If the playing URI is no longer in the list, indexOfSong returns 0 and the list
			// scrolls to the top.
			deleteTask.parentTask.callback.activity.listView
					.setSelection(deleteTask.parentTask.callback.activity
							.indexOfSong(WAApplication.instance.activeDevice.playStatus
									.getPlayUri()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This runs even when the block above threw, so the empty view always matches the list's
		// final size.
		if (deleteTask.parentTask.callback.activity.songList.size() <= 0) {
			deleteTask.parentTask.callback.activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			deleteTask.parentTask.callback.activity.emptyView.setVisibility(View.GONE);
		}

	}

}
