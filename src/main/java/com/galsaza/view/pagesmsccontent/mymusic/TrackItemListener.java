/*
 * Opens the options dialog for one USB disk song from its more button: the song list and index are
 * handed over, option 0 is disabled, the favorite and option 4 are set, and option 7 is enabled
 * only for a non-blank album.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.SearchMoreCallback2;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class TrackItemListener
    implements SearchMoreCallback2
{

    public final void onMoreSelected(int index, List<AlbumInfo> songs)
    {
        owner.showSongList(songs, index);
        owner.setOption0Enabled(false);
        owner.updateFavoriteOption();
        owner.enableOption4();
        if (songs.get(index).album != null && songs.get(index).album.trim().length() != 0)
        {
            owner.setOption7Enabled(true);
        } else
        {
            owner.setOption7Enabled(false);
        }
        owner.showOptions(owner.listView);
    }

    TrackItemListener(UsbFolderFragment usbfolderfragment)
    {
        owner = usbfolderfragment;
    }

    final UsbFolderFragment owner;
}
