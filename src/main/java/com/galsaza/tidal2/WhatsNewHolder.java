/*
 * Caches a grid cell's title, icon and description views for reuse.
 */
package com.galsaza.tidal2;

import android.widget.ImageView;
import android.widget.TextView;

final class WhatsNewHolder {

    public TextView title = null;
    public ImageView icon = null;
    public TextView description = null;

    WhatsNewHolder() {
    }
}
