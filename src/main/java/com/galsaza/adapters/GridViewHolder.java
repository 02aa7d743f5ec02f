/*
 * View holder for a PerfectForAdapter grid row, keeping its expanding grid and its title view.
 */
package com.galsaza.adapters;

import android.widget.TextView;

import com.galsaza.view.ExpendGridView;

final class GridViewHolder {
	final PerfectForAdapter owner;
	ExpendGridView gridView;
	TextView title;
	
	GridViewHolder(final PerfectForAdapter owner) {
		this.owner = owner;
	}
}
