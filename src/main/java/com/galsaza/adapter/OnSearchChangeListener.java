/*
 * Callback that receives a row position and SearchResultAdapter's current items; it fires from the
 * row's more button.
 */
package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

public abstract interface OnSearchChangeListener {
	public abstract void onSearchChanged(int paramInt,
			List<AlbumInfo> paramList);
}
