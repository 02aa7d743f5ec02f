/*
 * Finishes a mode-3 tap. Once the program has loaded, it opens an AlbumDetailFragment2 for the
 * tapped item with the loaded program as its current item, in R.id.vfrag of the listener's
 * fragment's activity.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.AiDu.R;
import com.galsaza.media.MediaBase;
import com.galsaza.media.detail.MediaDetailBase;
import com.galsaza.service.qingting.ItemLoadCallback;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

class LoadCallback implements ItemLoadCallback {
	LoadCallback(ItemClickListener parent, MediaDetailBase itemValue) {
		this.parent = parent;
		item = itemValue;
	}

	@Override
	public void onItemLoaded(MediaBase program2) {
		AlbumDetailFragment2 fragment = new AlbumDetailFragment2();
		fragment.setAlbumInfo(item);
		fragment.setCurrentItem(program2);
		FragmentNavigator.showFragment(parent.owner.getActivity(), R.id.vfrag, fragment, true);
	}

	final ItemClickListener parent;
	final MediaDetailBase item;
}
