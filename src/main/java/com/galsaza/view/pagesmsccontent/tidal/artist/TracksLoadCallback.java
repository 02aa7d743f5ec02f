/*
 * Receives a list of items and passes it to TracksLoadResult on the handler, which decides whether
 * the artist is a favourite. On error, only FavoriteIconUpdater is posted, redrawing the heart
 * from the current flag.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.List;

/**
 * お気に入り一覧の読み込みのコールバック
 */
final class TracksLoadCallback implements TrackListCallback {
    /**
     * コンストラクタ
     * 
     * @param fragment　このコールバックを持つフラグメント
     */
    TracksLoadCallback(ArtistTracksFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    /** オーナーのフラグメント */
    ArtistTracksFragment fragment = null;
    
    @Override
    public void onError() {
        if (fragment.handler != null) {
            fragment.handler.post(new FavoriteIconUpdater(fragment));
        }
    }
    
    @Override
    public void onTracksLoaded(String title, int total, List<TidalItem> tracks) {
        if (fragment.handler != null) {
            fragment.handler.post(new TracksLoadResult(this, tracks));
        }
    }
}
