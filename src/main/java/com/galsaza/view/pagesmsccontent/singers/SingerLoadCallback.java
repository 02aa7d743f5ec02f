/*
 * Receives singer load outcomes for one SingerListFragment. A failure updates the views at once,
 * and a success passes the list to SingerListUpdater through the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.singers;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.LoadCallback;

import java.util.List;

final class SingerLoadCallback
	implements LoadCallback
{
	final SingerListFragment fragment;

	SingerLoadCallback(SingerListFragment paramSingerListFragment)
	{
		this.fragment = paramSingerListFragment;
	}

	/**
	 * Page results are ignored here.
	 */
	public final void onPageLoaded(List<AlbumInfo> paramList, int paramInt)
	{
	}

	public final void onLoadFailed()
	{
		WAApplication.instance.showProgress(this.fragment.getActivity(), false, null);
		SingerListFragment.showEmptyView(this.fragment.emptyView);
		this.fragment.playImage.setEnabled(false);
		this.fragment.presetImage.setEnabled(false);
		// Exceptions from fetching or showing the error text are swallowed; the views were already
		// updated above.
		try
		{
			WAApplication.instance.showMessage(this.fragment.getActivity(), WAApplication.instance.getResources().getString(R.string.error_no_singers));
			return;
		}
		catch (Exception localException)
		{
		}
	}

	public final void onListLoaded(List<AlbumInfo> paramList)
	{
		WAApplication.instance.showProgress(this.fragment.getActivity(), false, null);

		// With no handler the result is discarded after the dialog is hidden.
		if (this.fragment.handler == null)
			return;
		this.fragment.handler.post(new SingerListUpdater(this, paramList));
	}
}
