/*
 * Row more-action callback whose onMore forwards to the static AlbumDetailFragment.resetState; the
 * fragment is kept from construction, and the call passes no argument.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.adapters2.MoreCallback;

/**
 * The rows' more action; the album page has none (the adapter hides the button).
 */
final class SongMoreListener implements MoreCallback {

	private final AlbumDetailFragment fragment;

	SongMoreListener(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMore() {
		AlbumDetailFragment.resetState();
	}
}
