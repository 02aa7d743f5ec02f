/*
 * Click listener bound to one fragment that pops its activity's support back stack.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A page's back button: goes back to the page it was opened from (pops the back stack).
 */
public final class PopBackClickListener implements View.OnClickListener {
	final Fragment owner;

	public PopBackClickListener(Fragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// A fragment detached from its activity returns null here, and the click then does
		// nothing.
		if (owner.getActivity() != null) {
			owner.getActivity().getSupportFragmentManager().popBackStack();
		}
	}
}
