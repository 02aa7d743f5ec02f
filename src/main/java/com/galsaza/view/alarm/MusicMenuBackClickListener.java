package com.galsaza.view.alarm;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Leaves the page without keeping anything: back to the previous alarm page.
 */
final class MusicMenuBackClickListener implements View.OnClickListener {
	final MusicMenuFragment fragment;

	MusicMenuBackClickListener(MusicMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		FragmentActivity activity = fragment.getActivity();
		if (activity != null) {
			activity.getSupportFragmentManager().popBackStack();
		}
	}
}
