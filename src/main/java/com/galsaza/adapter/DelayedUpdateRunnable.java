/*
 * Brings the music pages up to date at background thread priority. If the bottom player panel is
 * collapsed, it waits 220 ms, broadcasts "expand slide" and waits 220 ms again. It then blocks
 * until the panel is no longer busy and broadcasts the alias, play status, album info and album
 * cover update actions. A UI event bus refresh follows 180 ms later, and SourceManager updates its
 * placeholder when it reports a changed uuid.
 */
package com.galsaza.adapter;

import android.content.Intent;
import android.os.Process;

import com.galsaza.source.SourceManager;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;

final class DelayedUpdateRunnable implements Runnable {
	final SortViewAdapter outer;

	final MusicContentPagersActivity activity;

	DelayedUpdateRunnable(SortViewAdapter adapter,
			final MusicContentPagersActivity arg0) {
		outer = adapter;
		activity = arg0;
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		if (BottomPlayerFragment.isPanelCollapsed) {
			try {
				Thread.sleep(220);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			activity.sendBroadcast(new Intent("expand slide"));
			try {
				Thread.sleep(220);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}

		// Polls every 100 ms with no time limit, so the update broadcasts wait for as long as
		// panelBusy stays true.
		while (BottomPlayerFragment.panelBusy) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		activity.sendBroadcast(new Intent("alias   update"));
		activity.sendBroadcast(new Intent("play status update"));
		activity.sendBroadcast(new Intent("album info update "));
		activity.sendBroadcast(new Intent("album cover update "));
		SortViewAdapter.handler.postDelayed(
				new DelayedRefreshRunnable(this), 180L);

		if (SourceManager.getInstance().isUuidChanged()) {
			SourceManager.getInstance()
					.notifyPlaceholderUpdate();
		}
	}

}
