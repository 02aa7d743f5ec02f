/*
 * Turns a selection in the home fragment's category list into navigation. A genre opens a
 * TalkShowHandler for that genre, and a country opens the country-list fragment. Each is shown in
 * the vfrag container of the home fragment's activity.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.AiDu.R;
import com.galsaza.adapters.GenreSelectionListener;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class HomeCategoryCallback implements GenreSelectionListener {
    final IHeartRadioHomeFragment fragment;

    HomeCategoryCallback(IHeartRadioHomeFragment iheartradiohomefragment) {
        this.fragment = iheartradiohomefragment;
    }

    @Override
    public void onGenreSelected(String category) {
        TalkShowHandler f = new TalkShowHandler();
        f.genre = category;
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag,
                f, true);
    }

    @Override
    public void onCountrySelected(String category) {
        IHeartRadioArtistFragment f = new IHeartRadioArtistFragment();
        // The artist fragment uppercases this for its heading, so a null value would throw when
        // its views are built.
        f.genre = category;
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag,
                f, true);
    }
}
