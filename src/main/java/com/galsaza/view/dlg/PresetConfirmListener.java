/*
 * Handles the replace prompt for an occupied preset. Confirm forwards the saved position and list
 * to the popup's listener if one is set, and both choices dismiss the prompt dialog.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;

import java.util.List;

final class PresetConfirmListener implements ReplacePresetListener {
	final PresetItemClickListener parent;
	final int position;
	final List<org.teleal.cling.support.c.a.b.b> presets;

	@Override
	public final void onConfirm(Dialog dlg) {
		if (parent.popup.listener != null) {
			parent.popup.listener.onPresetClick(position, presets);
		}
		dlg.dismiss();
	}

	@Override
	public final void onCancel(Dialog dlg) {
		dlg.dismiss();
	}

	PresetConfirmListener(PresetItemClickListener parent, int position, List<org.teleal.cling.support.c.a.b.b> presets) {
		this.parent = parent;
		this.position = position;
		this.presets = presets;
	}
}
