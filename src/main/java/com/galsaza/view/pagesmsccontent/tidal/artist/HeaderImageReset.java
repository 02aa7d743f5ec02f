/*
 * Posted by ArtworkCallback when the cover lookup fails; it puts back on the header image the same
 * default drawable that createListHeaderView sets first.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.AiDu.R;

/**
 * 表示内容のカバー画像を読み込むのに失敗の場合で、デフォルト画像に戻す
 */
final class HeaderImageReset implements Runnable {
    /**
     * コンストラクタ
     * 
     * @param callback 画像読み込みのコールバック
     */
    HeaderImageReset(ArtworkCallback callback) {
        super();
        this.owner = callback;
    }
    
    /** 画像読み込みのコールバック */
    final ArtworkCallback owner;
    
    @Override
    public void run() {
        owner.fragment.headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_014);
    }
}
