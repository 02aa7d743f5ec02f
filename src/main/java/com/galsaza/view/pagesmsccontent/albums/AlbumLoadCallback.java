/*
 * Receives album load outcomes for one AlbumListFragment. A failure updates the views at once, and
 * a success hands the list to AlbumListUpdater through the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.albums;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.LoadCallback;

import java.util.List;

final class AlbumLoadCallback
	implements LoadCallback
{
	final AlbumListFragment fragment;

	AlbumLoadCallback(AlbumListFragment paramAlbumListFragment)
	{
		this.fragment = paramAlbumListFragment;
	}

	/**
	 * Page results are ignored; here only whole-list and failure outcomes update the fragment.
	 */
	public final void onPageLoaded(List<AlbumInfo> paramList, int paramInt)
	{
	}

	public final void onLoadFailed()
	{
		WAApplication.instance.showProgress(this.fragment.getActivity(), false, null);
		AlbumListFragment.showEmptyView(this.fragment.emptyView);
		this.fragment.playImage.setEnabled(false);
		this.fragment.presetImage.setEnabled(false);
		// Any exception from looking up or showing the message is swallowed, so failure handling
		// ends quietly after the buttons are disabled.
		try
		{
			WAApplication.instance.showMessage(this.fragment.getActivity(), WAApplication.instance.getResources().getString(R.string.error_no_albums));
			return;
		}
		catch (Exception localException)
		{
		}
	}

	public final void onListLoaded(List<AlbumInfo> paramList)
	{
		WAApplication.instance.showProgress(this.fragment.getActivity(), false, null);

		// Without a handler the loaded list is dropped, though the dialog is already hidden above.
		if (this.fragment.handler == null)
			return;
		this.fragment.handler.post(new AlbumListUpdater(this, paramList));
	}
}
