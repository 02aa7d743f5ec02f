/*
 * Item-click listener on the artist fragment's list: it reads the tapped entry from the fragment's
 * adapter and pushes an IHeartRadioListFragment into R.id.vfrag, adding it to the back stack.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.model.iheart.IHeartRadioEntry;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

/**
 * Opens the city list of the tapped country: its name is the title, its abbreviation the query.
 */
final class AddFavoriteHandler implements AdapterView.OnItemClickListener {
    final IHeartRadioArtistFragment fragment;

    AddFavoriteHandler(IHeartRadioArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IHeartRadioEntry country = (IHeartRadioEntry) fragment.adapter.getItem(position);
        IHeartRadioListFragment f = new IHeartRadioListFragment();
        // The entry's title becomes the genre and its artist field the category id, both set
        // before the page is shown.
        f.setGenre(country.title);
        f.setCategoryId(country.artist);
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, f, true);
    }
}
