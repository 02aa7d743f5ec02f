/*
 * Image loader callback for the fragment's header image. While loading, it applies the given
 * placeholder resource through ImageHelper with the fragment's activity. Once the bitmap arrives,
 * it hands it to BannerReflector to draw on the header view.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.store.image.ImageLoadCallback;
import com.galsaza.view.pagesmsccontent.banner.BannerReflector;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

final class ArtworkCallback implements ImageLoadCallback {
  ArtworkCallback(SingerSongsFragment singerSongsFragment){
    owner = singerSongsFragment;
  }

  final SingerSongsFragment owner;
  @Override
  public void onPlaceholder(ImageView imageView, int defaultResId){
    ImageHelper.applyPlaceholder(imageView, this.owner.getActivity(), defaultResId);
  }

  @Override
  public void onLoaded(ImageView imageView, Bitmap bitmap){
    BannerReflector.applyReflectedBanner(imageView, bitmap);
  }
}
