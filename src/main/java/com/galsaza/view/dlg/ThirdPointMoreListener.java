/*
 * Receives the menu choice from ThirdPointMoreDialog: music management or preset management.
 */
package com.galsaza.view.dlg;

public interface ThirdPointMoreListener {
	public abstract void onMusicMgt();

	public abstract void onPresetMgt();
}
