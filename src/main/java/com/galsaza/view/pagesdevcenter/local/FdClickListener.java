/*
 * Click handler for the FD quality button: it sets FD as the pending choice and redraws the check
 * icons, while QualityChooseFragment.saveQuality stores it.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.View;

final class FdClickListener implements View.OnClickListener {
	final QualityChooseFragment fragment;

	FdClickListener(QualityChooseFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		fragment.selectedQuality = fragment.QUALITY_FD;
		fragment.updateQualityIcons();
	}
}
