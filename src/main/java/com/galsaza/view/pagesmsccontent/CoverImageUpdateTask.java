/*
 * Runnable posted by BitmapLoadCallback that sets the album image and footer background of the
 * callback's fragment on the handler's thread.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.galsaza.AiDu.R;

final class CoverImageUpdateTask
  implements Runnable
{
  final BitmapLoadCallback owner;
  final Bitmap blurred;
  final Bitmap cover;
  
  CoverImageUpdateTask(BitmapLoadCallback paramBitmapLoadCallback, Bitmap paramBitmap1, Bitmap paramBitmap2)
  {
    this.owner = paramBitmapLoadCallback;
    this.blurred = paramBitmap1;
    this.cover = paramBitmap2;
  }
  
  @Override
  public final void run()
  {
    // A null blurred bitmap means the blur failed, so the placeholder and the default footer
    // background are shown and the loaded cover is dropped.
    if (this.blurred == null)
    {
      this.owner.owner.albumImage.setImageResource(R.drawable.global_images);
      this.owner.owner.footer.setBackgroundResource(R.drawable.icon_btm_common_bg);
      return;
    }
    this.owner.owner.albumImage.setImageBitmap(this.cover);
    this.owner.owner.footer.setBackgroundDrawable(new BitmapDrawable(this.blurred));
  }
}
