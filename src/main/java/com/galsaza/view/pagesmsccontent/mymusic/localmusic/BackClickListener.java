package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The back button of a phone music sub-page: goes back to the page it was opened from.
 */
public final class BackClickListener implements View.OnClickListener {
	final Fragment owner;

	public BackClickListener(Fragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.getActivity() != null) {
			owner.getActivity().getSupportFragmentManager().popBackStack();
		}
	}
}
