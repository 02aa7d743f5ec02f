/*
 * Item click handler that rebuilds the device queue from the adapter's current songs. Each item is
 * cast to MediaAlbum and converted with toTrackInfo, with its album, creator and artist set to the
 * album title. The list, a metadata object and the tapped position go to
 * DlnaQueueHelper.replaceQueue. The page then shows its timed wait.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.adapters2.ItemClickCallback;
import com.galsaza.adapters2.SongSearchAdapter;
import com.galsaza.media.MediaAlbum;
import com.galsaza.media.MediaBase;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.DlnaQueueHelper;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * A tapped program: the device queue becomes the loaded programs, starting at the tapped one.
 */
final class SongItemClickListener implements ItemClickCallback {

	private final AlbumDetailFragment fragment;

	SongItemClickListener(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position) {
		SongSearchAdapter adapter = fragment.getAdapter();
		// With no adapter or no songs yet, the tap is ignored.
		if (adapter == null || adapter.getSongs() == null) {
			return;
		}
		List<AlbumInfo> songs = new ArrayList<>();
		for (MediaBase item : adapter.getSongs()) {
			// Every loaded item has to be a MediaAlbum, or this cast throws.
			AlbumInfo info = MediaAlbum.toTrackInfo((MediaAlbum) item);
			// The same three fields that isCurrentPlaying compares with the album title.
			info.album = fragment.albumInfo.title;
			info.creator = fragment.albumInfo.title;
			info.artist = fragment.albumInfo.title;
			songs.add(info);
		}
		a_2 metadata = new a_2();
		metadata.b = fragment.albumInfo.title;
		metadata.c = "Qingtingfm";
		metadata.d = "";
		metadata.j = false;
		// position is passed as given and indexes the built list, which follows the adapter's
		// order: 3 starts the queue at the fourth program.
		DlnaQueueHelper.replaceQueue(metadata, songs, position);
		fragment.showLoadingThenDismiss();
	}
}
