/*
 * Holds one preset row's icon and title views in the row's tag, so PresetAdapter.getView can
 * rebind recycled rows.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class PresetViewHolder {
	public ImageView icon;
	public TextView title;
	final PresetAdapter adapter;

	public PresetViewHolder(PresetAdapter paramItemAdapter) {
		adapter = paramItemAdapter;
	}
}
