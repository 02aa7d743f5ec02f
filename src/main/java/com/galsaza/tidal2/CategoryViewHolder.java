/*
 * Keeps the inner grid of a category row plus the owning adapter; TidalCategoryAdapter assigns
 * only the grid field.
 */
package com.galsaza.tidal2;

import android.widget.TextView;

import com.galsaza.view.ExpendGridView;

final class CategoryViewHolder {
	ExpendGridView grid;
	TextView titleView;
	TextView subtitleView;
	
	final TidalCategoryAdapter adapter;
	
	CategoryViewHolder(TidalCategoryAdapter adapter) {
		grid = null;
		titleView = null;
		subtitleView = null;
		this.adapter = adapter;
	}
}
