/*
 * Responds to taps in the TidalMyMusicFragment list. On tab 0 it opens TidalTracksFragment for the
 * tapped playlist. On tab 3 it starts playing the favorite tracks from the tapped row.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.model3.TidalAlbum;
import com.galsaza.model3.TidalItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

// tab 0 and tab 3
final class PlaylistItemClickListener implements AdapterView.OnItemClickListener
{
    final TidalMyMusicFragment fragment;

    PlaylistItemClickListener(TidalMyMusicFragment frag)
    {
        super();
        fragment = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (fragment.currentTab == 0)
        {
            TidalTracksFragment frag = new TidalTracksFragment();
            // The list is rebuilt in the order TabChangeListener shows it, featured playlists
            // first and then user playlists, so the position maps to the same item. With 3
            // featured and 2 user playlists, position 3 is the first user playlist.
            List<TidalItem> aList = new ArrayList<TidalItem>();

            if (fragment.featuredPlaylists != null)
            {
                aList.addAll(fragment.featuredPlaylists);
            }

            if (fragment.userPlaylists != null)
            {
                aList.addAll(fragment.userPlaylists);
            }

            TidalItem tidalItem = (TidalItem) aList.get(position);

            // The flag is true only when albumTitle, uppercased, equals "USER". The cast requires
            // every playlist entry to be a TidalAlbum.
            frag.setSource(
                    tidalItem,
                    "playlists",
                    ((TidalAlbum) tidalItem).albumTitle.toUpperCase().equals("USER".toUpperCase()));

            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
        }
        else if (fragment.currentTab == 3)
        {
            // On tab 3 setupContentView adds a header view as row 0, so row 1 plays track index 0.
            fragment.playFavoriteTracks(position - 1);
        }
    }
}
