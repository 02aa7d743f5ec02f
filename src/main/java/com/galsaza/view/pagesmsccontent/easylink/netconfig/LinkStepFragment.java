/*
 * Base fragment for the link steps that binds optional previous and next buttons in a step layout
 * to overridable callbacks. Subclasses call setupNavigation on their inflated view and override
 * onPrevClicked or onNextClicked to move between steps.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.support.v4.app.Fragment;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class LinkStepFragment extends Fragment {

	/**
	 * The result of isLinkInProgress is discarded and false is returned regardless of it.
	 */
	protected boolean checkLinkState() {
		LinkDeviceAddActivity.isLinkInProgress();

		return false;
	}

	public final void setupNavigation(View parentView) {

		checkLinkState();

		parentView.findViewById(R.id.easy_link_step_btm);

		// Each button is optional; a layout without one simply gets no listener for it.
		View _child = parentView.findViewById(R.id.veasy_link_prev);
		if (_child != null) {
			View.OnClickListener _l = new PrevClickListener(this);
			_child.setOnClickListener(_l);
		}

		_child = parentView.findViewById(R.id.veasy_link_next);
		if (_child != null) {
			View.OnClickListener _l = new NextClickListener(this);
			_child.setOnClickListener(_l);
		}
	}

	/**
	 * No-op default; a step without an override makes its next button do nothing.
	 */
	public void onNextClicked() {

	}

	public void onPrevClicked() {

	}
}
