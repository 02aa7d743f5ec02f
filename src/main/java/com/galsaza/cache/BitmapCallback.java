/*
 * Receives the result of loadBitmap, which is null when no art was found.
 */
package com.galsaza.cache;

import android.graphics.Bitmap;

public abstract interface BitmapCallback {
	public abstract void onLoaded(Bitmap bitmap);
}
