/*
 * Fragment that lists the songs on the speaker's card, along with the card's disk info. onResume
 * sends two requests through DlnaQueueHelper, and the answers come back through this object's
 * callbacks. Each callback posts its view work to uiHandler rather than touching views directly.
 * songs and the string adapter are kept in the same order, so a tapped row's position also indexes
 * songs when the playback queue is built.
 */
package com.galsaza.view.pagesmsccontent.mymusic.tfcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.station.BaseStationInfo;
import com.galsaza.model.station.StationInfo;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.upnp.MessageCallback;
import com.galsaza.upnp.PagedListCallback;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The music on the speaker's memory card (MediaManager): the card's free and total space, and its
 * songs; a tap plays the songs from the tapped one.
 */
public final class TfCardMusicFragment extends MusicPagerFragment
		implements PagedListCallback, MessageCallback, AdapterView.OnItemClickListener {

	/**
	 * Set from the String onSuccess callback; the text is shown exactly as received.
	 */
	private TextView diskInfoView;
	private ArrayAdapter<String> adapter;
	/**
	 * Holds one AlbumInfo per adapter row, in the same order, so a list position indexes both.
	 */
	final List<AlbumInfo> songs = new ArrayList<AlbumInfo>();

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is inflated once and reused. If it is still attached to an old parent it
		// is detached first, because a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_speaker_media, null);
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		((TextView) rootView.findViewById(R.id.vtitle)).setText(getString(R.string.my_music_tfcard).toUpperCase());
		bindBackClick(rootView.findViewById(R.id.vback));
		diskInfoView = (TextView) rootView.findViewById(R.id.vdisk_info);
		listView = (android.widget.ListView) rootView.findViewById(R.id.vlist);
		// A new, empty adapter is made on each view creation, while songs keeps its old entries
		// until the next result clears both.
		adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_speaker_media);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Both requests run on every resume, so the list and disk info are fetched again each time
		// the page returns.
		DlnaQueueHelper.fetchTaskList(this);
		DlnaQueueHelper.browseContent("0", "", "TotalMusic", "1", 0, this);
	}

	/** The card's "free/total" space. */
	@Override
	public final void onSuccess(final String diskInfo) {
		// Posted so the TextView is changed only on uiHandler's thread.
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				diskInfoView.setText(diskInfo);
			}
		});
	}

	@Override
	public final void onSuccess(final List<BaseStationInfo> stationList, int totalPages) {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				// Both lists are cleared and rebuilt together, so each result replaces the
				// previous one, and a null list leaves them empty.
				songs.clear();
				adapter.clear();
				if (stationList != null) {
					for (BaseStationInfo item : stationList) {
						AlbumInfo song = new AlbumInfo();
						// Each item must be a StationInfo; its name becomes the row text and its
						// url the play address.
						song.title = ((StationInfo) item).name;
						song.playUri = ((StationInfo) item).url;
						songs.add(song);
						adapter.add(song.title);
					}
				}
				adapter.notifyDataSetChanged();
				// The empty view shows when no song was added, which includes a null or empty
				// list.
				setEmptyVisible(songs.isEmpty());
			}
		});
	}

	@Override
	public final void onFailure() {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				// A failure keeps the songs already held, and the empty view only reflects whether
				// any are there.
				setEmptyVisible(songs.isEmpty());
			}
		});
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The queue info gets fixed values, with the same literal name in both b and c.
		org.teleal.cling.support.c.a.a.d.a_2 queueInfo = new org.teleal.cling.support.c.a.a.d.a_2();
		queueInfo.b = "TFCardQueue";
		queueInfo.c = "TFCardQueue";
		queueInfo.d = "";
		queueInfo.j = false;
		// A copy of songs is passed, so later clears of songs do not change the list handed over;
		// position picks the song to start from.
		DlnaQueueHelper.replaceQueue(queueInfo, new ArrayList<AlbumInfo>(songs), position);
		// The bottom player panel is expanded so the playback that was just started is visible.
		BottomPlayerFragment.setPanelExpanded(getActivity(), true);
	}
}
