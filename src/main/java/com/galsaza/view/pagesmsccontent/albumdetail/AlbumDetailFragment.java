/*
 * Shows one album's programs in a pull-to-refresh list under a cover header, with header buttons
 * that play or preset the whole album. The album must be passed to setAlbum before the view is
 * built, because view and adapter setup read its title and thumbnail extras. onActivityCreated
 * builds the adapter and calls requestData, which fetches one page through QingtingApi into
 * playStateObserver. RefreshListener.b raises pageIndex when hasMore is set and calls requestData
 * again. Results and list changes reach the UI as runnables posted to the shared handler, and the
 * loading flag makes requestData return at once while a fetch is marked in progress.
 */
package com.galsaza.view.pagesmsccontent.albumdetail;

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
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.qingting.api.ChannelsCallback;
import com.galsaza.qingting.api.DeviceManager;
import com.galsaza.qingting.api.QingtingApi;
import com.galsaza.adapters2.SongSearchAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.PresetInfo;
import com.galsaza.media.MediaBase;
import com.galsaza.media.MediaAlbum;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.preset.PresetManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class AlbumDetailFragment extends
		MusicPagerFragment implements Observer {
	public View headerView = null;
    
	public TextView titleView = null;
	public Button backButton = null;
	public Button moreButton = null;

	public ImageView headerBackground = null;
	public ImageView playButton = null;
	public ImageView presetButton = null;

    /**
     * Created with the fragment, so it uses the looper of the constructing thread. Result,
     * refresh, timeout and dialog tasks are posted here, which lets requestData cancel the pending
     * ones in a single call.
     */
    Handler handler = new Handler();
    
    MediaBase album = null;


    public ImageLoader2 imageLoader = null;
    
    private final int pageSize = 50;
    /**
     * Page number sent with requestAlbumPrograms. It starts at 1 and is raised by RefreshListener
     * only while hasMore is true.
     */
    int pageIndex = 1;
    int loadedCount = 0;
    /**
     * requestData compares this with loadedCount to detect that the last fetch added nothing.
     */
    int lastLoadedCount = 0;
    boolean loading = false;
    boolean hasMore = false;

    private Resources resources = null;
           
    List<MediaBase> items = null;
    
    /**
     * Receives the results of each requestAlbumPrograms call.
     */
    ChannelsCallback playStateObserver = 
    	new FavoriteStationCallback(this);
    
	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The root view is inflated once and kept when the view is recreated. A kept root is first
		// detached from its old parent, because Android refuses to add a view that already has a
		// parent.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.frag_qingting_basechoice_albuminfo_detail, null);
		} else {
			ViewGroup oldParent = (ViewGroup) rootView.getParent();
			if (oldParent != null) oldParent.removeView(rootView);
		}
		// initViews must run before bindListeners, because bindListeners sets listeners on the
		// views that initViews looks up.
		initViews();
		bindListeners();
		this.presetButton.setVisibility(View.VISIBLE);
		return rootView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.loading = false;
		this.imageLoader = new ImageLoader2(getActivity());
		this.imageLoader.setImageSize(WAApplication.instance.screenWidth, 
				(int) getResources().getDimension(R.dimen.ttpod_header_height));
		PullableListView pullableList = this.listView;
		SongSearchAdapter adapter = new SongSearchAdapter(getActivity());
		adapter.setImageLoader(this.imageLoader);
		// List rows use the album's small thumbnail and show the album title as extra text, while
		// the header below uses the large thumbnail.
		adapter.setBaseUrl(this.album.extras
				.get("small_thumb"));
		adapter.setExtraText(this.album.title);
		adapter.setItemClickListener(new RegisterResponseHandler(this));
		adapter.setMoreListener(new StationSearchHandler(this));
		pullableList.setAdapter(adapter);
		this.imageLoader.displayImage(
				this.album.extras
						.get("large_thumb"),
				this.headerBackground,
				R.drawable.global_banner,
				new FragmentImageCallback(this));
		this.requestData();
	}

	final void requestData() {
		if (this.loading) {
			return;
		}
		
		if (this.imageLoader != null) {
			this.imageLoader.clearCache();
		}

		this.loading = true;
		WAApplication.instance.showProgress(getActivity(), true, 
				WAApplication.instance.getResources().getString(R.string.pleasewait));
		// Schedules FeaturedSearchHandler for 15 seconds later. On the no-new-data branch below,
		// removeCallbacksAndMessages cancels it again.
		handler.postDelayed(
				new FeaturedSearchHandler(this), 
				15000);
		this.setEmptyVisible(false);


		// If the count did not change, for example 50 loaded before and 50 now, no request is sent
		// and RecommendationHandler is posted instead. A count of 0 always leads to a fetch, so
		// the first page still loads.
		if (this.loadedCount == this.lastLoadedCount
				&& this.loadedCount != 0) {
			if (handler == null) {
				WAApplication.instance.showProgress(getActivity(), false, null);
				this.onNoMoreData();
			} else {
				handler.removeCallbacksAndMessages(null);
				handler.post(new RecommendationHandler(this));
			}
		} else {
			// Requests page pageIndex of this album with the device token, and the reply goes to
			// playStateObserver.
			DeviceManager.init();
			QingtingApi.requestAlbumPrograms(DeviceManager.getInstance().token,
					this.album.id, this.pageIndex,
					this.playStateObserver);
		}
	}
	
	@Override
	public final void initViews() {
		this.resources = WAApplication.instance.getResources();

		this.titleView = ((TextView) this.rootView.findViewById(R.id.vtitle));
		this.backButton = ((Button) this.rootView.findViewById(R.id.vback));
		this.moreButton = ((Button) this.rootView.findViewById(R.id.vmore));

		this.titleView.setText(this.album.title.toUpperCase());
		// 0 is View.VISIBLE.
		this.moreButton.setVisibility(0);
		this.moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);

		this.headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_favorite_head_layout, null);
		// The header is two fifths of the screen width high, so a screen 1080 px wide gives 1080 *
		// 2 / 5 = 432 px.
		this.headerView.setLayoutParams(new AbsListView.LayoutParams(
				WAApplication.instance.screenWidth,
				WAApplication.instance.screenWidth * 2 / 5));
		
		this.headerBackground = ((ImageView) this.headerView
				.findViewById(R.id.vhead_favorite_bg));
		this.playButton = ((ImageView) this.headerView
				.findViewById(R.id.vplay));
		this.presetButton = ((ImageView) this.headerView
				.findViewById(R.id.vpreset));
		
        // initPullListView sets listView before the header is added. Adding a header makes
        // ListView wrap its adapter, and getListAdapter unwraps it.
        initPullListView(this.rootView);
		this.listView.addHeaderView(this.headerView);
		
		// 修改空视图的文字 
		View emptyView = this.rootView;
		if (emptyView != null) {
			// The id is looked up with its spelling as it stands.
			emptyView = emptyView.findViewById(R.id.emtpy_textview);
			if (emptyView != null) {
				((TextView) emptyView)
						.setText(R.string.my_music_no_songs_label);
			}
		}
    }

	// Toggles playback if this album is already playing, otherwise queues all tracks
	final void playAll() {
		DeviceItem device = WAApplication.instance.activeDevice;
		if (device != null) {
			PlayStatus status = device.playStatus;
			// The state changes locally right away. STOPPED and PAUSED_PLAYBACK become PLAYING,
			// PLAYING becomes PAUSED_PLAYBACK, and any other state is written back unchanged.
			if (this.isCurrentPlaying()) {
				String state = status.getState();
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
				status.setState(state);
				this.updatePlayButton(state);
			} else {
				SongSearchAdapter adapter = this.getListAdapter();
				if (adapter != null) {
					// Every adapter song must be a MediaAlbum, or the cast below throws. Null
					// entries are skipped.
					int count = adapter.getSongs() == null ? 0 : adapter.getSongs().size();
					List<AlbumInfo> tracks = new ArrayList<>();
					for (int i = 0; i < count; i++) {
						MediaBase song = (MediaBase) adapter.getSongs().get(i);
						if (song != null) {
							AlbumInfo info = MediaAlbum.toTrackInfo((MediaAlbum) song);
							// Each queued track has its album, creator and artist overwritten with
							// the album title.
							info.album = this.album.title;
							info.creator = this.album.title;
							info.artist = this.album.title;
							tracks.add(info);
						}
					}
					org.teleal.cling.support.c.a.a.d.a_2 source = new org.teleal.cling.support.c.a.a.d.a_2();
					source.b = this.album.title;
					source.c = "Qingtingfm";
					source.d = "";
					source.j = false;
					// Replaces the device queue with these tracks and starts at index 0.
					DlnaQueueHelper.replaceQueue(source, tracks, 0);
					// The host activity must be a MusicContentPagersActivity for this cast to
					// work.
					BottomPlayerFragment.setPanelExpanded((MusicContentPagersActivity) getActivity(), true);
					WAApplication.instance.showProgress(getActivity(), true,
							getActivity().getString(R.string.pleasewait));
					// The wait dialog shown above is closed by DismissDialogTask 3 seconds later,
					// whatever happened to the queue.
					handler.postDelayed(new DismissDialogTask(this), 3000L);
				}
			}
		}
	}

	// Stores all tracks of this album as a preset
	final void presetAll() {
		SongSearchAdapter adapter = this.getListAdapter();
		if (adapter != null) {
			int count = adapter.getSongs() == null ? 0 : adapter.getSongs().size();
			List<AlbumInfo> tracks = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				MediaBase song = (MediaBase) adapter.getSongs().get(i);
				if (song != null) {
					// Unlike in playAll, these tracks keep their own album, creator and artist.
					tracks.add(MediaAlbum.toTrackInfo((MediaAlbum) song));
				}
			}
			PresetInfo preset = new PresetInfo();
			preset.activity = getActivity();
			preset.anchorView = this.rootView;
			preset.id = 0L;
			preset.url = "";
			preset.title = this.album.title;
			preset.index = 0;
			preset.offset = 0;
			preset.coverUrl = this.album.extras.get("large_thumb");
			preset.tracks = tracks;
			// The queue name is the title plus a fixed suffix, so the title Jazz gives
			// Jazz_#~qingting.
			preset.queueName = this.album.title + "_#~qingting";
			preset.sourceName = "Qingtingfm";
			preset.isRadio = false;
			new PresetManager().show(preset);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void bindListeners() {
		this.moreButton
				.setOnClickListener(new FavoritesHandler(this));

		this.backButton.setOnClickListener(new BackClickListener(this));


		this.playButton.setOnClickListener(new ClientRegisterCallback(this));

		this.presetButton
				.setOnClickListener(new PresetClickListener(this));

		this.refreshLayout
				.setOnRefreshListener(new ListRefreshListener(
						this));
		
		// RefreshListener clears the image cache in one callback and loads the next page in the
		// other.
		this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
	}

	@Override
	public final void updateViews() {
		this.presetButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns null until initViews has set listView.
	 */
	public final SongSearchAdapter getListAdapter() {
		if (this.listView == null)
			return null;
		// 这样才能获得设置在listview上的adapter
		if (this.listView.getAdapter() instanceof HeaderViewListAdapter) {
			// The cast assumes the wrapped adapter is the SongSearchAdapter set in
			// onActivityCreated.
			return (SongSearchAdapter) ((HeaderViewListAdapter) this.listView
					.getAdapter()).getWrappedAdapter();
		} else {
			return (SongSearchAdapter) this.listView.getAdapter(); 
		}
	}

	/**
	 * STOPPED and PAUSED_PLAYBACK show the pause drawable and PLAYING shows the play drawable. Any
	 * other state leaves the button unchanged.
	 */
	private void updatePlayButton(String status) {
		if (status.equals("STOPPED")) {
			this.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		} else if (status.equals("PLAYING")) {
			this.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
		} else if (status.equals("PAUSED_PLAYBACK")) {
			this.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		}
	}

	/**
	 * Must be called before the view is created, because initViews and onActivityCreated read this
	 * album.
	 */
	public final void setAlbum(MediaBase album) {
		this.album = album;
	}

	public final void refreshAdapter() {
		if (handler != null) {
			handler.post(new TrackSearchHandler(this));
		}
	}

	/**
	 * True when any listed song matches the device's current track on title, on album against
	 * description and on artist against channelName. False when there is no device, no adapter or
	 * no match.
	 */
	final boolean isCurrentPlaying() {
		DeviceItem playingDevice = WAApplication.instance.activeDevice;
		if (playingDevice != null) {
			PlayStatus playingStatus = playingDevice.playStatus;
			SongSearchAdapter adapter = this.getListAdapter();
			if (adapter != null) {
				List<MediaBase> items = adapter.getSongs();
				for (int i = 0; i < items.size(); i++) {
					MediaBase song = items.get(i);
					if (playingStatus.albumInfo.title.equals(song.title) 
							&& playingStatus.albumInfo.album.equals(song.description)
							&& playingStatus.albumInfo.artist.equals(song.channelName)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The list is handed to ArtistSearchHandler on the handler's thread instead of being applied
	 * here.
	 */
	public final void setItems(List<MediaBase> items) {
		if (handler != null) {
			handler.post(
					new ArtistSearchHandler(this, items));
		}
	}

    public static void noOp(){}

	@Override
	public final void onPause() {
		super.onPause();
		// Relies on onActivityCreated having created imageLoader.
		this.imageLoader.clearCache();
	}
	
	
    @Override
	public final void update(Observable observable, Object data) {
    	if (data instanceof SourceEvent) {
    		SourceEvent sourceEvent = (SourceEvent) data;
    		if (sourceEvent.getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
    			handler.post(new AllSearchHandler(this));
    		}
    	}
	}    
}
