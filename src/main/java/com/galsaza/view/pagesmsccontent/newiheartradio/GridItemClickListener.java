/*
 * Turns a tap on a grid cell into an action, based on the fragment's tabIndex. On tabs 0 and 1 the
 * item at that position either opens its link through a posted task or replaces the DLNA queue
 * with one station and calls showTimedLoading. The queued station is described by a metadata
 * object that holds the name, source and a station URL built from the item id. On tab 2 a playlist
 * fragment is opened with the tapped entry's items.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.source.album.AlbumList;
import com.galsaza.source.playlist.PlaylistItem;
import com.galsaza.source.stream.StreamItem;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.Arrays;

/**
 * Set on the page-0 grid in onActivityCreated, so pos is a position in that grid.
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {
    final IHeartRadioContentFragment fragment;

    GridItemClickListener(IHeartRadioContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        AlbumInfo info;
        a_2 metadata;
        // On tab 0 the grid shows stationAdapter, so pos indexes that adapter's items.
        if (fragment.tabIndex == 0) {
            StreamItem item = (StreamItem) fragment.stationAdapter.getItem(pos);
            // Types match case-insensitively by substring, and LINK is tested first. A type such
            // as "live_link" therefore opens the link, and a type that contains none of LINK,
            // ARTIST or LIVE does nothing.
            if (item.type.toUpperCase().contains("LINK")) {
                if (fragment.handler != null) {
                    // The link is opened later on the handler thread, not inside the click
                    // callback.
                    fragment.handler.post(new OpenLinkTask(fragment, item));
                }
            } else if (item.type.toUpperCase().contains("ARTIST")) {
                info = StreamItem.convert(item);
                metadata = new a_2();
                metadata.b = item.name;
                metadata.c = "iHeartRadio";
                // The item id is inserted into the URL. For id 123 the result is
                // ".../createStation/artistId/123".
                metadata.d = String.format("https://api2.iheart.com/api/v1/radio/createStation/artistId/%s", new Object[]{item.id});
                metadata.j = false;
                metadata.f = "182";
                metadata.k = false;
                // The queue is replaced by a one-element list, and playback starts at index 0.
                DlnaQueueHelper.replaceQueue(metadata, Arrays.asList(new AlbumInfo[]{info}), 0);
                // Expands the bottom player and shows a spinner that is hidden 3 s later.
                fragment.showTimedLoading();
            } else if (item.type.toUpperCase().contains("LIVE")) {
                info = StreamItem.convert(item);
                info.artist = "iHeartRadio";
                metadata = new a_2();
                metadata.b = "iHeartRadio";
                metadata.c = "iHeartRadio";
                metadata.d = String.format("https://api2.iheart.com/api/v2/content/liveStations/%s", new Object[]{item.id});
                // Live stations set j to true; artist stations set it to false.
                metadata.j = true;
                metadata.f = "182";
                metadata.k = false;
                DlnaQueueHelper.replaceQueue(metadata, Arrays.asList(new AlbumInfo[]{info}), 0);
                fragment.showTimedLoading();
            }
        } else if (fragment.tabIndex == 1) {
            // Tab 1 reads trackList directly rather than going through an adapter, so pos must be
            // a valid index into that list.
            PlaylistItem item2 = (PlaylistItem) fragment.trackList.get(pos);
            // A null or empty type falls through to the stationType checks.
            if (item2.type != null && item2.type.length() > 0) {
                if (item2.type.toUpperCase().contains("LINK")) {
                    if (fragment.handler != null) {
                        fragment.handler.post(new OpenLinkRunnable(fragment, item2));
                    }
                } else if (item2.type.toUpperCase().contains("ARTIST")) {
                    info = PlaylistItem.convert(item2);
                    metadata = new a_2();
                    metadata.b = item2.name;
                    metadata.c = "iHeartRadio";
                    metadata.d = String.format("https://api2.iheart.com/api/v1/radio/createStation/artistId/%s", new Object[]{item2.id});
                    metadata.j = false;
                    metadata.f = "182";
                    metadata.k = false;
                    DlnaQueueHelper.replaceQueue(metadata, Arrays.asList(new AlbumInfo[]{info}), 0);
                    fragment.showTimedLoading();
                } else {
                    info = PlaylistItem.convert(item2);
                    info.artist = "iHeartRadio";
                    metadata = new a_2();
                    metadata.b = "iHeartRadio";
                    metadata.c = "iHeartRadio";
                    metadata.d = String.format("https://api2.iheart.com/api/v2/content/liveStations/%s", new Object[]{item2.id});
                    metadata.j = true;
                    metadata.f = "182";
                    metadata.k = false;
                    DlnaQueueHelper.replaceQueue(metadata, Arrays.asList(new AlbumInfo[]{info}), 0);
                    fragment.showTimedLoading();
                }
            } else if (item2.stationType.toUpperCase().contains("LR")) {
                info = PlaylistItem.convert(item2);
                info.artist = "iHeartRadio";
                metadata = new a_2();
                metadata.b = "iHeartRadio";
                metadata.c = "iHeartRadio";
                metadata.d = String.format("https://api2.iheart.com/api/v2/content/liveStations/%s", new Object[]{item2.id});
                metadata.j = true;
                metadata.f = "182";
                metadata.k = false;
                DlnaQueueHelper.replaceQueue(metadata, Arrays.asList(new AlbumInfo[]{info}), 0);
                fragment.showTimedLoading();
            } else if (!item2.stationType.toUpperCase().contains("DL") && item2.stationType.toUpperCase().contains("CR")) {
                info = PlaylistItem.convert(item2);
                info.artist = "iHeartRadio";
                metadata = new a_2();
                metadata.b = "iHeartRadio";
                metadata.c = "iHeartRadio";
                metadata.d = String.format("https://api2.iheart.com/api/v1/radio/createStation/trackId/%s", new Object[]{item2.id});
                metadata.j = true;
                metadata.f = "182";
                metadata.k = false;
                DlnaQueueHelper.replaceQueue(metadata, Arrays.asList(new AlbumInfo[]{info}), 0);
                fragment.showTimedLoading();
            }
        } else if (fragment.tabIndex == 2) {
            IHeartRadioPlaylistFragment fragment2 = new IHeartRadioPlaylistFragment();
            fragment2.setTitle(fragment.contentItems.get(pos).title);
            fragment2.setItems(((AlbumList) fragment.contentItems.get(pos)).items);
            // The playlist fragment replaces the content of R.id.vfrag; true is passed as the last
            // argument.
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, fragment2, true);
        }
    }
}
