/*
 * Runnable for the UI thread that shows a finished banner bitmap centred without scaling, or the
 * global_banner placeholder when the bitmap is null.
 */
package com.galsaza.view.pagesmsccontent.banner;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.AiDu.R;

final class ImageUpdater implements Runnable {
    ImageUpdater(Bitmap bitmap, ImageView imageview) {
        this.bitmap = bitmap;
        view = imageview;
    }

    public final void run() {
        try {
            if (bitmap != null) {
                view.setScaleType(ImageView.ScaleType.CENTER);
                view.setImageBitmap(bitmap);
            }
            else {
                ImageHelper.applyPlaceholder(view, null, R.drawable.global_banner);
            }
        } catch (Throwable th) {
        	th.printStackTrace();
            ImageHelper.applyPlaceholder(view, null, R.drawable.global_banner);
        }
    }

    final Bitmap bitmap;
    final ImageView view;
}
