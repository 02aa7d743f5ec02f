package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.adapter.local.ListLoadedListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Passes each loaded page straight to the owner's showPage.
 */
final class PageLoadForwarder implements ListLoadedListener {
	final ArtistDetailsFragment2 owner;

	PageLoadForwarder(final ArtistDetailsFragment2 ownerFragment) {
		owner = ownerFragment;
	}

	@Override
	public final void onPageLoaded(int pageIndex,
			List<AlbumInfo> dataList) {
		owner.showPage(pageIndex, dataList);
	}
}
