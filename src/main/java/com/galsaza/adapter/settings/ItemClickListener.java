package com.galsaza.adapter.settings;

import android.widget.ImageView;

import com.galsaza.player.config.SourceEntry;

import java.util.List;

/**
 * Taps on the settings list: a row of a plain section (its index in the section), or the switch
 * of a source row (its index, the section's entries and the switch image).
 */
public interface ItemClickListener {
	void onSectionChanged(int position);

	void onItemToggled(int position, List<SourceEntry> items, ImageView image);
}
