/*
 * Handles taps on the tracks page's back, search, play, preset and heart buttons. It tells them
 * apart by comparing the clicked view with the buttons held by the owning TidalTracksFragment.
 * Play either toggles the active device between playing and paused or starts the list from its
 * first track, then posts a PlayStateUpdater to redraw the button. Preset turns the adapter's
 * tracks into AlbumInfo entries and hands them, with a source URL, to PlayController. Heart
 * removes the current album or playlist from the user's favorites or adds it, depending on the
 * fragment's favorite flag, which MatchCheckRunnable sets.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.PlaybackContext;
import com.galsaza.model3.TidalAlbum;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TidalApi2;
import com.galsaza.tidal.TidalSettings;
import com.galsaza.tidal.TidalUrls;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.playback.PlayController;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is shared by all five buttons; the fragment creates it as a field and bindListeners
 * attaches it to each.
 */
final class ButtonClickListener implements View.OnClickListener
{
    final TidalTracksFragment fragment;

    ButtonClickListener(TidalTracksFragment owner)
    {
        fragment = owner;
    }

    @Override
    public final void onClick(View v) {

        // Back
        if (v == fragment.backButton) {

            // getActivity returns null once the fragment is detached, so the back-stack pop is
            // skipped in that case.
            FragmentActivity activity = fragment.getActivity();

            if (activity != null && activity.getSupportFragmentManager() != null) {
                activity.getSupportFragmentManager().popBackStack();
            }
        }

        // Search
        else if (v == fragment.moreButton) {

            TidalSearchFragment frag = new TidalSearchFragment();
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
        }

        // Play/stop
        else if (v == fragment.playButton) {

            // Without an active device there is nothing to control, so the tap is ignored.
            DeviceItem deviceInfo = WAApplication.instance.activeDevice;
            if (deviceInfo == null) {
                return;
            }

            PlayStatus playStatus = deviceInfo.playStatus;
            String status = "";

            // When the device's current track is not one of this list's tracks, the tap starts the
            // list from index 0 through playTrackAt instead of toggling.
            if (fragment.isPlayingInList()) {
                status = playStatus.getState();
            }
            else {
                fragment.playTrackAt(0);
                return;
            }

            // Toggles by current state: STOPPED and PAUSED_PLAYBACK call play and become PLAYING,
            // and PLAYING calls pause and becomes PAUSED_PLAYBACK; any other state string is
            // written back unchanged.
            if (status.equals("STOPPED")) {
                WAApplication.instance.getSource().play();
                status = "PLAYING";
            }
            else if (status.equals("PLAYING")) {
                WAApplication.instance.getSource().pause();
                status = "PAUSED_PLAYBACK";
            }
            else if (status.equals("PAUSED_PLAYBACK")) {
                WAApplication.instance.getSource().play();
                status = "PLAYING";
            }

            // Writes the expected state into the shared PlayStatus straight after the command, so
            // the next tap toggles from it.
            playStatus.setState(status);

            // Redraws the button through the handler; for example, PLAYING before the tap gives
            // PAUSED_PLAYBACK here and the pause drawable.
            fragment.handler5.post(new PlayStateUpdater(fragment, status));
        }

        // Preset
        else if (v == fragment.presetButton) {

            // Nothing happens when the adapter is missing or holds no tracks.
            if (fragment.adapter != null) {

                List<TidalItem> tracks = fragment.adapter.getTracks();

                if (tracks != null && tracks.size() > 0) {

                    // Adapt data
                    List<AlbumInfo> newTracks = new ArrayList<AlbumInfo>();
                    int num = tracks.size();
                    for (int i = 0; i < num; i++) {

                        TidalItem item = tracks.get(i);
                        // Each TidalItem is converted to an AlbumInfo, the same entry type that
                        // playTrackAt builds for its queue.
                        AlbumInfo track = TidalItem.toTrackInfo(item);
                        newTracks.add(track);
                    }

                    // Context data
                    String topId = "";
                    // topId picks the id used in the source URL. A TidalAlbum item gives its
                    // artistName, the albums category gives albumId, and every other case gives
                    // songId; for example, a plain item with songId 42 in ALBUMS gives "42".
                    if (fragment.item instanceof TidalAlbum) {
                        TidalAlbum album = (TidalAlbum)fragment.item;
                        topId = album.artistName;
                    }
                    else if (fragment.category.equals("albums")) {
                        topId = "" + fragment.item.albumId;
                    }
                    else if (fragment.category.equals("ALBUMS") || fragment.category.equals("EPSANDSINGLES") ||
                            fragment.category.equals("COMPILATIONS")) {
                        topId = "" + fragment.item.songId;
                    }
                    else {
                        topId = "" + fragment.item.songId;
                    }

                    // Track source url
                    String trackUrl = "";
                    // Playlists build the URL through TidalUrls. All other categories format the
                    // album-tracks endpoint with topId in the path and with fragment.offset and
                    // item.track as the offset and limit query values.
                    if (fragment.category.equals("playlists")) {
                        trackUrl = TidalUrls.getTracksPageUrl("playlists", topId, 0, fragment.item.track);
                    }
                    else {
                        trackUrl = String.format("https://api.tidalhifi.com/v1/albums/%s/tracks?token=%s&countryCode=US&offset=%s&limit=%s",
                                topId,
                                "YOUR_TIDAL_TOKEN",
                                String.valueOf(fragment.offset),
                                fragment.item.track);
                    }

                    // Play controller
                    PlaybackContext musicContent = new PlaybackContext();
                    // Packs the activity, the clicked view, the converted tracks, the cover and
                    // the URL into one PlaybackContext. index and timestamp start at 0, and the
                    // artist field gets a timestamp tag appended to the title.
                    musicContent.activity = fragment.getActivity();
                    musicContent.view = v;
                    musicContent.type = 0;
                    musicContent.description = trackUrl;
                    musicContent.url = fragment.item.title;
                    musicContent.index = 0;
                    musicContent.timestamp = 0;
                    musicContent.cover = fragment.item.albumArtUri;
                    musicContent.items = newTracks;
                    musicContent.artist = fragment.item.title + PlaybackContext.getTimestampTag();
                    musicContent.album = "Tidal";
                    musicContent.enabled = false;

                    PlayController creator = new PlayController();
                    creator.showPresetMenu(musicContent);
                }
            }
        }

        // Favorites
        else if (v == fragment.heartButton) {

            // A true favorite flag means the item is already in the collection, so the tap removes
            // it; otherwise the tap adds it.
            if (fragment.favorite) {

                // Loading spinner
                WAApplication.instance.showProgress(fragment.getActivity(), true, fragment.resources.getString(R.string.pleasewait));
                // Dismisses the spinner after 15000 ms whatever the request does, so the spinner
                // cannot stay up indefinitely.
                fragment.handler5.postDelayed(new HideLoadingTimeoutRunnable(fragment), 15000);

                // Hide no data page notice
                fragment.showEmptyView(false);

                // User data
                TidalSettings.getInstance();
                String userId = TidalSettings.loadUser().userId;
                TidalSettings.getInstance();
                String authToken = TidalSettings.loadUser().sessionId;

                // Remove from the favorite list
                String category1 = "";
                String category2 = "";

                // Albums are removed by numeric id, falling back to songId when albumId is 0:
                // albumId 0 with songId 42 gives "42". Every other category is treated as a
                // playlist keyed by the TidalAlbum artistName, so the item must be a TidalAlbum or
                // the cast throws ClassCastException.
                if (fragment.category.equals("albums")) {

                    category1 = "albums";
                    category2 = "" + fragment.item.albumId;

                    if (fragment.item.albumId == 0) {
                        category2 = "" + fragment.item.songId;
                    }
                }
                else {

                    category1 = "playlists";
                    TidalAlbum album1 = (TidalAlbum)fragment.item;
                    category2 = album1.artistName;
                }

                // The removal result is delivered to albumTracksCallback.
                TidalApi2.removeFavorite(
                        userId,
                        category1,
                        category2,
                        authToken,
                        fragment.albumTracksCallback);
            }
            else {

                // Loading spinner
                WAApplication.instance.showProgress(fragment.getActivity(), true, fragment.resources.getString(R.string.pleasewait));
                fragment.handler5.postDelayed(new HideLoadingByIdRunnable(fragment), 15000);

                // Hide no data page notice
                fragment.showEmptyView(false);

                // User data
                TidalSettings.getInstance();
                String userId = TidalSettings.loadUser().userId;
                TidalSettings.getInstance();
                String authToken = TidalSettings.loadUser().sessionId;

                // Add to favorites
                String category1 = "";
                String category2 = "";
                String category3 = "";

                // Uses the same key rules as removal plus a parameter name sent as category2:
                // "albumId" for albums and "uuid" for playlists, with the value in category3.
                if (fragment.category.equals("albums")) {

                    category1 = "albums";
                    category2 = "albumId";
                    category3 = "" + fragment.item.albumId;

                    if (fragment.item.albumId == 0) {
                        category3 = "" + fragment.item.songId;
                    }
                }
                else {

                    category1 = "playlists";

                    TidalAlbum album1 = (TidalAlbum)fragment.item;
                    category2 = "uuid";
                    category3 = album1.artistName;
                }

                // The add result goes to playlistTracksCallback, not to the callback used by the
                // removal path.
                TidalApi2.addFavorite(
                        userId,
                        category1,
                        category2,
                        category3,
                        authToken,
                        fragment.playlistTracksCallback);
            }
        }
    }
}
