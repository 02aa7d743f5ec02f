/*
 * Handles a row click in ArtistDetailsFragment by creating a new a_2 object, passing it with the
 * list and the clicked position to DlnaQueueHelper.replaceQueue, and then expanding the bottom
 * player panel.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.adapter.ItemClickCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.List;

final class ArtistsPlayAllListener
    implements ItemClickCallback
{
    final ArtistDetailsFragment owner;

    ArtistsPlayAllListener(ArtistDetailsFragment paramArtistDetailsFragment)
    {
        this.owner = paramArtistDetailsFragment;
    }

    @Override
    public final void onItemClick(int paramInt, List<AlbumInfo> paramList)
    {
        ArtistDetailsFragment localArtistDetailsFragment = this.owner;
        // The object gets the same fixed values on every click: b and c come from one constant, d
        // is empty and j is false.
        org.teleal.cling.support.c.a.a.d.a_2 localMediaMetadata = new org.teleal.cling.support.c.a.a.d.a_2();
        localMediaMetadata.b = org.teleal.cling.support.c.a.e.a_2.b;
        localMediaMetadata.c = org.teleal.cling.support.c.a.e.a_2.b;
        localMediaMetadata.d = "";
        localMediaMetadata.j = false;
        DlnaQueueHelper.replaceQueue(localMediaMetadata, paramList, paramInt);
        // getActivity() must return a MusicContentPagersActivity, or the cast throws before the
        // panel is expanded.
        BottomPlayerFragment.setPanelExpanded((MusicContentPagersActivity)localArtistDetailsFragment.getActivity(), true);
    }
}
