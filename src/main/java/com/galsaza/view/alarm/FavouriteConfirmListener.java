/*
 * Confirm handler for FavouriteFragment. A selected album is wrapped in a KeyValueItem keyed
 * "MyFavouriteQueue" and tagged with its title, then stored on AlarmSettingMainActivity and
 * broadcast as an alarm context change. The page is popped whether or not an album was chosen.
 */
package com.galsaza.view.alarm;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.galsaza.model.request.KeyValueItem;
import com.galsaza.display.PlayerEventNotifier;

final class FavouriteConfirmListener implements View.OnClickListener{

	FavouriteConfirmListener(FavouriteFragment favouriteFragment) {
		owner = favouriteFragment;
	}

	@Override
	public void onClick(View v) {
		// 放置"确定"的传入数据
		if (owner.selectedAlbum != null) {
			// This key is the one AlarmPickerFragment.onClick turns into a favourite-queue
			// playlist URI, and the broadcast lets its update show the tag.
			KeyValueItem keyValueItem = new KeyValueItem(
					"MyFavouriteQueue",
					owner.selectedAlbum);
			keyValueItem.setTag(owner.selectedAlbum.title);
			AlarmSettingMainActivity alarmsettingactivity = (AlarmSettingMainActivity) 
					owner.getActivity();
			alarmsettingactivity.setSelectedItem(keyValueItem);
			PlayerEventNotifier.getInstance().notifyAlarmContext(keyValueItem);
		}
		FragmentActivity fa = owner.getActivity();
        if(fa != null)
        {
            FragmentManager fm = fa.getSupportFragmentManager();
            if(fm != null)
            {
                fm.popBackStack();
            }
        }
	}

	final FavouriteFragment owner;
}
