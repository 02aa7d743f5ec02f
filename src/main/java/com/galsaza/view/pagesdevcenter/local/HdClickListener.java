/*
 * Click handler for the HD quality button: it sets HD as the pending choice and redraws the check
 * icons, while QualityChooseFragment.saveQuality stores it.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.View;

final class HdClickListener implements View.OnClickListener {
	final QualityChooseFragment fragment;

	HdClickListener(QualityChooseFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		fragment.selectedQuality = fragment.QUALITY_HD;
		fragment.updateQualityIcons();
	}
}
