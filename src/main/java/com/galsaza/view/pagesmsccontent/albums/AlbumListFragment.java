/*
 * Shows the album list for the item named by the inherited subtitle field. On activity creation it
 * shows a wait dialog and asks ArtistAlbumApi for albums through its AlbumLoadCallback. That
 * callback hides the dialog and posts an AlbumListUpdater to the fragment's handler, which ends in
 * updateList. onItemsChanged then fills and redraws the list.
 */
package com.galsaza.view.pagesmsccontent.albums;

import android.os.Bundle;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.ArtistAlbumApi;
import com.galsaza.store.LoadCallback;
import com.galsaza.view.pagesmsccontent.FavoriteListFragment;

import java.util.List;

public final class AlbumListFragment extends FavoriteListFragment
{

	/**
	 * There is one callback per fragment instance, and it holds a reference back to this fragment
	 * so load results reach its views.
	 */
	final LoadCallback callback = new AlbumLoadCallback(this);

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Without a list view there is nothing to load into, so only the empty view is shown and
		// no request is made.
		if (listView == null)
		{
			setEmptyViewVisible(emptyView, true);
			return;
		}

		String localString = getActivity().getString(R.string.pleasewait);
		WAApplication.instance.showProgress(getActivity(), true, localString);

		// The progress shown above is hidden again by both onListLoaded and onLoadFailed of the
		// callback.
		ArtistAlbumApi.loadAlbums(this.subtitle, this.callback);
	}

	// Lets the callbacks of this package reach the inherited protected helper.
	static void showEmptyView(View view)
	{
		setEmptyViewVisible(view, true);
	}

	@Override
	public final void onItemsChanged(int paramInt, List<AlbumInfo> paramArrayList)
	{
		fillList(paramArrayList, paramInt);
		setProgressVisible(false);

		refreshHeader();
		setMoreVisible(true);
		setPresetVisible(false);

		bindScrollListener(this.listView);
	}

}
