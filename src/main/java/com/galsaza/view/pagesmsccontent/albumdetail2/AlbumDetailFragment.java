/*
 * Shows one album's songs under a header image with play and preset buttons, fetching the list
 * page by page from a remote program API into a SongSearchAdapter. setAlbumInfo must be called
 * before the view is built, because initViews, onActivityCreated and loadData read albumInfo
 * without a null check. onCreateView inflates or reuses rootView, looks up views and binds
 * listeners. onActivityCreated then creates the image loader and adapter and calls loadData, whose
 * results arrive in loadCallback. Play state comes from matching the active device's playStatus
 * against the adapter's songs, and the static helpers take the fragment as a parameter and act on
 * its fields.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.pullableview.PullableListView;
import com.galsaza.AiDu.R;
import com.galsaza.adapters2.SongSearchAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.PresetInfo;
import com.galsaza.media.MediaBase;
import com.galsaza.media.MediaAlbum;
import com.galsaza.media.detail.MediaDetailBase;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.qingting.api.ChannelsCallback;
import com.galsaza.qingting.api.DeviceManager;
import com.galsaza.qingting.api.QingtingApi;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;
import com.galsaza.view.pagesmsccontent.preset.PresetManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class AlbumDetailFragment extends MusicPagerFragment implements Observer {
	public View headerView = null;

	public TextView titleView = null;

	public Button backButton = null;

	public Button moreButton = null;

	public ImageView headerBgView = null;

	public ImageView playButton = null;

	public ImageView presetButton = null;

	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * constructs the fragment; loadData and togglePlay queue delayed runnables on it.
	 */
	public Handler handler = new Handler();

	/**
	 * Constructor
	 */
	public AlbumDetailFragment() {

	}

	/**
	 * Set only through setAlbumInfo; its title, thumbUrl and id feed the header, the adapter, the
	 * playback queue and the page request.
	 */
	MediaDetailBase albumInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView survives view recreation. When it is reused, it is first detached from its old
		// parent, because Android throws IllegalStateException when a View that still has a parent
		// is attached again.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.frag_qingting_basechoice_albuminfo_detail, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}
		// initViews must run before bindListeners, which sets listeners on the buttons that
		// initViews looks up.
		initViews();
		bindListeners();
		presetButton.setVisibility(View.VISIBLE);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Image loading is halted while the fragment is paused; stopImageLoader does the same with
		// a null check.
		imageLoader.stop();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Clears any loading flag left from an earlier view, so the loadData call below is not
		// skipped.
		loading = false;
		imageLoader = new ImageLoader2(getActivity());
		// Images are requested at full screen width by the header height dimension, which
		// getDimension returns in pixels and is cast to int here.
		imageLoader.setImageSize(WAApplication.instance.screenWidth, (int) getResources().getDimension(R.dimen.ttpod_header_height));

		SongSearchAdapter adapter = new SongSearchAdapter(getActivity());
		adapter.setImageLoader(imageLoader);
		adapter.setBaseUrl(albumInfo.thumbUrl);
		adapter.setExtraText(albumInfo.title);
		// Item taps and the per-item more action go back to this fragment through listener objects
		// that hold it.
		adapter.setItemClickListener(new SongItemClickListener(this));
		adapter.setMoreListener(new SongMoreListener(this));
		listView.setAdapter(adapter);

		imageLoader.displayImage(albumInfo.thumbUrl, headerBgView,
				R.drawable.global_banner, new PlaylistImageCallback(this));
		loadData();
	}

	// Toggles playback when this album is playing, otherwise queues all of its songs
	static void togglePlay(AlbumDetailFragment fragment) {
		// Without an active device there is nothing to control, so the tap is ignored.
		DeviceItem device = WAApplication.instance.activeDevice;
		if (device == null)
			return;
		PlayStatus playStatus = device.playStatus;
		if (fragment.isCurrentPlaying()) {
			// STOPPED or PAUSED_PLAYBACK sends play and becomes PLAYING, and PLAYING sends pause
			// and becomes PAUSED_PLAYBACK. Any other state sends nothing and is written back
			// unchanged.
			String state = playStatus.getState();
			if (state.equals("STOPPED")) {
				WAApplication.instance.getSource().play();
				state = "PLAYING";
			} else if (state.equals("PLAYING")) {
				WAApplication.instance.getSource().pause();
				state = "PAUSED_PLAYBACK";
			} else if (state.equals("PAUSED_PLAYBACK")) {
				WAApplication.instance.getSource().play();
				state = "PLAYING";
			}
			// The new state is stored locally right away, so the button changes without waiting
			// for the device to report back.
			playStatus.setState(state);
			fragment.updatePlayButton(state);
		} else {
			// This album is not the one playing, so all loaded songs replace the device queue.
			SongSearchAdapter adapter = fragment.getAdapter();
			if (adapter == null)
				return;
			// A null song list counts as empty, and the queue is then replaced with zero tracks.
			int count = adapter.getSongs() == null ? 0 : adapter.getSongs().size();
			List<AlbumInfo> list = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				MediaBase song = (MediaBase) adapter.getSongs().get(i);
				if (song != null) {
					// Each non-null song is cast to MediaAlbum, and the album title is copied into
					// album, creator and artist. For an album titled "Rain", every track carries
					// "Rain" in all three.
					AlbumInfo info = MediaAlbum.toTrackInfo((MediaAlbum) song);
					info.album = fragment.albumInfo.title;
					info.creator = fragment.albumInfo.title;
					info.artist = fragment.albumInfo.title;
					list.add(info);
				}
			}
			org.teleal.cling.support.c.a.a.d.a_2 media = new org.teleal.cling.support.c.a.a.d.a_2();
			media.b = fragment.albumInfo.title;
			media.c = "Qingtingfm";
			media.d = "";
			media.j = false;
			// The queue is replaced with the filled list, starting at index 0.
			DlnaQueueHelper.replaceQueue(media, list, 0);
			// Expanding the panel casts the host to MusicContentPagersActivity, so this path needs
			// that activity as host; any other host throws ClassCastException.
			BottomPlayerFragment.setPanelExpanded((MusicContentPagersActivity) fragment.getActivity(), true);
			WAApplication.instance.showProgress(fragment.getActivity(), true, fragment.getActivity().getString(R.string.pleasewait));
			// The wait dialog stays up until PlayWaitRunnable runs 3000 ms later.
			fragment.handler.postDelayed(new PlayWaitRunnable(fragment), 3000L);
		}
	}

	// Saves the album's songs as a preset
	static void addPreset(AlbumDetailFragment fragment) {
		SongSearchAdapter adapter = fragment.getAdapter();
		if (adapter == null)
			return;
		// Tracks are converted as they are, without the title copies that togglePlay adds.
		int count = adapter.getSongs() == null ? 0 : adapter.getSongs().size();
		List<AlbumInfo> list = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			MediaBase song = (MediaBase) adapter.getSongs().get(i);
			if (song != null) {
				list.add(MediaAlbum.toTrackInfo((MediaAlbum) song));
			}
		}
		PresetInfo preset = new PresetInfo();
		preset.activity = fragment.getActivity();
		preset.anchorView = fragment.rootView;
		preset.id = 0L;
		preset.artist = "";
		preset.title = fragment.albumInfo.title;
		preset.index = 0;
		preset.index = 0;
		preset.coverUrl = fragment.albumInfo.thumbUrl;
		preset.tracks = list;
		// The title plus the "_#~qingting" suffix names the key and its stored queue.
		preset.queueName = fragment.albumInfo.title + "_#~qingting";
		preset.sourceName = "Qingtingfm";
		preset.isRadio = false;
		new PresetManager().show(preset);
	}

	static void stopImageLoader(AlbumDetailFragment fragment) {
		// imageLoader is created only in onActivityCreated, so it may still be null here.
		if (fragment.imageLoader != null)
			fragment.imageLoader.stop();
	}

	static boolean cancelLoading(AlbumDetailFragment fragment) {
		// Clears the guard so that a later loadData can start again; the result is always false.
		fragment.loading = false;
		return false;
	}

	static void showEmptyView(AlbumDetailFragment fragment) {
		fragment.setEmptyVisible(true);
	}

	static void showEmptyHint(AlbumDetailFragment fragment) {
		fragment.setEmptyVisible(true);
	}

	/**
	 * STOPPED and PAUSED_PLAYBACK both select the pause drawable, and PLAYING selects the play
	 * drawable; other states leave the icon as it is.
	 */
	private void updatePlayButton(String state) {
		if (state.equals("STOPPED"))
			playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		else if (state.equals("PLAYING"))
			playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
		else if (state.equals("PAUSED_PLAYBACK"))
			playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
	}

	public static void resetState() {

	}

	@Override
	public void update(Observable observable, Object data) {
		// Only a SourceEvent of type TYPE_FRAGMENT_HIDE is acted on, and its work is posted to
		// handler instead of running in the notifying call.
		if (data instanceof SourceEvent) {
			SourceEvent event = (SourceEvent) data;
			if (event.getType() == SourceEventType.TYPE_FRAGMENT_HIDE)
				handler.post(new FragmentHideRunnable(this));
		}
	}

	private final int pageSize = 50;

	/**
	 * loadData compares itemCount with totalCount: when they are equal and non-zero, every page is
	 * already loaded.
	 */
	int itemCount = 0;

	int pageIndex = 1;

	/**
	 * Keeps loadData from sending a second request while one is pending.
	 */
	boolean loading = false;

	boolean loaded = false;

	int totalCount = 0;

	List<MediaBase> songList = null;

	final void loadData() {
		if (loading)
			return;
		loading = true;
		WAApplication
				.instance
				.showProgress(getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
		// A LoadTimeoutRunnable is queued for 15000 ms before any request is made.
		handler.postDelayed(new LoadTimeoutRunnable(this), 15000);
		setEmptyVisible(false);
		// With totalCount 120 and itemCount 120, no request is sent. With both at 0, before
		// anything has loaded, the request goes ahead.
		if (itemCount == totalCount && itemCount != 0) {
			if (handler == null) {
				WAApplication.instance
						.showProgress(getActivity(), false, null);
			} else {
				// removeCallbacksAndMessages(null) drops every pending runnable on this handler,
				// including the timeout queued just above, before LoadFinishedRunnable is posted.
				handler.removeCallbacksAndMessages(null);
				handler.post(new LoadFinishedRunnable(this));
			}
			return;
		}
		// DeviceManager.init is called before its instance token is read. The page for
		// albumInfo.id and pageIndex is delivered to loadCallback.
		DeviceManager.init();
		QingtingApi.fetchChannelOnDemandPrograms(DeviceManager
				.getInstance().token, albumInfo.id, pageIndex,
				loadCallback);
	}

	/**
	 * One callback instance serves every page request of this fragment.
	 */
	ChannelsCallback loadCallback = new AlbumInfoCallback(this);

	public SongSearchAdapter getAdapter() {
		if (listView == null)
			return null;
		SongSearchAdapter adapter = null;
		// Once a header view is added, ListView wraps its adapter in a HeaderViewListAdapter, so
		// the SongSearchAdapter is unwrapped from it.
		if (listView.getAdapter() instanceof HeaderViewListAdapter)
			adapter = (SongSearchAdapter) ((HeaderViewListAdapter) ((PullableListView) listView)
					.getAdapter())
					.getWrappedAdapter();
		else
			adapter = (SongSearchAdapter) listView.getAdapter();
		return adapter;
	}

	public void refreshPlayState() {
		SongSearchAdapter adapter = getAdapter();
		if (adapter == null)
			return;
		List<MediaBase> mPlayList = adapter.getSongs();
		// With songs present, the icon follows the device state when this album is playing and
		// shows the STOPPED icon otherwise. The list is redrawn even when it is empty, but not
		// when there is no active device.
		if (mPlayList != null && mPlayList.size() > 0) {
			DeviceItem device = WAApplication.instance.activeDevice;
			if (device == null)
				return;
			PlayStatus playStatus = device.playStatus;
			boolean isCurrentPlaying = isCurrentPlaying();
			if (isCurrentPlaying)
				updatePlayButton(playStatus.getState());
			else
				updatePlayButton("STOPPED");
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * A song matches when the device's current title, album and artist equal the item's title,
	 * description and channelName. A null song list counts as not playing; null item fields are
	 * not handled here.
	 */
	final boolean isCurrentPlaying() {
		DeviceItem device = WAApplication.instance.activeDevice;
		if (device == null)
			return false;
		PlayStatus playStatus = device.playStatus;
		boolean isCurrentPlaying = false;
		SongSearchAdapter adapter = getAdapter();
		if (adapter == null)
			return false;
		List<MediaBase> mPlayList = adapter.getSongs();
		if (mPlayList == null)
			return false;
		MediaBase item = null;
		// Stops at the first song that matches the device's current track.
		for (int i = 0; i < mPlayList.size(); i++) {
			item = mPlayList.get(i);
			if (playStatus.albumInfo.title.equals(item.title)
					&& playStatus.albumInfo.album.equals(item.description)
					&& playStatus.albumInfo.artist.equals(item.channelName)) {
				isCurrentPlaying = true;
				break;
			}
		}

		return isCurrentPlaying;
	}

	public void setAlbumInfo(MediaDetailBase albumInfo) {
		this.albumInfo = albumInfo;
	}

	@Override
	public void bindListeners() {
		moreButton.setOnClickListener(new MoreClickListener(this));
		backButton.setOnClickListener(new PopBackClickListener(this));
		playButton.setOnClickListener(new PlayClickListener(this));
		presetButton.setOnClickListener(new PresetClickListener(this));
		refreshLayout.setOnRefreshListener(new ReloadListener(this));
		refreshLayout.setOnRefreshListener(new AlbumLoadMoreListener(this));
	}

	@Override
	public void updateViews() {
		presetButton.setVisibility(View.VISIBLE);
	}

	private Resources resources = null;

	@Override
	public void initViews() {
		resources = WAApplication.instance.getResources();
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		backButton = (Button) rootView.findViewById(R.id.vback);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		// albumInfo.title must be non-null; it is upper-cased with the default locale.
		titleView.setText(albumInfo.title.toUpperCase());
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);

		// The header is inflated and added to the list only on the first call, so a reused
		// rootView does not gain a second header. Its child views are looked up again on every
		// call.
		boolean firstInit = headerView == null;
		if (firstInit) {
			headerView = LayoutInflater.from(getActivity()).inflate(
					R.layout.item_favorite_head_layout, null);
			// Header height is two fifths of the screen width; for example, 1080 px wide gives 432
			// px.
			AbsListView.LayoutParams layout = new AbsListView.LayoutParams(
					WAApplication.instance.screenWidth,
					WAApplication.instance.screenWidth * 2 / 5);
			headerView.setLayoutParams(layout);
		}
		headerBgView = (ImageView) headerView.findViewById(R.id.vhead_favorite_bg);
		playButton = (ImageView) headerView.findViewById(R.id.vplay);
		presetButton = (ImageView) headerView.findViewById(R.id.vpreset);
		initCommonViews(rootView);
		if (firstInit)
			listView.addHeaderView(headerView);

		if (rootView != null) {
			// When the layout has this empty text view, it is given the no-songs label.
			View emptyView = rootView.findViewById(R.id.emtpy_textview);
			if (emptyView != null) {
				((TextView) emptyView).setText(R.string.my_music_no_songs_label);
			}
		}
	}

	ImageLoader2 imageLoader = null;

}
