/*
 * Callback that is told only the position of a selected search row.
 */
package com.galsaza.adapter;

public interface SearchItemCallback2 {
	void onItemSelected(int position);
}
