/*
 * More-button handler for the playlist detail page: it loads the song list into the owner's
 * options, sets which options apply to this song, then shows them anchored on the list.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.SearchMoreCallback2;
import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * A row's more button opens the song options; removal takes the song out of this playlist.
 */
final class DetailMoreCallback implements SearchMoreCallback2 {
	final RecentlyPlayedDetailFragment owner;

	DetailMoreCallback(RecentlyPlayedDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onMoreSelected(int position, List<AlbumInfo> songs) {
		owner.showSongList(songs, position);
		// Option 0 is off only for the USB disk queue.
		owner.setOption0Enabled(!"USBDiskQueue".equals(owner.queueName));
		owner.updateFavoriteOption();
		owner.enableOption4();
		AlbumInfo song = songs.get(position);
		// A value that is blank after trimming counts as missing: an artist of "  " turns option 6
		// off.
		owner.setOption6Enabled(song.artist != null && song.artist.trim().length() > 0);
		owner.setOption7Enabled(song.album != null && song.album.trim().length() > 0);
		owner.showOptions(owner.listView);
	}
}
