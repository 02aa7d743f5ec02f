/*
 * Success path of FavoriteCallback. On the handler's thread it closes the progress dialog, toggles
 * the page's favorite flag, sets the heart button to its selected drawable, shows the success
 * message and asks the home fragment to reload its data.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.tidal.TidalHomeFragment;

final class FavoriteSuccessRunnable implements Runnable {
    final FavoriteCallback parent;

    FavoriteSuccessRunnable(FavoriteCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(parent.fragment.getActivity(), false, null);
        // The flag is toggled rather than set, so its new value depends on what it held before the
        // request.
        parent.fragment.favorite = !parent.fragment.favorite;
        parent.fragment.heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
        WAApplication.instance.showMessage(parent.fragment.getActivity(), parent.fragment.resources.getString(R.string.sourcemanage_tidal_015));
        TidalHomeFragment.loadHomeData();
    }
}
