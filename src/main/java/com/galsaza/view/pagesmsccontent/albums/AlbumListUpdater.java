/*
 * Applies a finished album load to the fragment's views, run through the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.albums;

import com.galsaza.model.AlbumInfo;

import java.util.List;

final class AlbumListUpdater
	implements Runnable
{
	final AlbumLoadCallback owner;
	final List<AlbumInfo> result;

	AlbumListUpdater(AlbumLoadCallback paramAlbumLoadCallback, List<AlbumInfo> paramList)
	{
		this.owner = paramAlbumLoadCallback;
		this.result = paramList;
	}

	public final void run()
	{
		// A null or empty result shows the empty view, yet the buttons are still enabled and
		// updateList still receives the result.
		if ((this.result == null) || (this.result.size() <= 0))
			AlbumListFragment.showEmptyView(this.owner.fragment.emptyView);
		this.owner.fragment.playImage.setEnabled(true);
		this.owner.fragment.presetImage.setEnabled(true);
		this.owner.fragment.updateList(this.result);
	}
}
