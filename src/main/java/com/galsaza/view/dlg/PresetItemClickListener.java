/*
 * Handles a tap on a preset slot. When the slot is empty it forwards the tap straight to the
 * popup's listener; when the slot is occupied it first asks for confirmation through a
 * ReplacePresetDialog.
 */
package com.galsaza.view.dlg;

import android.content.Context;

import com.galsaza.adapter.PresetCallback;

import java.util.List;

final class PresetItemClickListener implements PresetCallback {
	final PresetKeyPopup popup;
	final Context context;

	@Override
	public final void onPresetClick(int position, List<org.teleal.cling.support.c.a.b.b> presets) {
		org.teleal.cling.support.c.a.b.b item = presets.get(position);
		String title = PresetKeyPopup.toItemDisplayName(item);
		// A slot counts as filled when field a is non-null and not only whitespace, so "  " counts
		// as empty.
		boolean filled = item.a != null && item.a.trim().length() != 0;

		// if duplicate key (filled == true), prompt user to confirm replace
		if (filled) {
			final ReplacePresetDialog dialog = new ReplacePresetDialog(context);
			dialog.setPresetName(title);
			dialog.listener = new PresetConfirmListener(this, position, presets);
			dialog.show();
		} else if (popup.listener != null) {
			popup.listener.onPresetClick(position, presets);
		}
	}

	PresetItemClickListener(PresetKeyPopup popup, Context ctx) {
		this.popup = popup;
		this.context = ctx;
	}
}
