/*
 * Caches a row's title text and icon views for reuse.
 */
package com.galsaza.tidal2;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder {

    public TextView title = null;
    public ImageView icon = null;

    ImageTextHolder() {
    }
}
