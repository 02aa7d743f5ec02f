/*
 * Runs on the fragment's handler after a successful page. It stamps each item with the album
 * thumbnail and format, then starts or extends the fragment's item list. If setCurrentItem left a
 * pending item, it builds a DLNA queue from the whole list, placing that item first when it is
 * absent, and starts the queue at it. Finally it posts UpdateListRunnable to push the list to the
 * adapter; an empty or null page shows the empty view and clears hasMore.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.model.AlbumInfo;
import com.galsaza.media.MediaAlbum;
import com.galsaza.media.MediaBase;
import com.galsaza.media.detail.MediaLiveDetail;
import com.galsaza.upnp.DlnaQueueHelper;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class AppendListRunnable implements Runnable
{
    /**
     * The fragment is always reached through the listener's fragment field.
     */
    private final DataLoadListener listener;
    private final List items;

    AppendListRunnable(
        DataLoadListener listener, List items
    )
    {
        this.listener   = listener;
        this.items      = items;
    }

    @Override
    public final void run()
    {
        if ( ( this.items != null ) && ( this.items.size() > 0 ) )
        {
            // Any non-empty page allows PullRefreshListener to advance to the next page.
            this.listener
                .fragment.hasMore = ( true );

            for ( int index = 0, length = this.items.size(); index < length; ++index )
            {
                MediaBase item = (MediaBase) this.items.get( index );
                // Every item takes the album thumbnail, and format for sourceName, description and
                // channelName, so the comparisons in isCurrentItemMissing and isCurrentPlaying
                // line up.
                item.thumbUrl  = this.listener.fragment.albumInfo.thumbUrl;

                item.sourceName  = ( (MediaLiveDetail) this.listener.fragment.albumInfo ).format;
                item.description = ( (MediaLiveDetail) this.listener.fragment.albumInfo ).format;
                item.channelName = ( (MediaLiveDetail) this.listener.fragment.albumInfo ).format;
            }

            // The first page's list is adopted as it is, so it must accept the later addAll and
            // add(0, ...) calls.
            if ( this.listener.fragment.items == null )
            {
                this.listener.fragment.items = this.items;
            }
            else
            {
                this.listener.fragment.items.addAll( this.items );
            }

            // Queue the loaded list together with the pending item and start playback.
            if ( this.listener.fragment.hasPendingItem )
            {
                this.listener.fragment.showLoading();
                // Cleared here so later pages only append and do not queue again.
                this.listener.fragment.hasPendingItem   = false;

                // Add the pending item to the top of the list if it doesn't exist in the list
                if ( AlbumDetailFragment2.isCurrentItemMissing( this.listener.fragment, this.listener.fragment.items ) ) {
                    this.listener.fragment.items
                        .add( 0, this.listener.fragment.currentItem );
                }

                // Create a queue for the selected songs.
                List<AlbumInfo> songs   = new ArrayList<>();
                // -1 means the pending item has not been found yet.
                int startIndex          = -1;

                // Fill the queue with the list of songs.
                for ( int index = 0, unfilteredLength = this.listener.fragment.items.size(); index < unfilteredLength; ++index )
                {
                    MediaBase item = (MediaBase) this.listener.fragment
                        .items.get( index );

                    if ( item == null )
                    {
                        continue;
                    }

                    AlbumInfo info = MediaAlbum.toTrackInfo( (MediaAlbum) item );
                    info.albumArtUri = this.listener.fragment.albumInfo.thumbUrl;
                    info.creator     = ( (MediaLiveDetail) this.listener.fragment.albumInfo ).format;
                    info.artist      = ( (MediaLiveDetail) this.listener.fragment.albumInfo ).format;
                    info.album       = ( (MediaLiveDetail) this.listener.fragment.albumInfo ).format;
                    // The index is taken from songs, not items, because null items are skipped.
                    // Example: items [null, A, P, B] with pending P gives songs [A, P, B] and
                    // startIndex 1.
                    if ( startIndex < 0 && !AlbumDetailFragment2.isCurrentItemMissing( this.listener.fragment, Collections.singletonList( item ) ) )
                    {
                        startIndex = songs.size();
                    }
                    songs.add( info );
                }

                // Replace the queue.
                a_2 metadata = new a_2();

                metadata.b    = "Qingtingfm";
                metadata.c = "Qingtingfm";
                metadata.d   = "";
                metadata.j  = false;

                // Queue start index is the pending item's position, whether it was inserted or
                // already present.
                DlnaQueueHelper.replaceQueue( metadata, songs, Math.max( startIndex, 0 ) );
            }

            AlbumDetailFragment2 fragment = this.listener.fragment;
            List fragmentItems            = this.listener.fragment.items;

            // The list is handed over only when a handler exists.
            if ( fragment.handler != null )
            {
                fragment.handler.post( new UpdateListRunnable( fragment, fragmentItems ) );
            }

            // Returning here keeps the empty-view branch below for null or empty pages only.
            return;
        }

        // An empty page also clears hasMore, so PullRefreshListener keeps requesting the same
        // page.
        this.listener.fragment.setEmptyVisible( ( true ) );
        this.listener.fragment.hasMore = ( false );
    }
}
