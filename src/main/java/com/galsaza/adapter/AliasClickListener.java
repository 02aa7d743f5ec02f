/*
 * Click handler for one alias row's radio button; it passes the row position it was built with to
 * AliasAdapter.selectItem.
 */
package com.galsaza.adapter;

import android.view.View;

final class AliasClickListener implements View.OnClickListener {
	final AliasAdapter outer;
	final int position;

	AliasClickListener(AliasAdapter outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	public final void onClick(View paramView) {
		this.outer.selectItem(this.position);
	}
}
