/*
 * Flattens a list of SourceCatalog sections into one row list of {section, index} pairs, where
 * index -1 marks a section title, and draws each pair with one of two layouts. Taps go to a single
 * ItemClickListener. Switch toggles send the entry index, the section's entries and the switch
 * view; taps on plain rows send only the entry index.
 */
package com.galsaza.adapter.settings;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.player.config.SourceCatalog;
import com.galsaza.player.config.SourceEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The app settings list: each section's title (when it has one) followed by its rows. Rows of a
 * section marked dirty are music sources with an on/off switch; the others open a page.
 */
public final class SettingsAdapter extends BaseAdapter {
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ROW = 1;

	private final FragmentActivity activity;
	/**
	 * Each element is {SourceCatalog, Integer}. A titled section with two entries followed by an
	 * untitled one with one entry gives [s1,-1], [s1,0], [s1,1], [s2,0].
	 */
	private final List<Object[]> rows = new ArrayList<Object[]>();
	private ItemClickListener listener;

	public SettingsAdapter(FragmentActivity activity) {
		this.activity = activity;
	}

	public void setSections(List<SourceCatalog> sections) {
		// Rebuilt from scratch on each call, so passing the same sections again does not duplicate
		// rows.
		rows.clear();
		for (SourceCatalog section : sections) {
			// A null or empty name adds no title row, and the section's entries follow the
			// previous section's rows directly.
			if (section.name != null && section.name.length() > 0) {
				rows.add(new Object[] { section, -1 });
			}
			for (int i = 0; i < section.entries.size(); i++) {
				rows.add(new Object[] { section, i });
			}
		}
		notifyDataSetChanged();
	}

	public void setItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Matches the count of 2 from getViewTypeCount, so the list view recycles title views only
		// into title rows and entry views only into entry rows. That lets getView reuse
		// convertView without checking its layout.
		return (Integer) rows.get(position)[1] < 0 ? TYPE_HEADER : TYPE_ROW;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SourceCatalog section = (SourceCatalog) rows.get(position)[0];
		final int index = (Integer) rows.get(position)[1];
		LayoutInflater inflater = LayoutInflater.from(activity);
		if (index < 0) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_setting_header, parent, false);
			}
			((TextView) convertView.findViewById(R.id.setting_header_text)).setText(section.name);
			return convertView;
		}
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_setting_row, parent, false);
		}
		SourceEntry entry = section.entries.get(index);
		((TextView) convertView.findViewById(R.id.setting_row_text)).setText(entry.name);
		ImageView icon = (ImageView) convertView.findViewById(R.id.setting_row_icon);
		final ImageView toggle = (ImageView) convertView.findViewById(R.id.setting_row_switch);
		if (section.dirty) {
			// entry.position is used as a drawable resource id, and 0 means no icon.
			icon.setVisibility(entry.position != 0 ? View.VISIBLE : View.GONE);
			if (entry.position != 0) {
				icon.setImageResource(entry.position);
			}
			toggle.setVisibility(View.VISIBLE);
			toggle.setBackgroundResource(entry.opened ? R.drawable.icon_alarm_open : R.drawable.icon_alarm_close);
			toggle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// Passes the index within section.entries, not the list position, along
						// with the switch view itself.
						listener.onItemToggled(index, section.entries, toggle);
					}
				}
			});
			// Clears any click listener a recycled view still holds from a plain row, so tapping
			// the body of a source row does nothing.
			convertView.setOnClickListener(null);
		} else {
			icon.setVisibility(View.GONE);
			toggle.setVisibility(View.GONE);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// Sends only the index within its section, so the first rows of two
						// sections both report 0.
						listener.onSectionChanged(index);
					}
				}
			});
		}
		return convertView;
	}
}
