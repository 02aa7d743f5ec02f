/*
 * Click handler for the SD quality button: it sets SD as the pending choice and redraws the check
 * icons, while QualityChooseFragment.saveQuality stores it.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.View;

final class SdClickListener implements View.OnClickListener {
	final QualityChooseFragment fragment;

	SdClickListener(QualityChooseFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		fragment.selectedQuality = fragment.QUALITY_SD;
		fragment.updateQualityIcons();
	}
}
