/*
 * Passes SettingsAdapter events on to LocalSettingActivity. Section clicks open the version or
 * quality fragment in R.id.vcontent through FragmentNavigator. Toggles flip a source's opened
 * flag, swap its switch icon and record the list for saveAndExit.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.widget.ImageView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.settings.ItemClickListener;
import com.galsaza.player.config.SourceEntry;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.List;

final class SettingsItemListener implements ItemClickListener {
	final LocalSettingActivity activity;

	SettingsItemListener(LocalSettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Positions other than 0 and 1 do nothing.
	 */
	public final void onSectionChanged(int position) {
		if (position == 0) {
			AboutFragment fragment = new AboutFragment();
			FragmentNavigator.showFragment(activity, R.id.vcontent,
			        fragment, true);
		} else if (position == 1) {
			QualityChooseFragment fragment = new QualityChooseFragment();
			FragmentNavigator.showFragment(activity, R.id.vcontent,
			        fragment, true);
		}
	}

	public final void onItemToggled(int position,
	        List<SourceEntry> items, ImageView image) {
		activity.settingsChanged = true;

		SourceEntry item = items.get(position);
		// The icon is picked from the state before the flip: an open entry gets the close icon,
		// and a closed one gets the open icon.
		if (item.opened) {
			image.setBackgroundResource(R.drawable.icon_alarm_close);
		} else {
			image.setBackgroundResource(R.drawable.icon_alarm_open);
		}
		item.opened = !item.opened;
		activity.editedItems = items;
	}
}
