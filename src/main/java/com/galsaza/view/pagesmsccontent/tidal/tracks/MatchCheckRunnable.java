/*
 * Decides whether the page's item is in the user's collection fetched by CoverLoader. It stores
 * the fetched list in fragment.items and the answer in fragment.favorite, then posts
 * FavoriteIconUpdater. The test depends on category: playlists compare the TidalAlbum artistName,
 * albums compare albumId, and artists compare singerId. A null list or any other category leaves
 * favorite false.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import com.galsaza.model3.TidalAlbum;
import com.galsaza.model3.TidalItem;

import java.util.List;

final class MatchCheckRunnable implements Runnable
{
    final TracksCallback owner;
    final List items;

    MatchCheckRunnable(TracksCallback callback, List favorites)
    {
        owner = callback;
        items = favorites;
    }

    @Override
    public final void run()
    {
        // Refresh favorite icon state
        boolean match = false;

        owner.fragment.items = items;

        if (items != null) {

            int count = owner.fragment.items.size();

            // The loop stops at the first match; with a count of 0 nothing is compared and
            // favorite becomes false.
            for (int i = 0; i < count && !match; i++) {

                TidalItem item = owner.fragment.items.get(i);

                if (owner.fragment.category.equals("playlists")) {

                    // Both the page item and each fetched entry must be TidalAlbum objects here,
                    // or the cast throws ClassCastException.
                    TidalAlbum here = (TidalAlbum)owner.fragment.item;
                    TidalAlbum compare = (TidalAlbum)item;

                    if (here.artistName.equals(compare.artistName)) {

                        match = true;
                    }
                }
                else if (owner.fragment.category.equals("albums")) {

                    owner.fragment.item.albumId = owner.fragment.item.songId;
                    if (owner.fragment.item.albumId == item.albumId) {
                        match = true;
                    }
                }
                else if (owner.fragment.category.equals("artists")) {

                    if (owner.fragment.item.singerId == item.singerId) {
                        match = true;
                    }
                }
            }
        }

        owner.fragment.favorite = match;

        if (owner.fragment.handler5 != null) {
            owner.fragment.handler5.post(new FavoriteIconUpdater(owner.fragment));
        }
    }
}
