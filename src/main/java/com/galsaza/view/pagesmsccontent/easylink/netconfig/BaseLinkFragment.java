/*
 * Base for the setup steps: onNextClicked runs onEnter and then onNext, while onPrevClicked and
 * the bound prev button both go through handleBack to the overridable onBackPressed, which pops
 * the back stack only when canGoBack agrees.
 */
package com.galsaza.view.pagesmsccontent.easylink.netconfig;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.galsaza.AiDu.R;

/**
 * A step of the soft-AP setup (join the speaker's own network, pick the router, wait for the
 * speaker). The next button starts the step's work (onEnter: wait for the speaker to show up) and
 * then moves on (onNext); the prev button goes back when canGoBack allows it.
 */
public class BaseLinkFragment extends LinkStepFragment {
	protected View rootView;

	/** The user moves on from this step: its waiting work starts here. */
	public void onEnter() {
	}

	/** The next button was pressed. */
	public void onNext() {
	}

	/**
	 * Returning false makes onBackPressed do nothing, so a step can refuse to be left backwards.
	 */
	protected boolean canGoBack() {
		return true;
	}

	/** Back: returns to the previous step, if this step allows it. */
	public void onBackPressed() {
		FragmentManager manager = getFragmentManager();
		// getFragmentManager is null while the fragment is not attached, and an empty back stack
		// has nothing to return to, so both cases do nothing.
		if (canGoBack() && manager != null && manager.getBackStackEntryCount() > 0) {
			manager.popBackStack();
		}
	}

	public final void handleBack() {
		onBackPressed();
	}

	/** The prev button of the step's layout goes back. */
	public final void bindBackClick(View parent) {
		View prev = parent.findViewById(R.id.veasy_link_prev);
		if (prev != null) {
			prev.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handleBack();
				}
			});
		}
	}

	/** Wires the prev and next buttons of the step's layout. */
	public final void setupButtons(View parent) {
		setupNavigation(parent);
	}

	@Override
	public void onPrevClicked() {
		handleBack();
	}

	@Override
	public void onNextClicked() {
		// onEnter runs before onNext, so a step's waiting work has started before it moves on.
		onEnter();
		onNext();
	}
}
