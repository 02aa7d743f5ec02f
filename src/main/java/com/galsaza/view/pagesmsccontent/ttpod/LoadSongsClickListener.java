/*
 * Handles the preset button. When the adapter holds at least one song, it packs the channel, the
 * paging state and the song list into a PlaybackContext and asks a new PlayController to show the
 * preset menu. If the adapter or its list is null or empty, the click does nothing.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlaybackContext;
import com.galsaza.view.pagesmsccontent.playback.PlayController;

import java.util.List;

final class LoadSongsClickListener implements View.OnClickListener {

    final TtpodContentFragment fragment;

    LoadSongsClickListener(TtpodContentFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void onClick(View pV) {
        if (fragment.adapter != null) {
            final List<AlbumInfo> songs = fragment.adapter.getSongs();
            if (songs != null && songs.size() > 0) {
                PlaybackContext context = new PlaybackContext();
                // The request string embeds the channel id, a page size of 50 and the current
                // page, so channel 12 on page 3 ends in size=50&page=3. It is stored in
                // description, while url receives the channel name.
                String url = String.format("http://api.dongting.com/channel/channel/%s/songs?size=%s&page=%s", fragment.channel.id, 50, fragment.searchPage);

                context.activity = fragment.getActivity();
                context.view = fragment.rootView;
                context.timestamp = 0;
                context.description = url;
                context.url = fragment.channel.name;
                context.type = fragment.searchPage;
                context.index = fragment.totalPages;
                context.tag = fragment.channel.tag;
                context.items = songs;
                // Joins the trimmed channel name with the tag returned by
                // PlaybackContext.getTimestampTag().
                context.artist = fragment.channel.name.trim() + PlaybackContext.getTimestampTag();
                context.album = org.teleal.cling.support.c.a.e.a_2.c;
                context.enabled = false;
                PlayController playController = new PlayController();
                playController.showPresetMenu(context);
            }
        }
    }
}
