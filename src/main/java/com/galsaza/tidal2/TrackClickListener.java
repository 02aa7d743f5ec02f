/*
 * Forwards a tap on a track row's more button to the adapter's listener, with the bound position
 * and the adapter's current tracks.
 */
package com.galsaza.tidal2;

import android.view.View;

final class TrackClickListener implements View.OnClickListener {
	final int position;
	final TidalTrackAdapter adapter;

	TrackClickListener(TidalTrackAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onTrackClick(position, adapter.tracks);
		}
	}

}
