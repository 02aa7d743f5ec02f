/*
 * Handles a tap on a row by handing the whole list and the tapped index to
 * DlnaQueueHelper.replaceQueue with a freshly built metadata object, then expanding the bottom
 * player panel.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.adapter.ItemClickCallback;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class ContentLoadCallback
    implements ItemClickCallback
{

    final LocalMusicFragment2 fragment;

    @Override
    public final void onItemClick(int i, List<AlbumInfo> list)
    {
        LocalMusicFragment2 localmusicfragment2 = fragment;
        org.teleal.cling.support.c.a.a.d.a_2 metadata = new org.teleal.cling.support.c.a.a.d.a_2();
        metadata.b = org.teleal.cling.support.c.a.e.a_2.b;
        metadata.c = org.teleal.cling.support.c.a.e.a_2.b;
        metadata.d = "";
        metadata.j = false;
        DlnaQueueHelper.replaceQueue(metadata, list, i);
        // The host activity must be a MusicContentPagersActivity, since getActivity is cast to it
        // here.
        BottomPlayerFragment.setPanelExpanded((MusicContentPagersActivity) localmusicfragment2.getActivity(), true);
    }

    ContentLoadCallback(LocalMusicFragment2 localmusicfragment2)
    {
        fragment = localmusicfragment2;
    }
}
