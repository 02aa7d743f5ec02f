/*
 * Reports a tap inside a category grid as the cell position and the category's title.
 */
package com.galsaza.tidal2;

public interface CategoryClickCallback {
	void onCategoryClick(int position, String title);
}
