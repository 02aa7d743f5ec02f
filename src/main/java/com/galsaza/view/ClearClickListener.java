/*
 * Handles taps on the SearchView's clear button: it empties the input field and hides the clear
 * button again.
 */
package com.galsaza.view;

import android.view.View;

final class ClearClickListener implements android.view.View.OnClickListener
{
	final SearchView searchView;

	ClearClickListener(SearchView searchview)
	{
		searchView = searchview;
	}

	@Override
	public final void onClick(View view)
	{
		searchView.vinputer.setText("");
		searchView.vdel.setVisibility(8);
	}
}
