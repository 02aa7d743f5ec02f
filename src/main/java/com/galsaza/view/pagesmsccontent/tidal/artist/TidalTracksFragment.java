/*
 * Shows the tracks of one Tidal album or playlist under a header with cover art and heart, preset
 * and play buttons, and lets the user play the list on the active device, add or remove the item
 * as a favorite, or save the list as a preset. setSource must supply item and type first:
 * onCreateView builds the views and adapter through initViews, then onActivityCreated loads the
 * cover and requests the first track page with listListener. type, together with whether item is a
 * TidalAlbum, decides which item field serves as the id and which endpoint is called. The favorite
 * callbacks and play-state tasks read this fragment's fields directly and post view changes
 * through handler10.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.tidal2.TidalTrackAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.PlaybackContext;
import com.galsaza.model.PresetInfo;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.model3.TidalAlbum;
import com.galsaza.model3.TidalItem;
import com.galsaza.model3.TrackInfo;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.tidal.CoverUrlCallback;
import com.galsaza.tidal.TidalApi2;
import com.galsaza.tidal.TidalSettings;
import com.galsaza.tidal.TidalUrls;
import com.galsaza.tidal.TrackListCallback;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.preset.PresetManager;
import com.galsaza.view.pagesmsccontent.tidal.TidalBaseFragment;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class TidalTracksFragment extends TidalBaseFragment implements Observer {
    /**
     * Shared by every instance; used as the offset both when fetching tracks and when building the
     * album URL for playback and presets.
     */
    static int trackOffset;
    Button backButton = null;
    Button moreButton = null;
    private TextView titleView = null;
    private LinearLayout tabLayout = null;
    private ImageView headerImage = null;
    Button heartButton = null;
    Button presetButton = null;
    Button playButton = null;
    /**
     * Created with the looper of the thread that constructs the fragment; view updates from
     * callbacks and the 15000 ms timeout tasks are queued on it.
     */
    Handler handler10 = new Handler();
    TidalTrackAdapter adapter = null;
    private ImageLoader2 imageLoader = null;
    TidalItem item = null;
    /**
     * Set by setSource; compared case-sensitively in most methods but ignoring case in initViews,
     * removeFromFavorites and containsCurrentItem, so "albums" and "ALBUMS" can take different
     * branches depending on the method.
     */
    String type = "";
    Resources resources = null;
    boolean autoLoad = false;
    /**
     * Flipped by the add and remove favorite callbacks after a successful reply, not when the
     * request is sent.
     */
    boolean isFavorite = false;
    TrackInfo currentSource = null;
    /**
     * Last list passed to containsCurrentItem, null included.
     */
    List<TidalItem> favoriteItems = null;
    CoverUrlCallback favoriteCallback = new FavoriteStatusCallback(this);
    CoverUrlCallback playlistCallback = new PlaylistReloadCallback(this);
    View.OnClickListener clickListener = new HeaderClickListener(this);
    /**
     * addFavorite reports to this PlaylistRequestCallback, while removeFromFavorites reports to
     * the AlbumRequestCallback held in trackCallback.
     */
    CoverUrlCallback albumCallback = new PlaylistRequestCallback(this);
    CoverUrlCallback trackCallback = new AlbumRequestCallback(this);
    TrackListCallback dataListener = new DataLoadCallback(this);
    /**
     * Receives the first track page requested in onActivityCreated, for playlists and albums
     * alike.
     */
    TrackListCallback listListener = new TrackPageCallback(this);

    /**
     * Runs after onCreateView, so imageLoader and headerImage from initViews exist; item must
     * already be set by setSource, as it is dereferenced here without a check.
     */
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        AlbumImageCallback imageCallback = new AlbumImageCallback(this);
        // Shows the placeholder until the cover arrives; AlbumImageCallback then draws the bitmap
        // as a reflected banner.
        this.imageLoader.displayImage(((TidalItem) this.item).albumArtUri, this.headerImage,
                R.drawable.sourcemanage_tidalhome_014, imageCallback);
        WAApplication.instance.showProgress(this.getActivity(), true, this.resources.getString(R.string.pleasewait));
        // Queues LoadTimeoutTask to run 15000 ms later while the wait dialog is showing.
        this.handler10.postDelayed(new LoadTimeoutTask(this), 15000);
        this.showEmptyView(false);
        // The id is chosen first by class, then by type: a TidalAlbum gives its artistName, type
        // "albums" gives albumId, any other type gives songId; e.g. a plain item with type
        // "albums" and albumId 42 requests "42". The ALBUMS, EPSANDSINGLES and COMPILATIONS branch
        // picks the same field as the final else.
        String albumId = "";
        if(item instanceof TidalAlbum) {
            albumId = ((TidalAlbum) item).artistName;
        } else if(type.equals("albums")) {
            albumId = item.albumId + "";
        } else if(type.equals("ALBUMS") || type.equals("EPSANDSINGLES") || type.equals("COMPILATIONS")) {
            albumId = item.songId + "";
        } else {
            albumId = item.songId + "";
        }
        // Playlists and albums use different TidalApi2 calls, both asking for 320x320 images and
        // passing trackOffset and item.track.
        if (type.equals("playlists")) {
            TidalApi2.fetchTracksPage("playlists", albumId, "320x320", "", trackOffset,
                    item.track, listListener);
        } else {
            TidalApi2.loadAlbumTracks(albumId, "320x320", "", trackOffset, item.track,
                    listListener);
        }

        if (this.handler10 != null) {
            // Queued on handler10 once the track request has been issued.
            this.handler10.post(new PostLoadTask(this));
        }

    }

    /**
     * Builds the list header and the title bar, then creates the image loader and adapter;
     * onCreateView calls it before bindListeners, which needs these buttons and the adapter.
     */
    @Override
    public final void initViews() {
        this.resources = WAApplication.instance.getResources();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_album_header_001, (ViewGroup) null);
        // The header is full screen width and two fifths as tall with integer division, e.g. 1080
        // px wide gives 1080 * 2 / 5 = 432 px.
        view.setLayoutParams(new AbsListView.LayoutParams(WAApplication.instance.screenWidth,
                WAApplication.instance.screenWidth * 2 / 5));
        this.headerImage = (ImageView) view.findViewById(R.id.vcontent_header_img);
        this.heartButton = (Button) view.findViewById(R.id.vheart);
        this.presetButton = (Button) view.findViewById(R.id.vpreset);
        this.playButton = (Button) view.findViewById(R.id.vplay);
        this.headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_014);
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
        this.moreButton.setVisibility(android.view.View.VISIBLE);
        this.moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        this.tabLayout = (LinearLayout) this.rootView.findViewById(R.id.tabhost_layout);
        this.tabLayout.setVisibility(View.GONE);
        initCommonViews(this.rootView);

        if (this.item != null) {
            this.titleView.setText(((TidalItem) this.item).title);
        }

        View root = this.rootView;
        String emptyText = this.resources.getString(R.string.txt_msg_search_empty);
        // The empty-state text is set only when the root view, the empty view and the string all
        // exist.
        if (root != null) {
            View emptyView = root.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emptyTextView = (TextView) emptyView;
                if (emptyText != null) {
                    emptyTextView.setText(emptyText);
                }
            }
        }
        this.showEmptyView(false);
        // The header takes list position 0, ahead of the tracks; it is added before setAdapter,
        // which older Android versions require.
        this.listView.addHeaderView(view);
        TidalSettings.getInstance();
        currentSource = TidalSettings.loadUser();
        imageLoader = new ImageLoader2(this.getActivity());
        adapter = new TidalTrackAdapter(this.getActivity());
        // Per-track covers are hidden when type equals "albums" ignoring case, and shown for every
        // other type, playlists included.
        if(type.toUpperCase().equals("albums".toUpperCase())) {
            adapter.setShowCover(false);
        } else {
            adapter.setShowCover(true);
        }

        adapter.setImageLoader(imageLoader);
        listView.setAdapter(adapter);
    }

    /**
     * Replaces the device queue with every adapter track converted to AlbumInfo and starts at
     * index, an offset into adapter.getTracks(); does nothing when the adapter holds no tracks.
     */
    void playTrackAt(int index) {
        List<TidalItem> tList = adapter.getTracks();
        if (tList != null && tList.size() > 0) {
            int len = tList.size();
            List<AlbumInfo> list = new ArrayList<> ();
            int i = 0;
            for (i = 0; i < len; i++) {
                TidalItem item = tList.get(i);
                AlbumInfo info = TidalItem.toTrackInfo(item);
                list.add(info);
            }

            // The loop's item shadowed the field only inside the loop; from here item is the
            // fragment's item again.
            String url = "";
            String albumId = "";
            // Same id choice as onActivityCreated and addToPreset; change them together.
            if(item instanceof TidalAlbum) {
                albumId = ((TidalAlbum) item).artistName;
            } else if(type.equals("albums")) {
                albumId = item.albumId + "";
            } else if(type.equals("ALBUMS") || type.equals("EPSANDSINGLES") || type.equals("COMPILATIONS")) {
                albumId = item.songId + "";
            } else {
                albumId = item.songId + "";
            }
            // Playlists get a tracks-page URL from offset 0 with item.track as limit; albums get
            // the album tracks URL with trackOffset as offset and item.track as limit.
            if (type.equals("playlists")) {
                url = TidalUrls.getTracksPageUrl("playlists", albumId, 0, item.track);
            } else {
                int offset = trackOffset;
                String limit = item.track;
                url = String.format(
                        "https://api.tidalhifi.com/v1/albums/%s/tracks?token=%s&countryCode=US&offset=%s&limit=%s",
                        albumId, "YOUR_TIDAL_TOKEN", String.valueOf(offset), limit);
            }

            a_2 meta = new a_2();
            meta.b = item.title;
            meta.c = "Tidal";
            meta.d = url;
            meta.j = false;
            // The whole list is queued, with index choosing the first track to play;
            // showLoadingThenDismiss runs right after.
            DlnaQueueHelper.replaceQueue(meta, list, index);
            showLoadingThenDismiss();
        }
    }

    /**
     * Refreshes the header play button and the list rows. Nothing is posted when the adapter has
     * no tracks, and a missing active device returns before notifyDataSetChanged, leaving the rows
     * as they were.
     */
    public final void updatePlayState() {
        if (this.adapter != null) {
            if (this.adapter.getTracks().size() > 0) {
                DeviceItem deviceItem = WAApplication.instance.activeDevice;
                if (deviceItem == null) {
                    return;
                }

                PlayStatus state = deviceItem.playStatus;
                // When one of the listed tracks is the device's current track, the button follows
                // the device state; otherwise it is drawn as STOPPED.
                boolean playing = this.isCurrentTrackPlaying();
                if (playing) {
                    final String state1 = state.getState();
                    this.handler10.post(new PlayButtonStateTask(this, state1));
                } else {
                    this.handler10.post(new PlayButtonStateTask(this, "STOPPED"));
                }
            }

            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof SourceEvent) {
            SourceEvent event = (SourceEvent) data;
            if (event.getType() == SourceEventType.TYPE_FRAGMENT_HIDE && this.adapter != null) {
                final List<TidalItem> list = this.adapter.getTracks();
                if (list != null && list.size() > 0 && this.handler10 != null) {
                    this.handler10.post(new TrackListUpdateTask(this, list));
                }
            }
        }

    }

    /**
     * Hands a new track list to the adapter on handler10's thread; dropped when handler10 is null.
     */
    void postTracks(List<TidalItem> list) {
        if (this.handler10 != null) {
            this.handler10.post(new TrackListUpdateTask(this, list));
        }
    }

    /**
     * Sends a favorite removal for the shown item behind a wait dialog; the reply goes to
     * trackCallback, and ClearLoadingTask hides the dialog after 15000 ms in any case.
     */
    void removeFromFavorites() {
        WAApplication.instance.showProgress(this.getActivity(), true, this.resources.getString(R.string.pleasewait));
        this.handler10.postDelayed(new ClearLoadingTask(this), 15000);
        this.showEmptyView(false);
        TidalSettings.getInstance();
        String userId = TidalSettings.loadUser().userId;
        TidalSettings.getInstance();
        String sessionId = TidalSettings.loadUser().sessionId;
        String id = "";
        String kind = "";
        // Types here ignore case: albums, EPSANDSINGLES and COMPILATIONS send kind "albums" with
        // item.albumId, playlists send the TidalAlbum artistName, and any other type leaves id and
        // kind empty. The albumId sent may have been filled from songId by containsCurrentItem.
        if (!type.equalsIgnoreCase("albums") && !type.equalsIgnoreCase("EPSANDSINGLES")
                && !type.equalsIgnoreCase("COMPILATIONS")) {
            if (type.equalsIgnoreCase("playlists")) {
                id = ((TidalAlbum) item).artistName;
                kind = "playlists";
            }
        } else {
            id = "" + item.albumId;
            kind = "albums";
        }
        TidalApi2.removeFavorite(userId, kind, id, sessionId, this.trackCallback);
    }

    /**
     * Sends a favorite add for the shown item behind a wait dialog, with FavoriteTimeoutTask
     * queued for 15000 ms; the reply goes to albumCallback.
     */
    void addFavorite() {
        WAApplication.instance.showProgress(this.getActivity(), true, this.resources.getString(R.string.pleasewait));
        this.handler10.postDelayed(new FavoriteTimeoutTask(this), 15000);
        this.showEmptyView(false);
        TidalSettings.getInstance();
        String userId = TidalSettings.loadUser().userId;
        TidalSettings.getInstance();
        String sessionId = TidalSettings.loadUser().sessionId;
        String id;
        String kind;
        String idKey;
        // A TidalAlbum is added as a playlist keyed by "uuid" with its artistName; anything else
        // is added as an album keyed by "albumId", using albumId only when type is exactly
        // "albums" and songId otherwise, e.g. type "ALBUMS" with songId 9 sends "9".
        if (item instanceof TidalAlbum) {
            id = ((TidalAlbum) item).artistName;
            kind = "playlists";
            idKey = "uuid";
        } else if (type.equals("albums")) {
            id = "" + item.albumId;
            kind = "albums";
            idKey = "albumId";
        } else if (!type.equals("ALBUMS") && !type.equals("EPSANDSINGLES") && !type.equals("COMPILATIONS")) {
            id = "" + item.songId;
            kind = "albums";
            idKey = "albumId";
        } else {
            id = "" + item.songId;
            kind = "albums";
            idKey = "albumId";
        }
        TidalApi2.addFavorite(userId, kind, idKey, id, sessionId, this.albumCallback);
    }

    /**
     * Hands PresetManager every adapter track as AlbumInfo, anchored on the list view, with the
     * same playback URL as playTrackAt and the item's cover and title; does nothing without
     * tracks.
     */
    void addToPreset() {
        if (this.adapter != null) {
            List<TidalItem> tList = this.adapter.getTracks();
            if (tList != null && tList.size() > 0) {
                List<AlbumInfo> list = new ArrayList<>();
                int len = tList.size();
                for (int i = 0; i < len; i++) {
                    list.add(TidalItem.toTrackInfo(tList.get(i)));
                }
                String albumId;
                if (item instanceof TidalAlbum) {
                    albumId = ((TidalAlbum) item).artistName;
                } else if (type.equals("albums")) {
                    albumId = "" + item.albumId;
                } else if (!type.equals("ALBUMS") && !type.equals("EPSANDSINGLES") && !type.equals("COMPILATIONS")) {
                    albumId = "" + item.songId;
                } else {
                    albumId = "" + item.songId;
                }
                String url;
                if (type.equals("playlists")) {
                    url = TidalUrls.getTracksPageUrl("playlists", albumId, 0, item.track);
                } else {
                    int offset = trackOffset;
                    String limit = item.track;
                    url = String.format(
                            "https://api.tidalhifi.com/v1/albums/%s/tracks?token=%s&countryCode=US&offset=%s&limit=%s",
                            albumId, "YOUR_TIDAL_TOKEN", String.valueOf(offset), limit);
                }
                PresetInfo info = new PresetInfo();
                info.activity = this.getActivity();
                info.anchorView = this.listView;
                info.id = 0L;
                info.url = url;
                info.title = item.title;
                info.offset = 0;
                info.index = 0;
                info.coverUrl = item.albumArtUri;
                info.tracks = list;
                info.queueName = item.title + PlaybackContext.getTimestampTag();
                info.sourceName = "Tidal";
                info.isRadio = false;
                new PresetManager().show(info);
            }
        }
    }

    /**
     * With an active device, toggles playback if the device is on one of these tracks, otherwise
     * starts the list from its first track; without a device it does nothing.
     */
    void togglePlay() {
        DeviceItem deviceItem = WAApplication.instance.activeDevice;
        if (deviceItem != null) {
            PlayStatus status = deviceItem.playStatus;
            if (this.isCurrentTrackPlaying()) {
                String state = status.getState();
                // STOPPED and PAUSED_PLAYBACK resume with play, PLAYING pauses; any other state
                // sends no command and is written back unchanged.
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
                // The expected new state is written into the device's PlayStatus and drawn on the
                // button straight away.
                status.setState(state);
                this.handler10.post(new PlayButtonStateTask(this, state));
            } else {
                this.playTrackAt(0);
            }
        }
    }

    // Stores the favorites list and tells whether the shown item is in it.
    boolean containsCurrentItem(List<TidalItem> list) {
        // favoriteItems is replaced on every call, even by null, which then returns false.
        this.favoriteItems = list;
        if (list != null) {
            int size = this.favoriteItems.size();
            for (int i = 0; i < size; i++) {
                TidalItem favorite = this.favoriteItems.get(i);
                // Playlists compare TidalAlbum artistName values, so for this type item and every
                // favorite must be TidalAlbum instances.
                if (type.equalsIgnoreCase("playlists")) {
                    if (((TidalAlbum) item).artistName.equals(((TidalAlbum) favorite).artistName)) {
                        return true;
                    }
                } else if (type.equalsIgnoreCase("albums")) {
                    // Albums match on a non-zero albumId first, then on songId against the
                    // favorite's albumId, copying the match into item.albumId; e.g. albumId 0,
                    // songId 77 and a favorite with albumId 77 set item.albumId to 77 and return
                    // true.
                    long albumId = item.albumId;
                    if (albumId == favorite.albumId && albumId != 0L) {
                        item.albumId = albumId;
                        return true;
                    }
                    long songId = item.songId;
                    if (songId == favorite.albumId) {
                        item.albumId = songId;
                        return true;
                    }
                } else if (type.equalsIgnoreCase("EPSANDSINGLES")) {
                    // These two types overwrite item.albumId with songId before each comparison,
                    // so once any favorite is checked the item keeps albumId equal to songId,
                    // match or not.
                    item.albumId = item.songId;
                    if (item.albumId == favorite.albumId) {
                        return true;
                    }
                } else if (type.equalsIgnoreCase("COMPILATIONS")) {
                    item.albumId = item.songId;
                    if (item.albumId == favorite.albumId) {
                        return true;
                    }
                } else if (type.equalsIgnoreCase("artists") && item.artistId == favorite.artistId) {
                    return true;
                }
            }
        }
        return false;
    }

    void postRefreshView() {
        if (this.handler10 != null) {
            this.handler10.post(new RefreshViewTask(this));
        }
    }

    /**
     * True when the device's current track equals any listed track on title, artist and album; it
     * compares identity only, not the play state, and is false without an active device.
     */
    final boolean isCurrentTrackPlaying() {
        boolean playing = false;
        DeviceItem deviceItem = WAApplication.instance.activeDevice;
        if (deviceItem != null) {
            PlayStatus state = deviceItem.playStatus;
            List<TidalItem> tracks = this.adapter.getTracks();

            for (int i = 0; i < tracks.size(); i++) {
                AlbumInfo track = tracks.get(i);
                if (state.albumInfo.title.equals(track.title) && state.albumInfo.artist.equals(track.artist)
                        && state.albumInfo.album.equals(track.album)) {
                    return true;
                }
            }
        }

        return playing;
    }

    /**
     * Must be called before the views are built: initViews reads type for cover display,
     * onActivityCreated dereferences item, and type decides ids and endpoints everywhere; flag is
     * stored in autoLoad.
     */
    public final void setSource(TidalItem item, String state, boolean flag) {
        this.item = item;
        this.type = state;
        this.autoLoad = flag;
    }

    /**
     * All five title-bar and header buttons share clickListener; the adapter must already exist,
     * as initViews creates it.
     */
    @Override
    public final void bindListeners() {
        this.moreButton.setOnClickListener(this.clickListener);
        this.backButton.setOnClickListener(this.clickListener);
        this.playButton.setOnClickListener(this.clickListener);
        this.presetButton.setOnClickListener(this.clickListener);
        this.heartButton.setOnClickListener(this.clickListener);
        // Each pull callback just marks the layout's refresh or load-more as completed, so the
        // gesture fetches nothing.
        this.refreshLayout.setOnRefreshListener(new com.pulltolist.pulltorefresh.f() {
            @Override
            public void a(com.pulltolist.pulltorefresh.PullToRefreshLayout layout) {
                layout.refreshCompleted();
            }

            @Override
            public void b(com.pulltolist.pulltorefresh.PullToRefreshLayout layout) {
                layout.loadmoreCompleted();
            }
        });
        this.listView.setOnItemClickListener(new TrackClickListener(this));
        this.adapter.setListener(new TrackAdapterListener(this));
    }

    /**
     * After the base handling, re-fetches the shown playlist through playlistCallback behind a
     * wait dialog, with ReloadTimeoutTask queued for 15000 ms.
     */
    @Override
    public final void removeTidalFavorite() {
        super.removeTidalFavorite();
        WAApplication.instance.showProgress(this.getActivity(), true, this.resources.getString(R.string.pleasewait));
        this.handler10.postDelayed(new ReloadTimeoutTask(this), 15000);
        // Assumes the item is a TidalAlbum, so removeTidalFavorite is only valid for playlist screens.
        TidalApi2.fetchUrl("playlists", ((TidalAlbum) this.item).artistName, trackOffset, item.track, this.playlistCallback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inflated once and kept across calls; a kept view is detached from its old
        // parent first, because Android refuses to add a view that already has a parent.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_tidal_tracks_detail, (ViewGroup) null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }

        // initViews, bindListeners and initData run on every call, also when rootView was kept;
        // bindListeners depends on the buttons and adapter that initViews sets up.
        this.initViews();
        this.bindListeners();
        this.initData();
        return this.rootView;
    }
}
