/*
 * Callback through which a history list reports a tap on a row's delete icon.
 */
package com.galsaza.adapter;

import com.galsaza.model.TrackInfo2;

import java.util.List;

public interface HistoryActionListener
{
	void onDeleteItem(int position, List<TrackInfo2> items);
}
