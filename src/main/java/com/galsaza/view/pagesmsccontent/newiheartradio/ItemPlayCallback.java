/*
 * Starts playback of a tapped episode. The adapter's click index selects an EpisodeItem, which
 * becomes the only track of a new device queue, together with a createStation link built from its
 * show and episode ids. The fragment then runs its loading display.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.adapters.OnSearchItemListener;
import com.galsaza.adapters.SearchResultAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.iheartradio.data.episode.EpisodeItem;
import com.galsaza.upnp.DlnaQueueHelper;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.Arrays;
import java.util.List;

final class ItemPlayCallback implements OnSearchItemListener{
    final PodcastDetailFragment parent;
    @Override
    public final void onItemClick(final int index) {
        final SearchResultAdapter adapter = parent.getListAdapter();

        if (adapter != null) {
            // The index is used directly on adapter.getItems(), and every item is cast to
            // EpisodeItem, so the list must hold only episodes.
            final EpisodeItem ep=(EpisodeItem)adapter.getItems().get(index);
            final AlbumInfo albumInfo = EpisodeItem.toAlbumInfo(ep);
            final String createStationLink=String.format("https://api2.iheart.com/api/v1/talk/createStation/showId/%s/startEpisodeId/%s", ep.showId, ep.episodeId);
            final a_2 media = new a_2();
            final List<AlbumInfo> tracks=Arrays.asList(new AlbumInfo[]{albumInfo});
            media.b=parent.station.title;
            media.c="iHeartRadio";
            media.d=createStationLink;
            media.j=true;
            media.k=false;
            media.f="569";
            // Position 0 starts the queue at the single track of the one-element list, replacing
            // whatever the device had queued.
            DlnaQueueHelper.replaceQueue(media, tracks, 0);
            parent.showLoadingThenDismiss();
        }
    }

    ItemPlayCallback(PodcastDetailFragment fragment) {
        parent=fragment;
    }
}
