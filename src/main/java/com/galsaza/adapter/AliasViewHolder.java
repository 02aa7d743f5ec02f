/*
 * Holds one alias row's views in the row's tag, so AliasAdapter.getView can rebind a recycled row
 * without looking them up again.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

final class AliasViewHolder {
	RadioButton radio;
	TextView title;
	View root;
	final AliasAdapter adapter;

	AliasViewHolder(AliasAdapter adapter) {
		this.adapter = adapter;
	}
}
