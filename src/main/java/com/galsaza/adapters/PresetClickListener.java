/*
 * Forwards a tap on a preset row's more icon to the adapter's index listener, with the row
 * position, when a listener is set.
 */
package com.galsaza.adapters;

import android.view.View;

final class PresetClickListener implements View.OnClickListener {
	final PresetDetailsAdapter owner;
	int position;

	public PresetClickListener(PresetDetailsAdapter a, int pos) {
		this.owner = a;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.clickListener != null) {
			this.owner.clickListener.onItemClick(this.position);
		}
	}
}
