/*
 * Routes clicks on the track page to the owning fragment by comparing the clicked view with the
 * fragment's button fields using reference equality. The fragment does the actual work, and this
 * listener only picks which of its methods to call. A view that matches none of the buttons is
 * ignored.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;

/**
 * The track page's buttons: back, search, and the header's play, preset and heart buttons (the
 * heart adds the item to the favourites or removes it).
 */
final class HeaderClickListener implements View.OnClickListener {
    final TidalTracksFragment owner;

    HeaderClickListener(TidalTracksFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == owner.backButton) {
            FragmentActivity activity = owner.getActivity();
            // getActivity can return null when the fragment is not attached, and in that case the
            // back stack is not popped.
            if (activity != null) {
                activity.getSupportFragmentManager().popBackStack();
            }
        } else if (v == owner.moreButton) {
            FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, new TidalSearchFragment(), true);
        } else if (v == owner.playButton) {
            owner.togglePlay();
        } else if (v == owner.presetButton) {
            owner.addToPreset();
        } else if (v == owner.heartButton) {
            // The heart acts as a toggle based on the fragment's isFavorite flag at the moment of
            // the click.
            if (owner.isFavorite) {
                owner.removeFromFavorites();
            } else {
                owner.addFavorite();
            }
        }
    }
}
