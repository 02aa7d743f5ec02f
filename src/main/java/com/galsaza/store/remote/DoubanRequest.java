/*
 * Forwards a Douban song action to the active speaker through PlayQueueManager.setSongsRecord.
 */
package com.galsaza.store.remote;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.VoidCallback;

/** Tells the active speaker what the user did with the playing Douban song ("like_song", "unlike_song"). */
public final class DoubanRequest {

    public void sendAction(long songId, String action, VoidCallback callback) {
        PlayQueueManager source = WAApplication.instance.getSource();
        if (source == null) {
            // setSongsRecord's failures go to onDone (and the speaker's answer to onFailure): so does this one
            callback.onDone();
            return;
        }
        // The id goes as its decimal text, for example 12345 becomes "12345". The action comes
        // first, then the id.
        source.setSongsRecord(action, String.valueOf(songId), callback);
    }
}
