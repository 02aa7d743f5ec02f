/*
 * Runnable posted by BasePlayerFragment.update that applies a cover and a footer background on the
 * handler's thread.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

final class BlurCoverUpdateTask
  implements Runnable
{
  final BasePlayerFragment owner;
  final Bitmap background;
  final Bitmap cover;
  final Bitmap blurredBackground;
  
  BlurCoverUpdateTask(BasePlayerFragment paramBasePlayerFragment, Bitmap paramBitmap1, Bitmap paramBitmap2, Bitmap paramBitmap3)
  {
    this.owner = paramBasePlayerFragment;
    this.background = paramBitmap1;
    this.cover = paramBitmap2;
    this.blurredBackground = paramBitmap3;
  }
  
  @Override
  public final void run()
  {
    // With no background, the placeholder image and the default footer background are shown and
    // cover is ignored.
    if (this.background == null)
    {
      ImageHelper.applyPlaceholder(this.owner.albumImage, this.owner.getActivity(), R.drawable.global_images);
      ImageHelper.resetBackground(this.owner.footer);
      return;
    }
    this.owner.albumImage.setImageBitmap(this.cover);
    // Blurring failed or was skipped, so the unscaled background is used as it is.
    if (this.blurredBackground == null)
    {
      this.owner.footer.setBackgroundDrawable(new BitmapDrawable(this.background));
      return;
    }
    this.owner.footer.setBackgroundDrawable(new BitmapDrawable(this.blurredBackground));
  }
}
