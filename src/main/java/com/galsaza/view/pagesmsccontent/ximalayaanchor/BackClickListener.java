package com.galsaza.view.pagesmsccontent.ximalayaanchor;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Back on an album's track page returns to the page that opened it.
 */
final class BackClickListener implements View.OnClickListener {

	private final AnchorDetailFragment fragment;

	BackClickListener(AnchorDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		FragmentActivity activity = fragment.getActivity();
		if (activity != null) {
			activity.getSupportFragmentManager().popBackStack();
		}
	}
}
