/*
 * Compares the clicked view by identity against the fragment's button fields, so one instance
 * serves both the title bar and the header. Back pops the support back stack and more opens
 * TidalSearchFragment. The header buttons read fragment.tracks, artist and currentUser directly.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.PlaybackContext;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TidalApi2;
import com.galsaza.tidal.TidalUrls;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.playback.PlayController;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * タイトルバーとヘッダのボタンのクリック処理
 * 
 * ヘッダボタンの処理：
 * - お気に入り：　お気に入りから追加／削除する
 * - プリセット：　曲一覧をプリセットする
 * - 再生：　再生／一時停止を切り替える、または先頭から再生する
 */
final class ViewClickListener implements View.OnClickListener {
    /**
     * コンストラクター
     * 
     * @param fragment　リスナのオーナーフラグメント
     */
    ViewClickListener(ArtistTracksFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    final ArtistTracksFragment fragment;

    @Override
    public void onClick(View v) {
        if (v == fragment.backButton) {
            FragmentActivity act = fragment.getActivity();
            // A detached fragment has no activity, so the click does nothing.
            if (act == null || act.getSupportFragmentManager() == null) {
                return;
            }
            
            act.getSupportFragmentManager().popBackStack();

        }
        else if(v == fragment.moreButton) {
            TidalSearchFragment sf = new TidalSearchFragment();
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, sf, true);
        }
        else if (v == fragment.presetButton) {
            List<TidalItem> tracks = fragment.tracks;
            // Preset needs at least one loaded track, because the cover is taken from the first
            // one.
            if (tracks == null || tracks.size() <= 0) {
                return;
            }

            int count = tracks.size();
            List<AlbumInfo> list = new ArrayList<AlbumInfo>();
            for(int i = 0; i < count; i++) {
                TidalItem trackItem = tracks.get(i);
                AlbumInfo track = TidalItem.toTrackInfo(trackItem);
                list.add(track);
            }
            // description receives the top-tracks URL, url receives the artist name, and the
            // artist field gets the name with PlaybackContext.getTimestampTag() appended.
            String url = TidalUrls.getTopTracksUrl("artists", "" + fragment.artist.id, 0);
            String artistName = fragment.artist.name;
            PlaybackContext playbackContext = new PlaybackContext();
            playbackContext.activity = fragment.getActivity();
            playbackContext.view = fragment.listView;
            playbackContext.timestamp = 0L;
            playbackContext.description = url;
            playbackContext.url = artistName;
            playbackContext.type = 0;
            playbackContext.index = 0;
            playbackContext.cover = list.get(0).albumArtUri;
            playbackContext.items = list;
            playbackContext.artist = (artistName + PlaybackContext.getTimestampTag());
            playbackContext.album = "Tidal";
            playbackContext.enabled = false;
            new PlayController().showPresetMenu(playbackContext);
        }
        else if (v == fragment.playButton) {
            // 音楽を再生
            DeviceItem device = WAApplication.instance.activeDevice;
            if (device == null) {
                return;
            }
            PlayStatus playStatus = device.playStatus;

            // When a loaded track is the current one, the state cycles: STOPPED and
            // PAUSED_PLAYBACK call play() and become PLAYING, PLAYING calls pause() and becomes
            // PAUSED_PLAYBACK, and any other state is left as is. Otherwise the whole track list
            // is queued from index 0.
            if(fragment.isCurrentTrackPlaying()) {
                
                // 再生状態を切り替え
                String playerState = playStatus.getState();
                if(playerState.equals("STOPPED")) {
                    WAApplication.instance.getSource().play();
                    playerState = "PLAYING";
                } else if(playerState.equals("PLAYING")) {
                    WAApplication.instance.getSource().pause();
                    playerState = "PAUSED_PLAYBACK";
                } else if(playerState.equals("PAUSED_PLAYBACK")) {
                    WAApplication.instance.getSource().play();
                    playerState = "PLAYING";
                }

                // 更新
                playStatus.setState(playerState);
                fragment.handler.post(new ResultsCallback(fragment, playerState));
            }
            else {
                fragment.playFrom(0);
            }
        }
        else if (v == fragment.heartButton) {
            
            // The cached favorite flag from TracksLoadResult picks the request: true removes the
            // artist and false adds it. Each branch first shows progress and posts a 15-second
            // delayed hide task.
            if (fragment.favorite) {
                WAApplication.instance.showProgress(fragment.getActivity(), true, fragment.resources.getString(R.string.pleasewait));
                fragment.handler.postDelayed(new HideLoadingTask(fragment), 15000L);
                fragment.showEmptyView(false);
                String objectId = "" + fragment.artist.id;
                TidalApi2.removeFavorite(
                        fragment.currentUser.userId, "artists",
                        objectId, fragment.currentUser.sessionId, fragment.removeFavoriteCallback);
            }
            else {
                WAApplication.instance.showProgress(fragment.getActivity(), true, fragment.resources.getString(R.string.pleasewait));
                fragment.handler.postDelayed(new HideLoadingTask2(fragment), 15000L);
                fragment.showEmptyView(false);
                String objectId = "" + fragment.artist.id;
                // Unlike the remove call, the add call passes the extra "artistId" argument. Both
                // read userId and sessionId from currentUser, which initViews loaded.
                TidalApi2.addFavorite(
                        fragment.currentUser.userId, "artists", "artistId",
                        objectId, fragment.currentUser.sessionId, fragment.addFavoriteCallback);
            }
        }
    }
}
