/*
 * Sends each button on the favourites page to its action by comparing the clicked view with the
 * buttons held by TidalMyMusicFragment. Back pops the back stack, more opens search in vfrag, play
 * calls togglePlay and preset calls addToPreset.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;

/**
 * The favourites page's buttons: back, search, and the tracks header's play and preset buttons.
 */
final class ClickHandler implements View.OnClickListener {
    final TidalMyMusicFragment fragment;

    ClickHandler(TidalMyMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; a view that is none of the four buttons is ignored.
        if (v == fragment.backButton) {
            FragmentActivity activity = fragment.getActivity();
            // A detached fragment has no activity, so back does nothing then.
            if (activity != null) {
                activity.getSupportFragmentManager().popBackStack();
            }
        } else if (v == fragment.moreButton) {
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, new TidalSearchFragment(), true);
        } else if (v == fragment.playButton) {
            fragment.togglePlay();
        } else if (v == fragment.presetButton) {
            // The clicked button is passed on as the anchor view for the preset action.
            fragment.addToPreset(v);
        }
    }
}
