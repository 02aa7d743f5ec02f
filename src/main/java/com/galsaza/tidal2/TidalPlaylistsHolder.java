package com.galsaza.tidal2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views for one playlist row.
 */
final class TidalPlaylistsHolder {
    public TextView title = null;
    public ImageView icon = null;
    public TextView trackCount = null;
    public TextView description = null;

    TidalPlaylistsHolder() {
    }
}
