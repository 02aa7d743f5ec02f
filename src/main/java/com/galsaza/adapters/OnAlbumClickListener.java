/*
 * Receives the source item behind a tapped album cell.
 */
package com.galsaza.adapters;

import com.galsaza.source.base.SourceItem;

public interface OnAlbumClickListener {
	public void onAlbumClick(SourceItem item);
}
