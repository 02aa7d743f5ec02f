/*
 * Runnable posted by updatePresets. It trims the given presets with limitPresets to the active
 * device's presetKey count and hands the result to the popup's adapter.
 */
package com.galsaza.view.dlg;

import com.galsaza.app.WAApplication;

import java.util.List;

final class PresetListRefresher implements Runnable {
	final PresetKeyPopup popup;
	final List<org.teleal.cling.support.c.a.b.b> presets;
 
	@Override
	public final void run() {
		int maxCount = WAApplication.instance.activeDevice.info.presetKey;

		List<org.teleal.cling.support.c.a.b.b> list = PresetKeyPopup.limitPresets(presets, maxCount);
		popup.adapter.setPresets(list);
	}

	PresetListRefresher(PresetKeyPopup popup, List<org.teleal.cling.support.c.a.b.b> presets) {
		this.popup = popup;
		this.presets = presets;
	}
}
