/*
 * Handles a loaded TuneIn audio entry. It tags the returned album info as TuneIn and wraps it in a
 * one-element list. It then replaces the playback queue with that list, using a metadata object
 * built from TuneIn labels, the clicked item's url and a true flag. Finally it has the browse
 * fragment show and dismiss its loading indicator and start its finish timer.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.util.Log;

import com.galsaza.model.AlbumInfo;
import com.galsaza.store.tunein.SearchCallback;
import com.galsaza.store.tunein.content.SearchResultItem;
import com.galsaza.upnp.DlnaQueueHelper;

import java.util.ArrayList;
import java.util.List;

final class ContentLoadCallback implements SearchCallback {
	final TuneInBrowseFragment owner;
	final SearchResultItem     item;

	ContentLoadCallback(TuneInBrowseFragment tuneinbrowsefragment,
			SearchResultItem c) {
		owner = tuneinbrowsefragment;
		item = c;

	}

	@Override
	public final void onContentLoaded(String s, AlbumInfo albuminfo) {
		Log.e("mobeta", (new StringBuilder("content==>")).append(s).toString());
		List<AlbumInfo> arraylist;
		org.teleal.cling.support.c.a.a.d.a_2 mediametadata;
		arraylist = new ArrayList<AlbumInfo>();
		albuminfo.sourceType = "TuneIn";
		// An artist that is blank after trimming, for example "  ", becomes TuneIn for both artist
		// and creator.
		if (!(albuminfo.artist.trim().length() != 0)) {
			albuminfo.artist = "TuneIn";
			albuminfo.creator = "TuneIn";
		}
		arraylist.add(albuminfo);
		mediametadata = new org.teleal.cling.support.c.a.a.d.a_2();
		mediametadata.b = "TuneIn";
		mediametadata.c = "TuneIn";
		// The queue metadata takes its URL from the tapped list item, not from the loaded album
		// info.
		mediametadata.d = item.url;
		mediametadata.j = true;
		DlnaQueueHelper.replaceQueue(mediametadata, arraylist, 0);
		owner.showLoadingThenDismiss();
		owner.scheduleFinishTimer();

	}

}
