/*
 * Holds one Wi-Fi row's child views in the row's tag, so WifiListAdapter.getView can rebind
 * recycled rows.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class WifiViewHolder {
	public ImageView level;
	public ImageView checked;
	public TextView name;
	final WifiListAdapter adapter;

	public WifiViewHolder(WifiListAdapter adapter) {
		this.adapter = adapter;
	}
}
