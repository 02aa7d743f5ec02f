/*
 * Receives the songs of the chosen channel and converts them to AlbumInfo objects. It wraps them
 * with the fragment's sourceId and url in a KeyValueItem and hands that to the host activity and
 * to PlayerEventNotifier observers. It then hides the progress and pops back out of the menu. On
 * failure it hides the progress and shows a load-failure message, so the menu stays open.
 */
package com.galsaza.view.alarm;

import android.support.v4.app.FragmentActivity;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.display.PlayerEventNotifier;
import com.galsaza.model.AlbumEntry;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.request.KeyValueItem;
import com.galsaza.onlinemusic.PagedSongsCallback;

import org.teleal.cling.support.source.check.a_2;

import java.util.List;

final class MusicMenuLoadCallback implements PagedSongsCallback {
	final MusicMenuFragment fragment;

	MusicMenuLoadCallback(MusicMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(List<AlbumEntry> items, int pageSize,
			int songCount) {
		AlarmSettingMainActivity ap = (AlarmSettingMainActivity) this.fragment
				.getActivity();
		final List<AlbumInfo> albums = AlbumEntry.toAlbumInfos(items);
		KeyValueItem ki = new KeyValueItem(a_2.d, albums,
				this.fragment.sourceId, this.fragment.url);
		// getActivity() can be null once the fragment is detached; the call is skipped then.
		if (ap != null) {
			ap.setSelectedItem(ki);
		}
		// The notification is sent even when ap is null.
		PlayerEventNotifier.getInstance().notifyAlarmContext(ki);

		WAApplication.instance.showProgress(this.fragment.getActivity(), false,
				null);
		// getActivity() is read again and checked before popping, so a detached fragment skips the
		// pop.
		FragmentActivity hostActivity = this.fragment.getActivity();
		if ((hostActivity != null) && (hostActivity.getSupportFragmentManager() != null)) {
			hostActivity.getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public final void onFailure() {
		WAApplication.instance.showProgress(
				this.fragment.getActivity(), false, null);
		String s = WAApplication.instance
				.getString(R.string.msg_alarm_ttpod_load_failure);
		WAApplication.instance.showMessage(this.fragment.getActivity(),
				s);
	}
}
