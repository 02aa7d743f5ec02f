/*
 * Stores the delivered list on the fragment and sets favorite to true only when ownerType is
 * "artists" and some item's singerId, turned into a string, equals the artist's id. It then posts
 * FavoriteIconUpdater so the heart icon follows the new flag.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.model3.TidalItem;

import java.util.List;

/**
 * お気に入り一覧の読み込みが完了に、その結果を受けるタスク
 */
final class TracksLoadResult implements Runnable {
    /**
     * コンストラクタ
     * 
     * @param owner オーナー
     * @param list 新しいリスト
     */
    TracksLoadResult(TracksLoadCallback owner, List<TidalItem> list) {
        super();
        this.owner = owner;
        this.list = list;
    }
    
    final List<TidalItem> list;
    final TracksLoadCallback owner;
    
    @Override
    public void run() {
        owner.fragment.loadedTracks = list;
        
        // 読み込まれたお気に入りにこのコンテントが含まれるか判定
        boolean isFavorite = false;
        // A null list leaves favorite false. For example, an artist id of "42" matches an item
        // whose singerId String.valueOf turns into "42".
        if (list != null) {
            int count = owner.fragment.loadedTracks.size();
            for (int i = 0; i < count; i++) {
                TidalItem item = owner.fragment.loadedTracks.get(i);
                if (owner.fragment.ownerType.equals("artists") && owner.fragment.artist.id.equals(String.valueOf(item.singerId))) {
                    isFavorite = true;
                    break;
                }
            }
        }
        
        owner.fragment.favorite = isFavorite;
        
        // お気に入りアイコンを更新
        if (owner.fragment.handler != null) {
            owner.fragment.handler.post(new FavoriteIconUpdater(owner.fragment));
        }
    }
}
