/*
 * Adapts the image loader's callbacks for the header artwork. The placeholder is applied through
 * ImageHelper with the fragment's activity, and a loaded bitmap is drawn by BannerReflector as a
 * reflected banner rather than set directly.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.view.pagesmsccontent.banner.BannerReflector;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

/**
 * 画像の読み込みのコールバック
 */
final class ImageLoadCallback implements com.galsaza.store.image.ImageLoadCallback {
    /**
     * コンストラクタ
     * 
     * @param fragment　このコールバックを持つフラグメント
     */
    ImageLoadCallback(ArtistTracksFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /** オーナーのフラグメント */
    final ArtistTracksFragment fragment;
    
    @Override
    public void onPlaceholder(ImageView iv, int resId) {
        ImageHelper.applyPlaceholder(iv, fragment.getActivity(), resId);
    }

    @Override
    public void onLoaded(ImageView iv, Bitmap bitmap) {
        BannerReflector.applyReflectedBanner(iv, bitmap);
    }
}
