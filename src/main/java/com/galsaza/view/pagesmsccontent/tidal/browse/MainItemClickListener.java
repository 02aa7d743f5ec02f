/*
 * Handles picks in the home list of a RisingMainFragment. Picking an item looks it up by position
 * in the fragment's playlists or albums list, chosen by the type string, and opens a
 * TidalTracksFragment on it. "More" on a section opens a TidalBrowseFragment that carries the
 * fragment's categories, its current title text and the section title. Both push the new fragment
 * into R.id.vfrag.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.galsaza.AiDu.R;
import com.galsaza.tidal2.TidalGroupListener;
import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.tracks.TidalTracksFragment;

final class MainItemClickListener
    implements TidalGroupListener
{
    final RisingMainFragment fragment;

    MainItemClickListener(RisingMainFragment that)
    {
        fragment = that;
    }

    @Override
    public final void onItemPicked(int paramInt, String type)
    {
        TidalTracksFragment trackFragment = new TidalTracksFragment();
        TidalItem Item = null;
        // For any type other than "playlists" or "albums", Item stays null and the tracks fragment
        // receives a null source.
        if (type.equals("playlists"))
            Item = fragment.playlists.get(paramInt);
        else if (type.equals("albums"))
            Item = fragment.albums.get(paramInt);
        trackFragment.setSource(Item, type);
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, trackFragment, true);
    }

    @Override
    public final void onMoreClicked(TidalCollection paramTidalCollection)
    {
        TidalBrowseFragment browseFragment = new TidalBrowseFragment();
        browseFragment.setData(fragment.sourceItems, fragment.titleView.getText().toString(), paramTidalCollection.title);
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, browseFragment, true);
    }
}
