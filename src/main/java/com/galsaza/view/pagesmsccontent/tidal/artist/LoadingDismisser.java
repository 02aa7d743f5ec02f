/*
 * Posted with a 15-second delay by onActivityCreated; it hides the progress dialog whether or not
 * the section requests have finished, so the dialog does not stay up if a request never answers.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.app.WAApplication;

/**
 * ローディングランドバーを見せるタイマーで、一定時間で隠すタスク
 */
final class LoadingDismisser implements Runnable {
    /**
     * コンストラクタ
     * 
     * @param fragment オーナーのフラグメント
     */
    LoadingDismisser(ArtistTracksFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    /** オーナーのフラグメント */
    final ArtistTracksFragment fragment;
    
    @Override
    public void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }
}
