/*
 * Closes the wait dialog that playAll opens, and runs on the fragment's handler three seconds
 * after the album is queued.
 */
package com.galsaza.view.pagesmsccontent.albumdetail;

import com.galsaza.app.WAApplication;

final class DismissDialogTask implements Runnable {
	final AlbumDetailFragment fragment;
	
	DismissDialogTask(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		WAApplication.instance.showProgress(fragment.getActivity(), 
				false, null);
	}
}
