/*
 * Opens the search history popup, passing it the tapped search box view, then queues a footer
 * reset on the fragment's handler when one exists.
 */
package com.galsaza.view.pagesmsccontent.listing;

import android.view.View;

final class SearchBoxClickListener implements View.OnClickListener {
	
	final TtpodSearchFragment fragment;

	SearchBoxClickListener(TtpodSearchFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onClick(View v) {
		this.fragment.searchDialog.show(v);
		if (this.fragment.handler != null) {
			this.fragment.handler.post(new FooterResetRunnable(fragment));
		}
	}
}
