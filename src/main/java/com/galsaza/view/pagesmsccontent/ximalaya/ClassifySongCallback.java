/*
 * Receives one page of a category's albums for the album tab. On success and on failure it clears
 * loading, completes the refresh and closes the progress dialog before appendItems runs. Success
 * passes the page and failure passes null, so appendItems tells the two apart.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.app.WAApplication;
import com.galsaza.store.ximalaya.AlbumCallback;
import com.galsaza.store.ximalaya.XimalayaItem;

import java.util.List;

/**
 * Receives a page of the category's albums and appends it to tab 1; a failed page adds nothing
 * and stops the paging.
 */
final class ClassifySongCallback implements AlbumCallback {

	private final XimalayaClassifyFragment fragment;

	ClassifySongCallback(XimalayaClassifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(List<XimalayaItem> list) {
		finish();
		fragment.appendItems(list);
	}

	@Override
	public void onFailure(Throwable error) {
		finish();
		fragment.appendItems(null);
	}

	private void finish() {
		fragment.loading = false;
		fragment.completeRefresh();
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
	}
}
