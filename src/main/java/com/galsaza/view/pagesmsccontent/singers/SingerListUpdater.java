/*
 * Applies a finished singer load to the fragment's views, run through the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.singers;

import com.galsaza.model.AlbumInfo;

import java.util.List;

final class SingerListUpdater
	implements Runnable
{
	final SingerLoadCallback owner;
	final List<AlbumInfo> result;

	SingerListUpdater(SingerLoadCallback paramSingerLoadCallback, List<AlbumInfo> paramList)
	{
		this.owner = paramSingerLoadCallback;
		this.result = paramList;
	}

	public final void run()
	{
		// Null or empty shows the empty view, but the buttons are enabled and updateList gets the
		// result either way.
		if ((this.result == null) || (this.result.size() <= 0))
			SingerListFragment.showEmptyView(this.owner.fragment.emptyView);
		this.owner.fragment.playImage.setEnabled(true);
		this.owner.fragment.presetImage.setEnabled(true);
		this.owner.fragment.updateList(this.result);
	}
}
