/*
 * Opens a detail page when an item in the artists or albums grid of TidalMyMusicFragment is
 * tapped, choosing the page by the fragment's currentTab. It reads the tapped entry from the
 * fragment's artists or albums list, sets it as the new page's source, and shows that page in the
 * vfrag container through FragmentNavigator, passing true.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

// tab 1 and tab 2
final class ArtistAlbumClickListener implements AdapterView.OnItemClickListener
{

    final TidalMyMusicFragment fragment;

    ArtistAlbumClickListener(TidalMyMusicFragment frag)
    {
        super();
        fragment = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (fragment.currentTab == 1)
        {
            if (fragment.artists != null && fragment.artists.size() > 0)
            {
                // setupContentView adds no header to the grid for tabs 1 and 2, so the tapped
                // position indexes fragment.artists directly.
                TidalItem tidalItem = (TidalItem) fragment.artists.get(position);

                if (tidalItem != null)
                {
                    ArtistTracksFragment frag = new ArtistTracksFragment();
                    // The new ArtistItem copies the favorite's name and art URL and turns the
                    // numeric singerId into the string id field.
                    ArtistItem artistItem = new ArtistItem();
                    artistItem.name = tidalItem.artist;
                    artistItem.id = String.valueOf(tidalItem.singerId);
                    artistItem.imageUrl = tidalItem.albumArtUri;
                    frag.setSource(artistItem, "artists");
                    FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
                }
            }
        }
        else if (fragment.currentTab == 2)
        {
            TidalTracksFragment frag = new TidalTracksFragment();
            // The album item itself becomes the source, with false as the third argument.
            TidalItem tidalItem = (TidalItem) fragment.albums.get(position);
            frag.setSource(tidalItem, "albums", false);
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
        }
    }
}
