/*
 * Plays a TuneIn search item once its details have loaded. The metadata comes from the tapped
 * item, fixed to the TuneIn source, while the play URI and album art come from the loaded
 * AlbumInfo. Everything is packed into a PlaybackContext tied to the owner fragment's activity and
 * layout view, then handed to a new PlayController.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlaybackContext;
import com.galsaza.store.tunein.SearchCallback;
import com.galsaza.store.tunein.SearchService;
import com.galsaza.store.tunein.content.SearchResultItem;
import com.galsaza.view.pagesmsccontent.playback.PlayController;

final class ItemDetailCallback implements SearchCallback {
	final TuneInSearchFragment owner;
	final SearchResultItem     item;

	ItemDetailCallback(TuneInSearchFragment tuneinsearchfragment,
			SearchResultItem c) {
		owner = tuneinsearchfragment;
		item = c;

	}

	@Override
	public final void onContentLoaded(String s, AlbumInfo albuminfo) {
		// Builds metadata from the tapped search item, while the stream URI and cover come from
		// the loaded result.
		AlbumInfo info = SearchService.toAlbumInfo(item);
		// Creator, artist and album all end up as "TuneIn" through this chain of assignments.
		info.creator = "TuneIn";
		info.artist = info.creator;
		info.album = info.artist;
		info.playUri = albuminfo.playUri;
		info.sourceType = "TuneIn";
		// The incoming string argument is never read; its variable is reused for the string built
		// from info, which becomes the context's cover.
		s = org.teleal.cling.support.c.a.e.d.a(info, true);
		PlaybackContext playbackcontext = new PlaybackContext();
		playbackcontext.activity = owner.getActivity();
		playbackcontext.view = owner.layoutView;
		playbackcontext.timestamp = 0L;
		playbackcontext.description = "";
		// url carries the item's text, and the artist field below is derived from that same text.
		playbackcontext.url = item.text;
		playbackcontext.type = 0;
		playbackcontext.index = 0;
		// The tag holds the album art URI of the loaded result.
		playbackcontext.tag = albuminfo.albumArtUri;
		playbackcontext.items = null;
		playbackcontext.artist = org.teleal.cling.support.c.a.e.e.a(item.text);
		playbackcontext.album = "TuneIn";
		// label is derived from the loaded play URI rather than from the search item.
		playbackcontext.label = org.teleal.cling.support.c.a.e.e.a(albuminfo.playUri);
		playbackcontext.cover = s;
		playbackcontext.enabled = true;
		(new PlayController()).play(playbackcontext);
	}

}
