/*
 * Callback that scales a loaded bitmap to the footer's size, blurs it, and posts a
 * CoverImageUpdateTask so the album image and footer change on the handler's thread.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;

import com.views.view.images.ImageBlur;
import com.galsaza.cache.BitmapCallback;

final class BitmapLoadCallback
  implements BitmapCallback
{
  final BasePlayerFragment owner;
  
  BitmapLoadCallback(BasePlayerFragment paramBasePlayerFragment)
  {
    this.owner = paramBasePlayerFragment;
  }
  
  @Override
  public final void onLoaded(Bitmap paramBitmap)
  {
    Bitmap localBitmap;
    try
    {
      localBitmap = Bitmap.createScaledBitmap(paramBitmap, this.owner.footer.getMeasuredWidth(), this.owner.footer.getMeasuredHeight(), true);
      localBitmap = ImageBlur.blur(localBitmap, 65);
    }
    catch (Throwable localThrowable)
    {
      // A failure in scaling or blurring posts a task with no blurred bitmap, so
      // CoverImageUpdateTask shows the placeholder and drops the loaded cover.
      if (this.owner.handler != null) {
        this.owner.handler.post(new CoverImageUpdateTask(this, null, paramBitmap));
      }
      return;
    }
    if (this.owner.handler != null) {
      this.owner.handler.post(new CoverImageUpdateTask(this, localBitmap, paramBitmap));
    }
  }
}
