/*
 * Installs a list of collections in the fragment's adapter, redraws it and updates the play state.
 * SectionLoadCallback posts it once all sections have replied, and update posts it on a
 * fragment-hide event with the adapter's own items.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.model3.TidalCollection;

import java.util.List;

/**
 * 新しいリストデータをアダプタに設定して表示を更新するタスク
 */
final class ListRefresher implements Runnable {
    /**
     * コンストラクタ
     * 
     * @param fragment フラグメント
     * @param list 新しいデータ
     */
    ListRefresher(ArtistTracksFragment fragment, List<TidalCollection> list) {
        super();
        this.fragment = fragment;
        this.list = list;
    }

    /** オーナーフラグメント */
    final ArtistTracksFragment fragment;
    
    /** 新しいリストデータ */
    final List<TidalCollection> list;
    
    @Override
    public void run() {
        fragment.adapter.setItems(list);
        fragment.adapter.notifyDataSetChanged();
        fragment.updatePlayState();
    }
}
