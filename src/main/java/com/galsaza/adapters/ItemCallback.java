/*
 * Single-method callback that is handed one SourceItem as its result.
 */
package com.galsaza.adapters;

import com.galsaza.source.base.SourceItem;

public interface ItemCallback {
	public void onResult(SourceItem sourceitem_genre);
}
