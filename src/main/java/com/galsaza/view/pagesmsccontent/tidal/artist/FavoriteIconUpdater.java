/*
 * Sets the heart button's background to the selected or default favourite drawable according to
 * fragment.favorite. TracksLoadResult posts it after deciding that flag, and TracksLoadCallback
 * posts it on error with the flag unchanged.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.AiDu.R;

/**
 * 表示内容のお気に入りアイコンを更新するタスク
 */
final class FavoriteIconUpdater implements Runnable {
    /**
     * コンストラクタ
     * 
     * @param fragment オーナーのフラグメント
     */
    FavoriteIconUpdater(ArtistTracksFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    final ArtistTracksFragment fragment;
    
    @Override
    public void run() {
        // お気に入りの場合は選択状態のアイコンにする
        if (fragment.favorite) {
            fragment.heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
        }
        else {
            fragment.heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_default);
        }
    }
}
