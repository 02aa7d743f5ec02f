/*
 * Handles a tap in the alarm music menu according to the row's sourceKey. The favourites key opens
 * FavouriteFragment in the alarm main container, and two other fixed keys do nothing. Any other
 * row is a channel: its songs are loaded through the fragment's loadCallback while a progress
 * message shows.
 */
package com.galsaza.view.alarm;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.online.douban.ChannelItem;
import com.galsaza.onlinemusic.MusicApi;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import org.teleal.cling.support.source.check.a_2;

final class MusicMenuItemClickListener implements AdapterView.OnItemClickListener {
	final MusicMenuFragment fragment;

	MusicMenuItemClickListener(MusicMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		ChannelItem item = (ChannelItem) this.fragment.menuAdapter.getItem(position);
		String sourceKey = item.sourceKey;
		if (sourceKey.equals("MyFavouriteQueue")) {
			FragmentNavigator.showFragment(fragment.getActivity(),
					R.id.frag_alarm_main, new FavouriteFragment(),
					true);
			return;
		}
		if (sourceKey.equals("Douban")) {
			return;
		}
		if (sourceKey.equals(a_2.b)) {
			return;
		}

		String pleaseWaitMsg = WAApplication.instance
				.getString(R.string.pleasewait);
		WAApplication.instance.showProgress(fragment.getActivity(), true,
				pleaseWaitMsg);
		MusicApi.loadRankSongs(item.channelId, this.fragment.loadCallback);

		// url and sourceId are stored on the fragment for MusicMenuLoadCallback, which puts both
		// into the KeyValueItem it passes on. The url carries the channel id and page 1.
		this.fragment.url = String
				.format("http://api.dongting.com/channel/ranklist/%s/songs?page=1",
						new Object[] { "" + item.channelId });
		this.fragment.sourceId = MusicMenuFragment.displayName(item);
		return;
	}
}
