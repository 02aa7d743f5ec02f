/*
 * Saves the chosen quality through QualityChooseFragment, then pops the fragment back stack.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * The finish button: stores the chosen quality and returns to the settings list.
 */
final class QualityFinishClickListener implements View.OnClickListener {
	final QualityChooseFragment fragment;

	QualityFinishClickListener(QualityChooseFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		QualityChooseFragment.saveQuality(fragment);
		FragmentActivity activity = fragment.getActivity();
		// A detached fragment has no activity: the quality is still saved but no page is popped.
		if (activity != null) {
			activity.getSupportFragmentManager().popBackStack();
		}
	}
}
