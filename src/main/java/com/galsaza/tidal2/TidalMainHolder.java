/*
 * Caches a row's title and icon views for reuse.
 */
package com.galsaza.tidal2;

import android.widget.ImageView;
import android.widget.TextView;

final class TidalMainHolder {
    public TextView title = null;
    public ImageView icon = null;

    TidalMainHolder() {
    }
}
