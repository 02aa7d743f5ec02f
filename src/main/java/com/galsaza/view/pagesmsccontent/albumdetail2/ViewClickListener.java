/*
 * Forwards every click to the owning fragment's clickHandler.onViewClick, so one handler serves
 * all views using this listener.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
	ViewClickListener(ContentBrowseFragment arg1) {
		owner = arg1;
	}

	@Override
	public void onClick(View view) {
		owner.clickHandler.onViewClick(view);
	}

	final ContentBrowseFragment owner;
}
