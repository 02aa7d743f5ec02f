/*
 * Lists the names of the speaker's download tasks: onResume requests them through DlnaQueueHelper
 * with this fragment as the callback, and the success or failure callback posts to uiHandler to
 * refill the ArrayAdapter and set the empty hint. The root view is built once and reused, while
 * the adapter is rebuilt on each onCreateView, so the list stays empty until the next fetch
 * answers.
 */
package com.galsaza.view.pagesmsccontent.downloaded;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.model.station.BaseStationInfo;
import com.galsaza.model.station.StationInfo;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.upnp.PagedListCallback;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;

import java.util.List;

/**
 * The songs the speaker downloads or has downloaded (its download tasks, MediaManager).
 */
public final class DownloadedMusicFragment extends MusicPagerFragment implements PagedListCallback {

	private ArrayAdapter<String> adapter;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept when the view is recreated; a reused view is first detached
		// from its old parent, because a view that already has a parent cannot be added to
		// another.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_speaker_media, null);
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		((TextView) rootView.findViewById(R.id.vtitle)).setText(getString(R.string.my_music_downloaded).toUpperCase());
		bindBackClick(rootView.findViewById(R.id.vback));
		rootView.findViewById(R.id.vdisk_info).setVisibility(View.GONE);
		listView = (android.widget.ListView) rootView.findViewById(R.id.vlist);
		adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_speaker_media);
		listView.setAdapter(adapter);
		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		DlnaQueueHelper.fetchTasks("", this);
	}

	@Override
	public final void onSuccess(final List<BaseStationInfo> tasks, int totalPages) {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				adapter.clear();
				// Every task must be a StationInfo or the cast throws; a null list leaves the
				// adapter empty and shows the hint.
				if (tasks != null) {
					for (BaseStationInfo task : tasks) {
						adapter.add(((StationInfo) task).name);
					}
				}
				adapter.notifyDataSetChanged();
				setEmptyVisible(adapter.getCount() == 0);
			}
		});
	}

	@Override
	public final void onFailure() {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				// A failure keeps whatever the list already shows, so the empty hint appears only
				// if nothing was loaded before.
				setEmptyVisible(adapter.getCount() == 0);
			}
		});
	}
}
