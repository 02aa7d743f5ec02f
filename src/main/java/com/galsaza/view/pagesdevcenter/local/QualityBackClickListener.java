package com.galsaza.view.pagesdevcenter.local;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * The page's back button: returns to the settings list, as the back key does.
 */
final class QualityBackClickListener implements View.OnClickListener {
	final QualityChooseFragment fragment;

	QualityBackClickListener(QualityChooseFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		FragmentActivity activity = fragment.getActivity();
		if (activity != null) {
			activity.getSupportFragmentManager().popBackStack();
		}
	}
}
