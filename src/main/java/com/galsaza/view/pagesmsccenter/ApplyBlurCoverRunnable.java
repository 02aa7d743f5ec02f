/*
 * Shows the blurred cover behind the player controls once the runnable runs, using the bitmap
 * captured at construction and falling back to a placeholder when there is none.
 */
package com.galsaza.view.pagesmsccenter;

import android.graphics.Bitmap;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.banner.ImageHelper;

final class ApplyBlurCoverRunnable implements Runnable {

    final Bitmap bitmap;
    final PlayControlFragment fragment;

    ApplyBlurCoverRunnable(PlayControlFragment fragment, Bitmap bmap) {
        this.fragment = fragment;
        bitmap = bmap;
    }

    @Override
    public final void run() {
        // Does nothing when the fragment has no shadow view, so posting this runnable while that
        // view does not exist is harmless.
        if (fragment.shadowImage != null) {
            // A null bitmap means no cover was produced, so the default blurred placeholder is
            // loaded through ImageHelper with the fragment's activity as context.
            if (bitmap == null) {
                ImageHelper.applyPlaceholder(fragment.shadowImage, fragment.getActivity(), R.drawable.icon_playtrl_cover_default_blur);
            } else {
                fragment.shadowImage.setImageBitmap(bitmap);
            }
        }
    }
}
