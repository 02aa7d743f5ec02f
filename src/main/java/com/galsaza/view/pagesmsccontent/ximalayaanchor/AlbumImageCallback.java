/*
 * Passed to the banner loader for the album header. While the cover loads, it puts the placeholder
 * resource on the header image through ImageHelper with the fragment's activity. Once the bitmap
 * arrives, it draws it into the header through BannerReflector.applyReflectedBanner.
 */
package com.galsaza.view.pagesmsccontent.ximalayaanchor;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.store.image.ImageLoadCallback;
import com.galsaza.view.pagesmsccontent.banner.BannerReflector;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

final class AlbumImageCallback
  implements ImageLoadCallback
{
  final AnchorDetailFragment fragment;

  AlbumImageCallback(AnchorDetailFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onPlaceholder(ImageView imageView, int resId)
  {
    ImageHelper.applyPlaceholder(imageView, this.fragment.getActivity(), resId);
  }
  
  @Override
  public final void onLoaded(ImageView imageView, Bitmap bitmap)
  {
    BannerReflector.applyReflectedBanner(imageView, bitmap);
  }
}
