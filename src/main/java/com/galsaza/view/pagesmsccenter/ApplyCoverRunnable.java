/*
 * Puts the round cover image on the fragment's circleCoverView, using the bitmap captured at
 * construction or a bundled default image when that bitmap is null.
 */
package com.galsaza.view.pagesmsccenter;

import android.graphics.Bitmap;

import com.galsaza.AiDu.R;

final class ApplyCoverRunnable implements Runnable {

    final Bitmap bitmap;
    final PlayControlFragment fragment;

    ApplyCoverRunnable(PlayControlFragment fragment, Bitmap bmap) {
        this.fragment = fragment;
        bitmap = bmap;
    }

    @Override
    public final void run() {
        // Unlike the blurred cover, circleCoverView is not checked for null, so this must only run
        // while that view exists.
        if (bitmap == null) {
            fragment.circleCoverView.setImageResource(R.drawable.audioplay_playhome_001);
        } else {
            fragment.circleCoverView.setImageBitmap(bitmap);
        }
    }
}
