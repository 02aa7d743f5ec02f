/*
 * Receives the artist cover lookup started in createListHeaderView and passes it to the fragment's
 * handler: a URL goes to ArtworkSetter and a failure goes to HeaderImageReset. With no handler,
 * the result is dropped.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.tidal.CoverUrlCallback;

/**
 * 表示内容のアーティストのアートワークの読み込みのコールバック
 */
final class ArtworkCallback implements CoverUrlCallback {
    /**
     * コンストラクタ
     * 
     * @param fragment　このコールバックを持つフラグメント
     */
    ArtworkCallback(ArtistTracksFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    /** オーナーのフラグメント */
    ArtistTracksFragment fragment = null;
    
    @Override
    public void onError() {
        // 読み込みに失敗
        if(fragment.handler != null) {
            fragment.handler.post(new HeaderImageReset(this));
        }
    }
    
    @Override
    public void onCoverUrl(String url) {
        // 読み込みに成功
        if(fragment.handler != null) {
            fragment.handler.post(new ArtworkSetter(this, url));
        }
    }
}
