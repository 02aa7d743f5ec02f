/*
 * View holder kept as a row's tag, so recycled rows skip the label lookup.
 */
package com.galsaza.adapters;

import android.widget.TextView;

final class BrowseCategoryHolder
{
    final BrowseCategoryAdapter owner;
	TextView labelView;
	
	BrowseCategoryHolder(final BrowseCategoryAdapter owner)
	{
	   this.owner = owner;
	}
}
