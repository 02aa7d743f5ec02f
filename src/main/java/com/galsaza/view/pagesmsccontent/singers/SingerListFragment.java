/*
 * Shows the singer list for the inherited subtitle. When a list view exists, it shows a wait
 * dialog and asks ArtistAlbumApi for singers through its SingerLoadCallback. That callback hides
 * the dialog and posts a SingerListUpdater to the fragment's handler. onItemsChanged redraws the
 * list and sets preset visibility from the item at index count.
 */
package com.galsaza.view.pagesmsccontent.singers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.ArtistAlbumApi;
import com.galsaza.store.LoadCallback;
import com.galsaza.view.pagesmsccontent.FavoriteListFragment;

import java.util.List;

public final class SingerListFragment extends FavoriteListFragment
{
    final LoadCallback callback = new SingerLoadCallback(this);

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a list view nothing is requested and, unlike the album list, no empty view is
        // shown.
        if (this.listView != null) {
            String hintString = getActivity().getString(R.string.pleasewait);
            WAApplication.instance.showProgress(getActivity(), true, hintString);
            ArtistAlbumApi.loadSingers(this.subtitle, this.callback);
        }
    }

    // Lets the callbacks of this package reach the inherited protected helper.
    static void showEmptyView(View view) {
        setEmptyViewVisible(view, true);
    }

    @Override
    public final void onItemsChanged(int count, List<AlbumInfo> items) {
        fillList(items, count);
        setProgressVisible(false);
        refreshHeader();
        setMoreVisible(true);

        // The preset control appears only when this item's album text is non-blank. A null album,
        // or "  " which trims to length 0, hides it.
        AlbumInfo albumInfo = items.get(count);
        if (albumInfo.album == null || albumInfo.album.trim().length() <= 0) {
            setPresetVisible(false);
        } else {
            setPresetVisible(true);
        }

        bindScrollListener(this.listView);
    }
    
	/**
	 * This and the two overrides below only delegate to the superclass.
	 */
	@Override
	public final void setCurrentItem(AlbumInfo paramAlbumInfo, boolean paramBoolean,
			String paramString) {
		super.setCurrentItem(paramAlbumInfo, paramBoolean, paramString);
	}

	@Override
	public final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
	}

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		return super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
	}
    
    
}
