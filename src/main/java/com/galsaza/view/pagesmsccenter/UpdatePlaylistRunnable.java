/*
 * Runs on the activity's handler after PlaylistCallback gets a queue result. It replaces songList
 * with the result's entries, updates the empty view and adapter, and scrolls to the playing track.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import org.teleal.cling.support.c.a.a.a.c;

import java.util.ArrayList;

final class UpdatePlaylistRunnable implements Runnable {

    final c result;
    final PlaylistCallback callback;

    UpdatePlaylistRunnable(PlaylistCallback callback, c result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        // A null or empty result changes nothing, so the list keeps the cleared state left by
        // refreshList.
        if ((result != null) && (result.a.size() > 0)) {
            if (callback.activity.songList != null) {
                callback.activity.songList.clear();
            } else {
                callback.activity.songList = new ArrayList<AlbumInfo>();
            }

            // Each entry is tagged with result.b as its sourceType. ItemClickListener later sends
            // that value to addToQueue when the row is tapped.
            for (int i = 0; i < result.a.size(); i++) {
                AlbumInfo info = result.a.get(i);
                info.sourceType = result.b;
                callback.activity.songList.add(info);
            }

            if (callback.activity.songList.size() <= 0) {
                callback.activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                callback.activity.emptyView.setVisibility(View.GONE);
            }

            callback.activity.adapter = new CurrPlayListAdapter(callback.activity);

            callback.activity.listView.setAdapter(callback.activity.adapter);
            // Scrolling needs an active device to supply the playing URI. indexOfSong returns 0
            // when the URI is not in the list.
            if (WAApplication.instance.activeDevice != null) {
                callback.activity.listView.setSelection(callback.activity
                        .indexOfSong(WAApplication.instance.activeDevice.playStatus.getPlayUri()));
            }

        }
    }

}
