package com.galsaza.view.alarm;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Leaves the page without keeping anything: back to the previous alarm page.
 */
final class RepeatRateBackClickListener implements View.OnClickListener {
	final RepeatRateFragment fragment;

	RepeatRateBackClickListener(RepeatRateFragment fragment) {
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
