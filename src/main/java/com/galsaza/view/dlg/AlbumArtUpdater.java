/*
 * Runnable posted by AlbumArtCallback that sets the song popup's header icon to the loaded bitmap.
 */
package com.galsaza.view.dlg;

import android.graphics.Bitmap;

import com.galsaza.AiDu.R;

final class AlbumArtUpdater implements Runnable {
    final AlbumArtCallback callback;
    final Bitmap bitmap;

    AlbumArtUpdater(AlbumArtCallback cb, Bitmap bmp) {
        callback = cb;
        bitmap = bmp;
    }

    @Override
    public final void run() {
        if (bitmap != null) {
            callback.popup.icon.setImageBitmap(bitmap);
        } else {
            // A null bitmap falls back to the same default drawable that showOptions puts in place
            // before starting the load.
            callback.popup.icon.setImageResource(R.drawable.global_images);
        }
    }
}
