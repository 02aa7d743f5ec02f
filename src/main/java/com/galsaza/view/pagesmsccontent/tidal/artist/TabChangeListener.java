/*
 * Switches TidalMyMusicFragment between its four tabs when a radio button is checked. Each branch
 * sets currentTab before calling setupContentView, because that method picks the grid or list
 * layout from currentTab. Cached lists are shown by posting a TracksUpdater on the fragment's
 * handler; when nothing is cached, the fragment loads the list instead. The albums tab is the one
 * branch that always reloads, even when albums are already held.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import android.widget.RadioGroup;

import com.galsaza.AiDu.R;
import com.galsaza.model3.TidalItem;

import java.util.ArrayList;
import java.util.List;

final class TabChangeListener implements RadioGroup.OnCheckedChangeListener
{
    final TidalMyMusicFragment fragment;

    TabChangeListener(TidalMyMusicFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if (checkedId == fragment.playlistsRadio.getId())
        {
            fragment.currentTab = 0;
            fragment.setupContentView();

            // Only the user playlists decide whether the cache is used. If they are empty, cached
            // featured playlists alone still trigger a fresh loadPlaylists.
            if (fragment.userPlaylists != null && fragment.userPlaylists.size() > 0)
            {
                // Featured playlists come first, then user playlists, the same order
                // PlaylistItemClickListener uses to resolve a tapped position.
                List<TidalItem> aList = new ArrayList<TidalItem>();

                if (fragment.featuredPlaylists != null)
                {
                    aList.addAll(fragment.featuredPlaylists);
                }

                if (fragment.userPlaylists != null)
                {
                    aList.addAll(fragment.userPlaylists);
                }

                if (fragment.handler != null)
                {
                    fragment.handler.post(new TracksUpdater(fragment, aList));
                }
            }
            else
            {
                fragment.loadPlaylists("playlists");
            }
        }
        else if (checkedId == fragment.artistsRadio.getId())
        {
            fragment.currentTab = 1;

            fragment.setupContentView();

            if (fragment.artists != null && fragment.artists.size() > 0)
            {
                if (fragment.handler != null)
                {
                    fragment.handler.post(new TracksUpdater(fragment, fragment.artists));
                }
            }
            else
            {
                // The second argument is the art size requested for this category. Artists, albums
                // and tracks each ask for their own size.
                fragment.loadTracks("artists", "320x214");
            }
        }
        else if (checkedId == fragment.albumsRadio.getId())
        {
            fragment.currentTab = 2;
            fragment.setupContentView();
            fragment.loadTracks("albums", "160x160");
        }
        else if (checkedId == fragment.tracksRadio.getId())
        {
            fragment.currentTab = 3;
            fragment.setupContentView();

            if (fragment.tracks != null && fragment.tracks.size() > 0)
            {
                ImageCallback callback = new ImageCallback(fragment);
                // The header takes the first favorite's album art and shows the default drawable
                // until it loads. When no tracks are cached, the header keeps the placeholder that
                // setupContentView set.
                fragment.imageLoader.displayImage(((TidalItem) fragment.tracks.get(0)).albumArtUri, fragment.headerImage, R.drawable.sourcemanage_tidalhome_014, callback);

                if (fragment.handler != null)
                {
                    fragment.handler.post(new TracksUpdater(fragment, fragment.tracks));
                }
            }
            else
            {
                fragment.loadTracks("tracks", "320x320");
            }
        }
    }
}
