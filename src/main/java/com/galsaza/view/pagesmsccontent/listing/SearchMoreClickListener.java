/*
 * Opens the overflow popup menu from the top bar's more button, with an offset computed from
 * button sizes, and connects it to the fragment's popupAdapter listener.
 */
package com.galsaza.view.pagesmsccontent.listing;

import android.view.View;

import com.galsaza.view.dlg.ThirdPointMoreDialog;

final class SearchMoreClickListener implements View.OnClickListener {
	final TtpodSearchFragment fragment;

	SearchMoreClickListener(TtpodSearchFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		// Example: a 120-pixel-wide more button and an 80-pixel-tall back button give x = 30 and y
		// = 60.
		int x = this.fragment.moreButton.getWidth() / 4;
		int y = this.fragment.backButton.getHeight() * 3 / 4;
		// A new dialog is built on every click and replaces the one held in popupMenu.
		this.fragment.popupMenu = new ThirdPointMoreDialog(this.fragment.getActivity(), x, y, false);
		this.fragment.popupMenu.setListener(this.fragment.popupAdapter);
		ThirdPointMoreDialog dialog = this.fragment.popupMenu;
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}
}
