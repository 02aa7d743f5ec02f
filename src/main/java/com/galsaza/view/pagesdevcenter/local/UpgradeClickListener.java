/*
 * Upgrade button handler for AboutFragment; it starts UpgradeHelper only while the fragment is
 * attached, because getActivity returns null once the fragment is detached.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.View;

import com.galsaza.utils.upgrade.UpgradeHelper;

final class UpgradeClickListener implements View.OnClickListener {

	final AboutFragment fragment;

	UpgradeClickListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
	    if (fragment.getActivity() != null) {
		    UpgradeHelper.startUpgrade(fragment.getActivity());
	    }
	}
}
