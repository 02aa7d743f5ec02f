/*
 * Shows the tracks of one stored folder, named by queueName, under a header with a background
 * image, a play button and a preset button. onCreateView builds or reuses the root view and calls
 * initViews, which attaches the header and then calls bindAdapter. bindAdapter runs refreshView
 * for the empty state, play icon and header image before it sets a new SearchResultAdapter3.
 * Play-state decisions rest on isPlayingThisQueue. queueName and detailTitle must be set through
 * their setters, or restored in onCreate, before the view is built and resumed.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.ListStyle;
import com.galsaza.adapter.SearchResultAdapter3;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.PresetInfo;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.source.SourceManager;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.store.AlbumDatabase;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.utils.ListUtils;
import com.galsaza.utils.ViewStyler;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;
import com.galsaza.view.pagesmsccontent.preset.PresetManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public final class RecentlyPlayedDetailFragment extends FavoriteBaseFragment {

	/**
	 * Folder key for AlbumDatabase queries; setQueueName also makes it the favorite key, and
	 * onResume calls equals on it whenever a source exists, so it must be non-null by then.
	 */
	String queueName;
	ListView listView;

	/** The playlists (folders) of the user. */
	final AlbumDatabase albumRepository = new AlbumDatabase();

	ImageLoader2 imageLoader;

	private TextView titleView = null;

	String detailTitle = "";

	private View headerView = null;

	private ImageView headerBgView = null;

	private ImageView playButton = null, presetButton = null;

	/**
	 * Bound to the Looper of the thread that builds the fragment; onResume, showQueue and update
	 * post to it, and onPause removes every pending callback and message.
	 */
	Handler handler = new Handler();

	private Resources resources;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view survives view recreation; a reused one is detached from its previous
		// parent so it can be returned again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_music_folder_playing_details, null);
		} else {
			ViewGroup vgp = (ViewGroup) rootView.getParent();
			if (vgp != null) {
				vgp.removeView(rootView);
			}
		}

		initViews();

		listView.setLongClickable(false);
		rootView.findViewById(R.id.vback).setOnClickListener(new PopBackClickListener(this));

		ViewStyler.applyStyle((ViewGroup) rootView);
		presetButton.setVisibility(View.GONE);

		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Nothing loads without a source or when queueName equals that constant. The USB queue is
		// fetched asynchronously behind a progress dialog, with a 5000 ms timeout runnable posted
		// first; any other folder is read straight from the database and posted for display.
		if (WAApplication.instance.getSource() != null && !queueName.equals(org.teleal.cling.support.c.a.e.a_2.b)) {
			if (queueName.equals("USBDiskQueue")) {
				WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
				handler.postDelayed(new DetailLoadTimeoutRunnable(this), 5000L);
				if (WAApplication.instance.getSource() != null) {
					WAApplication.instance.getSource().fetchQueueError(new DetailQueueLoadCallback(this));
				}
			} else {
				List<AlbumInfo> items = albumRepository.getTracksInFolder(queueName);
				handler.post(new DetailShowQueueRunnable(this, items, "MyFavouriteQueue"));
			}
		}
	}

	@Override
	public final void initViews() {
		resources = WAApplication.instance.getResources();
		listView = (ListView) rootView.findViewById(R.id.vlist);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		titleView.setText(detailTitle.toUpperCase());
		// The header is inflated once per fragment instance and kept; the header-count check below
		// stops it being added twice when the same ListView is bound again.
		if (headerView == null) {
			headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_favorite_head_layout, null);
		}
		// Header height is two fifths of screen width, multiplied before dividing: a width of 1080
		// gives 2160 / 5 = 432 px.
		headerView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5));
		headerBgView = (ImageView) headerView.findViewById(R.id.vhead_favorite_bg);

		playButton = (ImageView) headerView.findViewById(R.id.vplay);
		presetButton = (ImageView) headerView.findViewById(R.id.vpreset);

		playButton.setOnClickListener(new DetailPlayClickListener(this));

		presetButton.setOnClickListener(new DetailPresetClickListener(this));
		if (listView.getHeaderViewsCount() == 0) {
			listView.addHeaderView(headerView);
		}
		if (rootView != null) {
			View vEmpty = rootView.findViewById(R.id.emtpy_textview);
			if (vEmpty != null) {
				((TextView) vEmpty).setText(R.string.empty_music_holder);
			}
		}
		// Runs last, so the adapter is set after the header is attached, which older ListView
		// versions require.
		bindAdapter();
	}

	/**
	 * Reads the folder and sets the empty view; a non-empty folder then shows the list, sets the
	 * play icon and loads the first track's image into the header. With tracks but no active
	 * device, only the empty view changes.
	 */
	private void refreshView() {
		List<AlbumInfo> items = albumRepository.getTracksInFolder(queueName);

		if (items.size() == 0) {
			setEmptyViewVisible(rootView, true);
		} else {
			setEmptyViewVisible(rootView, false);
		}

		if (items.size() > 0) {
			DeviceItem deviceItem = WAApplication.instance.activeDevice;
			if (deviceItem != null) {
				PlayStatus playStatus = deviceItem.playStatus;
				listView.setVisibility(View.VISIBLE);
				if (isPlayingThisQueue()) {
					setPlayButtonState(playStatus.getState());
				} else {
					setPlayButtonState("STOPPED");
				}
				// The folder is queried again for its first track, whose image is loaded into the
				// header background along with global_banner and a callback.
				imageLoader.displayImage(albumRepository.getTracksInFolder(queueName).get(0), headerBgView, R.drawable.global_banner, new DetailHeaderImageCallback(this));
			}
		} else {
			if (headerView != null) {
				listView.setVisibility(View.GONE);
			}
			if (rootView != null) {
				View vEmpty = rootView.findViewById(R.id.emtpy_textview);
				if (vEmpty != null) {
					((TextView) vEmpty).setText(R.string.empty_music_holder);
				}
			}

			setEmptyViewVisible(rootView, true);
		}
	}

	/**
	 * Skipped until listView exists. Each call builds a new detail-mode adapter over a newly
	 * queried track list, with item and more callbacks bound to this fragment.
	 */
	public final void bindAdapter() {
		if (listView != null) {
			refreshView();
			ListView listView = this.listView;
			SearchResultAdapter3 adapter = new SearchResultAdapter3(getActivity());
			adapter.setViewMode(ListStyle.DETAIL);
			adapter.setSongs(albumRepository.getTracksInFolder(queueName));
			adapter.setItemCallback(new DetailItemCallback(this));
			adapter.setMoreCallback(new DetailMoreCallback(this));
			listView.setAdapter(adapter);
		}
	}

	// 正在播放本队列时切换播放/暂停，否则从头播放本队列
	static void togglePlay(RecentlyPlayedDetailFragment fragment) {
		// For this folder's queue the state steps from STOPPED to PLAYING, from PLAYING to
		// PAUSED_PLAYBACK and from PAUSED_PLAYBACK to PLAYING, sending play or pause to the
		// source; any other state is written back unchanged. The stored state and the icon change
		// at once, without waiting for the device.
		DeviceItem deviceItem = WAApplication.instance.activeDevice;
		if (deviceItem != null) {
			PlayStatus playStatus = deviceItem.playStatus;
			if (fragment.isPlayingThisQueue()) {
				String status = playStatus.getState();
				if (status.equals("STOPPED")) {
					WAApplication.instance.getSource().play();
					status = "PLAYING";
				} else if (status.equals("PLAYING")) {
					WAApplication.instance.getSource().pause();
					status = "PAUSED_PLAYBACK";
				} else if (status.equals("PAUSED_PLAYBACK")) {
					WAApplication.instance.getSource().play();
					status = "PLAYING";
				}
				playStatus.setState(status);
				fragment.setPlayButtonState(status);
			} else {
				// When this folder is not playing, its tracks are loaded into the device as a
				// queue named MyFavouriteQueue starting at position 0, and the bottom player panel
				// is expanded.
				List<AlbumInfo> songs = ListUtils.copy(fragment.albumRepository.getTracksInFolder(fragment.queueName));
				org.teleal.cling.support.c.a.a.d.a_2 queueInfo = new org.teleal.cling.support.c.a.a.d.a_2();
				queueInfo.b = "MyFavouriteQueue";
				queueInfo.c = "MyFavouriteQueue";
				queueInfo.d = "";
				queueInfo.j = false;
				DlnaQueueHelper.replaceQueue(queueInfo, songs, 0);
				com.galsaza.view.pagesmsccontent.BottomPlayerFragment.setPanelExpanded(fragment.getActivity(), true);
			}
		}
	}

	/**
	 * Builds a PresetInfo from the shown songs and opens PresetManager with it; the queue name
	 * joins a fixed prefix with detailTitle.
	 */
	static void showPresetDialog(RecentlyPlayedDetailFragment fragment) {
		PresetInfo presetInfo = new PresetInfo();
		presetInfo.activity = fragment.getActivity();
		presetInfo.anchorView = fragment.rootView;
		presetInfo.id = 0L;
		presetInfo.description = "";
		presetInfo.title = fragment.detailTitle;
		presetInfo.index = 0;
		presetInfo.total = 0;
		presetInfo.url = "";
		// With a header attached, ListView returns a HeaderViewListAdapter wrapper, so the
		// SearchResultAdapter3 is unwrapped from it; removeFavorite and onPause do the same.
		SearchResultAdapter3 adapter = fragment.listView.getAdapter() instanceof HeaderViewListAdapter
				? (SearchResultAdapter3) ((HeaderViewListAdapter) fragment.listView.getAdapter()).getWrappedAdapter()
				: (SearchResultAdapter3) fragment.listView.getAdapter();
		List<AlbumInfo> songs = adapter.getSongs();
		List<AlbumInfo> presetSongs = new ArrayList<AlbumInfo>();
		// Only songs with a non-blank playUri and a sourceType other than that constant become
		// preset tracks, so the preset can hold fewer songs than the list.
		for (int i = 0; i < songs.size(); i++) {
			if (songs.get(i).playUri.trim().length() > 0
					&& !songs.get(i).sourceType.equals(org.teleal.cling.support.c.a.e.a_2.b)) {
				presetSongs.add(songs.get(i));
			}
		}
		presetInfo.tracks = presetSongs;
		presetInfo.queueName = "WiimuCustomList_" + fragment.detailTitle;
		presetInfo.sourceName = "WiimuCustomList";
		presetInfo.isLocal = false;
		new PresetManager().show(presetInfo);
	}

	/**
	 * STOPPED and PAUSED_PLAYBACK set the pause drawable and PLAYING sets the play drawable; any
	 * other string, or a missing header, leaves the button as it is.
	 */
	private void setPlayButtonState(String playStatus) {
		if (headerView != null) {
			if (playStatus.equals("STOPPED")) {
				playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
			} else if (playStatus.equals("PLAYING")) {
				playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
			} else if (playStatus.equals("PAUSED_PLAYBACK")) {
				playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
			}
		}
	}

	/**
	 * True when the active device's current playUri equals the playUri of any folder track: with
	 * folder URIs a and b and current URI b, the loop breaks at index 1. False with no device or
	 * an empty folder.
	 */
	final boolean isPlayingThisQueue() {
		DeviceItem deviceItem = WAApplication.instance.activeDevice;
		if (deviceItem != null) {
			PlayStatus playStatus = deviceItem.playStatus;
			boolean isQueue = false;
			List<AlbumInfo> songs = albumRepository.getTracksInFolder(queueName);
			for (int i = 0; i < songs.size(); i++) {
				if (playStatus.albumInfo.playUri.equals(songs.get(i).playUri)) {
					isQueue = true;
					break;
				}
			}
			return isQueue;
		}
		return false;
	}

	public final void showQueue(String queueName, List<AlbumInfo> items) {
		handler.post(new DetailShowQueueRunnable(this, items, queueName));
	}

	/**
	 * Keeps the base class's favorite key equal to the folder name, so favorite operations there
	 * act on this folder.
	 */
	public final void setQueueName(String queueName) {
		this.queueName = queueName;
		setFavoriteKey(queueName);
	}

	/** Removes the chosen song from this playlist, and from the list shown. */
	@Override
	public final void removeFavorite() {
		super.removeFavorite();
		SearchResultAdapter3 adapter;
		if (listView.getAdapter() instanceof HeaderViewListAdapter) {
			adapter = (SearchResultAdapter3) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		} else {
			adapter = (SearchResultAdapter3) listView.getAdapter();
		}
		// The song is dropped from the shown list before the bars are notified and the view
		// refreshed.
		adapter.getSongs().remove(optionsDialog.selectedIndex);
		SourceManager.getInstance().notifyLocMusicBars();
		refreshView();
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void bindListeners() {
		listView.setLongClickable(false);
		rootView.findViewById(R.id.vback).setOnClickListener(new PopBackClickListener(this));
	}

	public final void setDetailTitle(String detailTitle) {
		this.detailTitle = detailTitle;
	}

	@Override
	public final void updateViews() {
		ViewStyler.applyStyle((ViewGroup) rootView);
		presetButton.setVisibility(View.GONE);
	}

	public final void refreshPlayButton() {
		DeviceItem deviceItem = WAApplication.instance.activeDevice;
		if (deviceItem != null) {
			boolean isQueue = false;
			PlayStatus playStatus = deviceItem.playStatus;
			for (int i = 0; i < albumRepository.getTracksInFolder(queueName).size(); i++) {
				if (playStatus.albumInfo.playUri.equals(albumRepository.getTracksInFolder(queueName).get(i).playUri)) {
					isQueue = true;
					break;
				}
			}
			if (isQueue) {
				setPlayButtonState(playStatus.getState());
			} else {
				setPlayButtonState("STOPPED");
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			setQueueName(savedInstanceState.getString("QueueName"));
			detailTitle = savedInstanceState.getString("detailTitle");
		}

		imageLoader = new ImageLoader2(getActivity());
		imageLoader.setImageSize(WAApplication.instance.screenWidth, (int) getResources().getDimension(R.dimen.ttpod_header_height));
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (imageLoader != null) {
			// Stops image loading and drops every pending handler task, including the USB timeout
			// and queued display runnables.
			imageLoader.stop();
		}
		handler.removeCallbacksAndMessages(null);
		SearchResultAdapter3 adapter;
		if (listView.getAdapter() instanceof HeaderViewListAdapter) {
			adapter = (SearchResultAdapter3) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		} else {
			adapter = (SearchResultAdapter3) listView.getAdapter();
		}
		if (listView != null && adapter != null) {
			adapter.getSongs().clear();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("QueueName", queueName);
		outState.putString("detailTitle", detailTitle);
	}

	@Override
	public final void update(Observable observable, Object data) {
		super.update(observable, data);
		if (data instanceof SourceEvent) {
			SourceEvent event = (SourceEvent) data;
			// On a fragment-hide event the hide runnable is posted to handler rather than run
			// during the notification.
			if (event.getType() == SourceEventType.TYPE_FRAGMENT_HIDE && handler != null) {
				handler.post(new DetailHideRunnable(this));
			}
		}
	}

}
