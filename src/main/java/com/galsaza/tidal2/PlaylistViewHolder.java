/*
 * Holds one playlist row's views; TidalPlaylistAdapter refills these fields on every bind.
 */
package com.galsaza.tidal2;

import android.widget.ImageView;
import android.widget.TextView;

final class PlaylistViewHolder {
	public TextView title = null;
	public ImageView cover = null;
	public TextView trackCount = null;
	public TextView description = null;
}
