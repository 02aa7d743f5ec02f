/*
 * Lets a caller draw into the view itself; ImageLoader2 then never sets the view's image for that
 * request.
 */
package com.galsaza.store.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Told by ImageLoader2 what to show in a view: the placeholder (while loading, or on failure) or the loaded bitmap. */
public interface ImageLoadCallback {

    void onPlaceholder(ImageView view, int placeholderRes);

    void onLoaded(ImageView view, Bitmap bitmap);
}
