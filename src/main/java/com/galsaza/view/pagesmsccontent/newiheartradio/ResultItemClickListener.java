/*
 * Turns a tap on a search result into an action chosen by the fragment's currentTab. Tabs 0, 1, 2
 * and 4 each build one AlbumInfo and one a_2 from the tapped row, with a service address formatted
 * from a row value. They then replace the player queue with that single entry, starting at index
 * 0, through DlnaQueueHelper, and show the waiting progress. Tab 3 opens a PodcastDetailFragment
 * for the tapped category instead. index must be valid for the current tab's list, because get is
 * called without a bounds check.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.AiDu.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.source.base.SourceItem;
import com.galsaza.source.track.CategoryItem;
import com.galsaza.source.track.TrackItem;
import com.galsaza.iheart.SessionStore;
import com.galsaza.adapters.OnSearchMainItemListener;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.Arrays;

/**
 * Starts playback or opens details for the tapped row of the current tab; index is into that tab's
 * result list.
 */
final class ResultItemClickListener implements OnSearchMainItemListener {
    final IHeartRadioSearchFragment fragment;

    @Override
    public final void onItemClick(final int index) {
        // These locals are filled by whichever tab branch runs; the ones a branch does not use
        // stay null.
        AlbumInfo trackInfo = null;
        String getStationsUrl = null;
        a_2 metaData = null;
        TrackItem trackInf = null;

        // Without an adapter the tap is ignored.
        if (fragment.getResultAdapter() != null) {
            // Only currentTab values 0 to 4 do anything; any other value falls through and the tap
            // is ignored.
            if (fragment.currentTab == 0) {
                // Tab 0 plays a live station: the row's sourceUrl fills the liveStations URL, and
                // the queue is replaced with that one station with type "0". Here showWaitingProgress runs
                // before the queue is built; the other tabs call it after.
                SourceItem sourceItem = (SourceItem) fragment.resultsOne.get(index);
                fragment.showWaitingProgress();
                // toPlayerSource builds the AlbumInfo from the row, and its artist is then
                // replaced with the fixed service name.
                trackInfo = SourceItem.toPlayerSource(sourceItem);
                trackInfo.artist = "iHeartRadio";
                // %s takes sourceUrl exactly as it is, with no encoding, and a null sourceUrl
                // gives the text "null".
                getStationsUrl = String.format("https://api2.iheart.com/api/v2/content/liveStations/%s", sourceItem.sourceUrl);
                metaData = new a_2();
                // displayTitle goes into b and the formatted address into d, while c always gets
                // the same fixed name.
                metaData.b = sourceItem.displayTitle;
                metaData.c = "iHeartRadio";
                metaData.d = getStationsUrl;
                metaData.j = false;
                metaData.k = false;
                // Tabs 1, 2 and 4 set the same fields with the same values, except that f is "182"
                // there.
                metaData.f = "0";
                // Arrays.asList gives a fixed-size list holding one entry, and start index 0 picks
                // that entry.
                DlnaQueueHelper.replaceQueue(metaData, Arrays.asList(new AlbumInfo[]{trackInfo}), 0);
            } else if (fragment.currentTab == 1) {
                // Tab 1 builds an artist station from the row's sourceUrl with type "182".
                SourceItem sourceItem = (SourceItem) fragment.resultsTwo.get(index);
                // Same steps as tab 0, but with the artist-station address.
                trackInfo = SourceItem.toPlayerSource(sourceItem);
                trackInfo.artist = "iHeartRadio";
                getStationsUrl = String.format("https://api2.iheart.com/api/v1/radio/createStation/artistId/%s", sourceItem.sourceUrl);
                metaData = new a_2();
                metaData.b = sourceItem.displayTitle;
                metaData.c = "iHeartRadio";
                metaData.d = getStationsUrl;
                metaData.j = false;
                metaData.k = false;
                metaData.f = "182";
                DlnaQueueHelper.replaceQueue(metaData, Arrays.asList(new AlbumInfo[]{trackInfo}), 0);
                fragment.showWaitingProgress();
            } else if (fragment.currentTab == 2) {
                // Tab 2 rows hold TrackItem, so an AlbumInfo is filled field by field; the station
                // is keyed by the track's artistId. The bitrate times 1000 becomes duration, so
                // 128 gives 128000.
                trackInf = (TrackItem) fragment.resultsThree.get(index);
                trackInfo = new AlbumInfo();
                trackInfo.albumArtUri =  trackInf.albumArtUri;
                trackInfo.title =  trackInf.title;
                trackInfo.album =  trackInf.albumName;
                trackInfo.artist =  trackInf.artist;
                trackInfo.creator =  trackInf.artist;
                trackInfo.playUri =  trackInf.artworkUrl;
                trackInfo.duration =  trackInf.bitrate * 1000L;
                trackInfo.sourceType =  trackInf.sourceType;
                trackInfo.songId = 0L;
                trackInfo.singerId =  trackInf.durationMs;
                trackInfo.album =  trackInf.albumName;
                trackInfo.albumId =  trackInf.sizeBytes;
                trackInfo.count = 0;
                trackInfo.trackIndex = 0;
                // This replaces the track artist set above, so every tab-2 entry shows
                // "iHeartRadio" as artist.
                trackInfo.artist = "iHeartRadio";
                // The station is keyed by the track's artistId, not by a sourceUrl as in the other
                // tabs.
                getStationsUrl = String.format("https://api2.iheart.com/api/v1/radio/createStation/artistId/%s", trackInf.artistId);

                metaData = new a_2();
                // The track title goes into b, where tabs 0, 1 and 4 use displayTitle.
                metaData.b =  trackInf.title;
                metaData.c = "iHeartRadio";
                metaData.d =  getStationsUrl;
                metaData.j = false;
                metaData.k = false;
                metaData.f = "182";
                DlnaQueueHelper.replaceQueue(metaData, Arrays.asList(new AlbumInfo[]{trackInfo}), 0);
                fragment.showWaitingProgress();
            } else if ( fragment.currentTab == 3) {
                CategoryItem categoryInfo = null;
                // Tab 3 rows must be CategoryItem, or the cast fails; a details page opens instead
                // of playback.
                SourceItem sourceItem = (SourceItem) fragment.resultsFour.get(index);
                // A new detail fragment is built on every tap, and setStation hands it the
                // category before it is shown.
                PodcastDetailFragment  podcastDetailspage = new  PodcastDetailFragment ();
                categoryInfo = (CategoryItem)sourceItem;
                podcastDetailspage.setStation(categoryInfo);

                // The fragment is placed in the R.id.vfrag container; for this tab no queue is
                // changed and no progress is shown.
                FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag,  podcastDetailspage, true);
            } else if ( fragment.currentTab == 4) {
                // Tab 4 needs a stored profile, whose profileId goes first in the playlist URL
                // with sourceUrl second. Unlike tabs 0 and 1, the artist from toPlayerSource is
                // kept.
                SourceItem sourceItem = (SourceItem)  fragment.resultsFive.get(index);
                trackInfo = SourceItem.toPlayerSource(sourceItem);
                // The profile is loaded again on every tap, so a changed profile is picked up on
                // the next tap.
                getStationsUrl = String.format("https://api2.iheart.com/api/v2/playlists/%s/FEATUREDSTATION/%s",
                        SessionStore.getInstance().loadProfile().profileId, sourceItem.sourceUrl);
                metaData = new a_2();
                metaData.b = sourceItem.displayTitle;
                metaData.c = "iHeartRadio";
                metaData.d = getStationsUrl;
                metaData.f = "182";
                metaData.k = false;
                metaData.j = false;
                DlnaQueueHelper.replaceQueue(metaData, Arrays.asList(new AlbumInfo[] { trackInfo }), 0);
                // The waiting progress is the last step, after the queue has been replaced.
                fragment.showWaitingProgress();
            }
        }

    }

    ResultItemClickListener(IHeartRadioSearchFragment iheartradiosearchfragment) {
        fragment = iheartradiosearchfragment;
    }
}
