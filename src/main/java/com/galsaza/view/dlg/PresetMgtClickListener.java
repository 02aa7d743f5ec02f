/*
 * Click handler that calls onPresetMgt on the owning ThirdPointMoreDialog's listener when one is
 * set.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class PresetMgtClickListener implements View.OnClickListener {
	final ThirdPointMoreDialog owner;

	@Override
	public final void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onPresetMgt();
		}
	}

	PresetMgtClickListener(ThirdPointMoreDialog owner) {
		this.owner = owner;
	}
}
