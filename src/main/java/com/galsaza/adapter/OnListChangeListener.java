/*
 * Callback that receives a row position and the AlbumInfo list that position indexes into.
 */
package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

public abstract interface OnListChangeListener {
	public abstract void onListChanged(int paramInt, List<AlbumInfo> paramList);
}
