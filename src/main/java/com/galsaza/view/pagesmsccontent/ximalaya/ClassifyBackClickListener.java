package com.galsaza.view.pagesmsccontent.ximalaya;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Back on a category page returns to the page that opened it.
 */
final class ClassifyBackClickListener implements View.OnClickListener {

	private final XimalayaClassifyFragment fragment;

	ClassifyBackClickListener(XimalayaClassifyFragment fragment) {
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
