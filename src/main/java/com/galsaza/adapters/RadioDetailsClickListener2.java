/*
 * Sends a tap on a radio row's more icon to the adapter's index listener, with that row's
 * position, if one is set.
 */
package com.galsaza.adapters;

import android.view.View;

final class RadioDetailsClickListener2 implements View.OnClickListener {
	final RadioDetailsAdapter2 owner;
	final int position;

	RadioDetailsClickListener2(RadioDetailsAdapter2 a, int pos) {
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
