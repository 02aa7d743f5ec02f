/*
 * Click handler that RadioDetailsAdapter binds to each like icon, recording the adapter and the
 * row position at bind time.
 */
package com.galsaza.adapters;

import android.view.View;

final class RadioDetailsClickListener implements View.OnClickListener{
	final RadioDetailsAdapter owner;
	final int position;
	RadioDetailsClickListener(RadioDetailsAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
	}
}
