/*
 * Receives the answer to a queue query, stores its track list on the owning fragment, and sets the
 * given bar item's count and visibility from it. The redraw is then posted as a
 * RefreshBarsRunnable, so view work happens on the handler's thread and not in the callback.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.MyMusicItem;
import com.galsaza.upnp.ErrorAwareListener;

import java.util.List;

/**
 * Told the speaker's USB disk queue: the USB bar shows its number of songs, and only while the
 * disk holds any.
 */
final class SessionHolder implements ErrorAwareListener {
	final MusicBarsFragment owner;
	final MyMusicItem usbBar;

	SessionHolder(MusicBarsFragment owner, MyMusicItem usbBar) {
		this.owner = owner;
		this.usbBar = usbBar;
	}

	@Override
	public final void onResult(org.teleal.cling.support.c.a.a.a.c queue) {
		// A null queue is treated like an empty one, so the count becomes 0 and the bar is hidden.
		List<AlbumInfo> tracks = queue == null ? null : queue.a;
		owner.usbTracks = tracks;
		usbBar.count = tracks == null ? 0 : tracks.size();
		usbBar.visible = usbBar.count > 0;
		MusicBarsFragment.handler.post(new RefreshBarsRunnable(owner));
	}

	@Override
	public final void onError(Throwable throwable) {
		// On error only visibility changes; count and usbTracks keep their last values.
		usbBar.visible = false;
		MusicBarsFragment.handler.post(new RefreshBarsRunnable(owner));
	}
}
