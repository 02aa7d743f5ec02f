/*
 * Receives a bitmap from the artwork cache and posts it to the popup's handler, so the header icon
 * is changed on that handler's thread rather than the loader's.
 */
package com.galsaza.view.dlg;

import android.graphics.Bitmap;

import com.galsaza.cache.BitmapCallback;

final class AlbumArtCallback implements BitmapCallback {
    final SongOptionsPopup popup;

    AlbumArtCallback(SongOptionsPopup dlg) {
        popup = dlg;
    }

    @Override
    public final void onLoaded(Bitmap bmp) {
        popup.handler.post(new AlbumArtUpdater(this, bmp));
    }
}
