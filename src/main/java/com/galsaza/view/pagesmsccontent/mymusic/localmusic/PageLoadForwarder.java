/*
 * Forwards the page index and data list unchanged to owner.onItemsLoaded, so the load-more
 * handling stays in ArtistDetailsFragment2.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.adapter.MoreClickCallback;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class PageLoadForwarder implements MoreClickCallback {
	final ArtistDetailsFragment2 owner;

	PageLoadForwarder(final ArtistDetailsFragment2 ownerFragment) {
		owner = ownerFragment;
	}

	@Override
	public final void onMoreClick(int pageIndex,
			List<AlbumInfo> dataList) {
		owner.onItemsLoaded(pageIndex, dataList);
	}
}
