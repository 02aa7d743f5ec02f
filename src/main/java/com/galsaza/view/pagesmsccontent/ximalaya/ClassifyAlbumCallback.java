/*
 * Receives a classify page's sub-category list. Both outcomes first clear loading, finish the
 * refresh and close the progress dialog. The list is then redrawn only while the sub-category tab
 * is checked, so an album tab already on screen is left as it is.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.app.WAApplication;
import com.galsaza.store.ximalaya.AlbumCallback;
import com.galsaza.store.ximalaya.XimalayaItem;

import java.util.List;

/**
 * Receives the sub-categories: they follow the "all" entry on tab 0. A failure leaves "all" alone.
 */
final class ClassifyAlbumCallback implements AlbumCallback {

	private final XimalayaClassifyFragment fragment;

	ClassifyAlbumCallback(XimalayaClassifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(List<XimalayaItem> list) {
		finish();
		// The items are kept even while tab 1 is showing, so switching back to tab 0 shows them.
		fragment.items.addAll(list);
		if (fragment.songRadio.isChecked()) {
			fragment.showItems(0, fragment.items);
		}
	}

	@Override
	public void onFailure(Throwable error) {
		finish();
		if (fragment.songRadio.isChecked()) {
			fragment.showItems(0, fragment.items);
		}
	}

	/**
	 * Runs on success and on failure alike, always before any redraw.
	 */
	private void finish() {
		fragment.loading = false;
		fragment.completeRefresh();
		WAApplication.instance.showProgress(fragment.getActivity(), false, null);
	}
}
