/*
 * Handles a row tap by rebuilding the whole loaded list as a DLNA queue and starting playback at
 * the tapped position. Each non-null song gets the album thumbnail and is converted to track info
 * with album, creator and artist set to the channel's format. The queue then replaces the current
 * one and the fragment shows its loading state.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.adapters2.ItemClickCallback;
import com.galsaza.adapters2.SongSearchAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.media.MediaAlbum;
import com.galsaza.media.MediaBase;
import com.galsaza.media.detail.MediaLiveDetail;
import com.galsaza.upnp.DlnaQueueHelper;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.ArrayList;
import java.util.List;

final class PlayItemsListener implements ItemClickCallback
{
    private final AlbumDetailFragment2 fragment;

    PlayItemsListener(AlbumDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(
        int position
    )
    {
        SongSearchAdapter adapter = this.fragment.getAdapter();

        if ( adapter != null )
        {
            int unfilteredLength = 0;
            // A null song list gives an empty queue.
            unfilteredLength       = adapter.getSongs() == null ? 0 : adapter.getSongs().size();

            // Create a queue for the selected songs.
            List<AlbumInfo> songs   = new ArrayList<>();

            // Fill the queue with the list of songs.

            for ( int index = 0; index < unfilteredLength; ++index )
            {
                MediaBase item = (MediaBase) adapter.getSongs().get( index );

                // Null rows are left out of the queue.
                if ( item == null )
                {
                    continue;
                }

                // The thumbnail is written into the adapter's item itself, not into a copy.
                item.thumbUrl = this.fragment.albumInfo.thumbUrl;

                AlbumInfo info = MediaAlbum.toTrackInfo( (MediaAlbum) item );
                // The format values let isCurrentPlaying match the playing track against rows
                // whose description and channelName hold the same format.
                info.album       = ( (MediaLiveDetail) this.fragment.albumInfo ).format;
                info.creator     = ( (MediaLiveDetail) this.fragment.albumInfo ).format;
                info.artist      = ( (MediaLiveDetail) this.fragment.albumInfo ).format;
                songs.add( info );
            }

            // Replace the queue, starting at the clicked item.
            a_2 metadata = new a_2();

            metadata.b = this.fragment.albumInfo.title;
            metadata.c  = "Qingtingfm";
            metadata.d = "";
            metadata.j  = false;

            // The adapter position given by the click is used as the queue start index.
            DlnaQueueHelper.replaceQueue( metadata, songs, position );

            this.fragment.showLoadingThenDismiss();
        }
    }

}
