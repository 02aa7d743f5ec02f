/*
 * Implements RadioSearchListener without declaring any methods and only holds its fragment.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.adapters2.RadioSearchListener;

final class RootAdapterListener implements RadioSearchListener {
	RootAdapterListener(ContentBrowseFragment arg1) {
		owner = arg1;
	}

	final ContentBrowseFragment owner;
}
