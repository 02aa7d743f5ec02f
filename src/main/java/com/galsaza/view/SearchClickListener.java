/*
 * Handles the search button: passes the input field's current text to the SearchView's listener,
 * and does nothing when no listener is set.
 */
package com.galsaza.view;

import android.view.View;

final class SearchClickListener implements android.view.View.OnClickListener
{
	final SearchView searchView;

	SearchClickListener(SearchView searchview)
	{
		searchView = searchview;
	}

	@Override
	public final void onClick(View view)
	{
		if (searchView.searchListener != null)
			searchView.searchListener.onSearch(searchView.vinputer.getText().toString());
	}
}
