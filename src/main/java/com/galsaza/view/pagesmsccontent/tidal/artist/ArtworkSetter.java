/*
 * Runs on the fragment's handler to store the artwork URL on the artist and load it into the
 * header image, using the default Tidal drawable as the placeholder. ImageLoadCallback applies the
 * reflected-banner effect once the bitmap arrives.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.AiDu.R;

/**
 * 表示内容のカバー画像を読み込むタスク
 */
final class ArtworkSetter implements Runnable {
    /**
     * コンストラクタ
     * 
     * @param callback 画像読み込みのコールバック
     * @param url 画像URL
     */
    ArtworkSetter(ArtworkCallback callback, String url) {
        this.owner = callback;
        this.url = url;
    }
    
    /** 画像読み込みのコールバック */
    final ArtworkCallback owner;
    
    /** 画像URL */
    final String url;
    
    @Override
    public void run() {
        owner.fragment.artist.imageUrl = url;
        ImageLoadCallback c = new ImageLoadCallback(owner.fragment);
        if (owner.fragment.imageLoader != null) {
            owner.fragment.imageLoader.displayImage(
                    url,
                    owner.fragment.headerImage,
                    R.drawable.sourcemanage_tidalhome_014,
                    c);
        }
    }
}
