/*
 * Forwards a more-button click on a row to LocalMusicFragment2.showPage with the row index and the
 * list it came from.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.adapter.MoreClickCallback;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class ArtistListLoadedCallback
    implements MoreClickCallback
{

    final LocalMusicFragment2 fragment;

    ArtistListLoadedCallback(LocalMusicFragment2 localmusicfragment2)
    {
        fragment = localmusicfragment2;
    }

    @Override
    public final void onMoreClick(int i, List<AlbumInfo> list)
    {
        fragment.showPage(i, list);
    }
}
