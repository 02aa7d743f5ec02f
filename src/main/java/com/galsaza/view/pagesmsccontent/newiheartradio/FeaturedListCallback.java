/*
 * Takes a loaded station list and queues only its first station for playback. It builds queue
 * metadata from that station's title and an endpoint string that joins the saved profile id with
 * the station's sourceUrl. It then replaces the playback queue with that single entry.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.model.AlbumInfo;
import com.galsaza.source.base.SourceItem;
import com.galsaza.iheart.SessionStore;
import com.galsaza.iheart.StationListListener;
import com.galsaza.upnp.DlnaQueueHelper;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.Arrays;
import java.util.List;

final class FeaturedListCallback implements StationListListener {
   final IHeartRadioPlaylistFragment fragment;

   @Override
   public void onFailure() {
   }

   @Override
   public void onStationsLoaded(List<SourceItem> stations) {
      // A null or empty list queues nothing, and every station after index 0 is ignored.
      if(stations != null && stations.size() > 0) {
         AlbumInfo albumInfo = SourceItem.toPlayerSource(stations.get(0));
         albumInfo.artist = "iHeartRadio";
         a_2 metadata = new a_2();
         metadata.b = stations.get(0).displayTitle;
         metadata.c = "iHeartRadio";
         SessionStore.getInstance();
         metadata.d = String.format("https://api2.iheart.com/api/v2/playlists/%s/FEATUREDSTATION/%s", new Object[]{SessionStore.loadProfile().profileId, stations.get(0).sourceUrl});
         // This differs from the featured branch of playItem, which sets j to false.
         metadata.j = true;
         metadata.k = false;
         // The queue is replaced with a one-element list built from the first station.
         DlnaQueueHelper.replaceQueue(metadata, Arrays.asList(new AlbumInfo[]{albumInfo}), 0);
      }

   }

   FeaturedListCallback(IHeartRadioPlaylistFragment fragment1) {
      fragment = fragment1;
   }
}
