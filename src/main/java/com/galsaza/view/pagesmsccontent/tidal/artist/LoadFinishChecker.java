/*
 * Posted after a section request fails: it hides the progress dialog, and shows the empty view
 * when all four section lists are null or empty. It runs after onTracksLoaded has already counted
 * the failure, so it sees the lists as they stood after that response.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.app.WAApplication;

/**
 * 読み込みエラー時にローディング表示を隠し、全部のリストが空の場合は空表示にするタスク
 */
final class LoadFinishChecker implements Runnable {
    /**
     * コンストラクタ
     * 
     * @param owner オーナーのリスナ
     */
    LoadFinishChecker(SectionLoadCallback owner) {
        super();
        this.owner = owner;
    }
    
    /** オーナーのリスナ */
    final SectionLoadCallback owner;
    
    @Override
    public void run() {
        WAApplication.instance.showProgress(owner.fragment.getActivity(), false, null);
        if ((owner.fragment.tracks == null || owner.fragment.tracks.size() <= 0)
                && (owner.fragment.albums == null || owner.fragment.albums.size() <= 0)
                && (owner.fragment.epsAndSingles == null || owner.fragment.epsAndSingles.size() <= 0)
                && (owner.fragment.compilations == null || owner.fragment.compilations.size() <= 0)) {
            owner.fragment.showEmptyView(true);
        }
    }
}
