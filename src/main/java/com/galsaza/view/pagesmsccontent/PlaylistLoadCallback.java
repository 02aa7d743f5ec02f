/*
 * Receives the device's current queue for the play-song option and decides how to continue. It
 * copies the entries it reads from the result into the owner's playlistSongs and searches them for
 * the selected song. If the song is found, it browses that single queue position with an
 * AppendMapCallback; if not, it queries the queue index with an AppendResultCallback. Errors are
 * posted to the owner's handler as an append-failed message.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.upnp.ErrorAwareListener;
import org.teleal.cling.support.c.a.a.a.c;

final class PlaylistLoadCallback implements ErrorAwareListener {
    final SongOptionsFragment owner;
    final AlbumInfo song;

    PlaylistLoadCallback(SongOptionsFragment fragment, AlbumInfo albumInfo) {
        this.owner = fragment;
        this.song = albumInfo;
    }

    @Override
    public final void onError(Throwable error) {
        this.owner.handler.post(new ShowAppendFailedOnUiTask(this));
    }

    @Override
    public final void onResult(c result) {
        int i;
        AlbumInfo albumInfo;
        boolean songInPlaylist;
        // Clearing first keeps only the latest queue, so the position count below lines up with
        // the device queue.
        if (this.owner.playlistSongs != null)
            this.owner.playlistSongs.clear();

        for (i = 0; i < result.a.size(); i++) {
            albumInfo = result.a.get(i);
            this.owner.playlistSongs.add(albumInfo);
        }

        // An empty queue ends here with no message, leaving the progress indicator to the
        // six-second timer.
        if (this.owner.playlistSongs != null && this.owner.playlistSongs.size() > 0) {
            // 队列中的位置从 1 开始
            i = 1;
            songInPlaylist = false;

            for (AlbumInfo aItem : this.owner.playlistSongs) {
                // An entry matches when title and album are equal and either artist or creator is
                // equal. The counter then holds the 1-based position: a match at the third entry
                // browses the range 3 to 3.
                if (aItem.title.equals(this.song.title) && aItem.album.equals(this.song.album) && (aItem.artist.equals(this.song.artist) || aItem.creator.equals(this.song.creator))) {
                    songInPlaylist = true;
                    break;
                }
                i++;
            }

            if (!songInPlaylist)
                DlnaQueueHelper.queryQueueIndex(this.song, new AppendResultCallback(this));
            else
                DlnaQueueHelper.browseQueueRange(i, i, new AppendMapCallback(this));
        }
    }
}
