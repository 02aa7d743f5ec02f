/*
 * Caches the views of one TidalMyMusicTracksAdapter row; which fields are set depends on that
 * adapter's mode, and they are looked up again on every bind.
 */
package com.galsaza.tidal2;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class TidalMyMusicHolder {
    public TextView title = null;
    public ImageView icon = null;
    public TextView trackCount = null;
    public TextView description = null;
    Button moreButton = null;
    TextView number = null;
    TextView duration = null;
    TextView artist = null;

    TidalMyMusicHolder() {
    }
}
