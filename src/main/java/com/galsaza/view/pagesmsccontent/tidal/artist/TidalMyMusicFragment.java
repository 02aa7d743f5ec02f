/*
 * Shows the user's favorite playlists, artists, albums and tracks under four tabs, and can play
 * the favorite tracks, save them as a preset or remove one. onCreateView reuses a single rootView.
 * initViews finds the widgets and builds the first tab's content, and onActivityCreated starts the
 * playlist load. Loads run through handler-posted runnables or TidalApi2 calls with callbacks made
 * in the constructor, and results return as TracksUpdater, GridUpdater or PlayStateUpdater
 * runnables on the same handler. The listener classes in this package read and write the
 * package-private fields directly, so currentTab, the item lists and the view references are
 * shared state.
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
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.pullableview.PullableGridView;
import com.galsaza.AiDu.R;
import com.galsaza.tidal2.TidalMyMusicTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.PlaybackContext;
import com.galsaza.model.PresetInfo;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.model3.TidalItem;
import com.galsaza.model3.TrackInfo;
import com.galsaza.model.state.StateChange;
import com.galsaza.model.tidal.state.StateChangeType;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.tidal.CoverUrlCallback;
import com.galsaza.tidal.TidalApi2;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.tidal.TidalSettings;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.preset.PresetManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class TidalMyMusicFragment extends com.galsaza.view.pagesmsccontent.tidal.TidalBaseFragment implements Observer
{
    Button backButton = null;
    Button moreButton = null;
    private TextView titleView = null;
    ImageView headerImage = null;
    Button heartButton = null;
    Button presetButton = null;
    Button playButton = null;
    private LinearLayout tabLayout;
    private RelativeLayout contentContainer = null;
    /**
     * TracksRefreshListener sets this before a load-more request. loadTracks reads it once to
     * enlarge the page and then clears it.
     */
    boolean loadingMore = false;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the fragment, so every
     * runnable posted here runs on that thread.
     */
    Handler handler = new Handler();
    private RadioGroup tabGroup = null;
    RadioButton playlistsRadio = null;
    RadioButton artistsRadio = null;
    RadioButton albumsRadio = null;
    RadioButton tracksRadio = null;
    /**
     * 0 is playlists, 1 artists, 2 albums and 3 tracks. setupContentView and the click listeners
     * branch on this value.
     */
    int currentTab = 0;

    ImageLoader2 imageLoader = null;
    Resources resources = null;
    /**
     * Both playlist lists are set to null in onActivityCreated and emptied on a PLAYLISTS_CHANGED
     * event before the reload.
     */
    List<TidalItem> userPlaylists = null;
    List<TidalItem> featuredPlaylists = null;
    List<TidalItem> artists = null;
    List<TidalItem> albums = null;
    /**
     * The favorite tracks that play, preset, play-state matching and load-more all read. When it
     * is null or empty, those actions do nothing.
     */
    List<TidalItem> tracks = null;
    /**
     * Loaded once in initViews. Its userId and sessionId go into loadTracks, playFavoriteTracks
     * and addToPreset, so these need a stored user.
     */
    TrackInfo userInfo = null;

    View.OnClickListener clickListener;
    private static int pageOffset = 0;
    com.galsaza.tidal.TrackListCallback refreshCallback ; 
    com.galsaza.tidal.TrackListCallback loadCallback ; 
    /** The grid of the artists and albums tabs (content_view of the grid layout). */
    PullableGridView gridView = null;

    public static List<TidalItem> favoriteTracks = null;
    public static List<TidalItem> recentTracks = null;

    public TidalMyMusicFragment()
    {
        super();
        clickListener = new ClickHandler(this);
        // Callbacks are created once per instance and reused across view rebuilds. loadCallback is
        // the one loadTracks hands to fetchFavorites.
        refreshCallback = new PlaylistsCallback(this);

        loadCallback = new TracksCallback(this);
        // tracksCallback is declared further down, next to removeTidalFavorite, which passes it to
        // removeFavorite.
        tracksCallback = new TrackLoadCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // rootView is kept across onCreateView calls. When it is reused, it is first detached from
        // its old parent, because a View with a parent cannot be added to a new container.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.frag_tidal_mymisic_main, null);
        }
        else
        {
            ViewGroup parent1 = (ViewGroup) rootView.getParent();
            if (parent1 != null)
            {
                parent1.removeView(rootView);
            }
        }

        // These run even for a reused rootView, so listeners are rebound and the content view is
        // rebuilt on every onCreateView.
        initViews();
        bindListeners();

        loadingMore = false;
        super.initData();

        return rootView;
    }

    @Override
    public void initViews()
    {
        resources = WAApplication.instance.getResources();

        backButton = (Button) rootView.findViewById(R.id.vback);

        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabLayout.setVisibility(View.VISIBLE);

        contentContainer = (RelativeLayout) rootView.findViewById(R.id.vcontainer);

        tabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        playlistsRadio = (RadioButton) rootView.findViewById(R.id.radio_one);
        artistsRadio = (RadioButton) rootView.findViewById(R.id.radio_two);
        albumsRadio = (RadioButton) rootView.findViewById(R.id.radio_three);
        tracksRadio = (RadioButton) rootView.findViewById(R.id.radio_four);
        playlistsRadio.setText(resources
                .getString(R.string.sourcemanage_tidal_005));
        artistsRadio
                .setText(resources.getString(R.string.sourcemanage_tidal_010));
        albumsRadio
                .setText(resources.getString(R.string.sourcemanage_tidal_011));
        tracksRadio
                .setText(resources.getString(R.string.sourcemanage_tidal_007));

        titleView.setText(resources.getString(R.string.sourcemanage_tidal_009)
                .toUpperCase());

        // The empty-state text is set only when both the view and the string exist.
        // showEmptyView(false) then hides it.
        View root = rootView;
        String emptyText = resources.getString(R.string.txt_msg_search_empty);
        if (root != null)
        {
            View view = root
                    .findViewById(R.id.emtpy_textview);
            TextView emptyTextView = null;
            if (view != null)
            {
                emptyTextView = (TextView) view;

                if (emptyText != null)
                {
                    emptyTextView.setText(emptyText);
                }
            }
        }

        showEmptyView(false);
        // The loader is created here before setupContentView, which would otherwise create its
        // own.
        imageLoader = new ImageLoader2(getActivity());

        // The getInstance result is not kept; loadUser is called statically.
        TidalSettings.getInstance();
        userInfo = TidalSettings.loadUser();

        // currentTab is still 0 on first creation, so the playlist list layout is built.
        setupContentView();
    }

    /**
     * Converts every favorite to an AlbumInfo and replaces the device queue with them, starting at
     * startItem. startItem is a track index, so list callers subtract the header row first. With
     * no tracks, nothing happens.
     */
    void playFavoriteTracks(int startItem)
    {
        if (tracks != null && tracks.size() > 0)
        {
            int trackSize = tracks.size();
            List<AlbumInfo> tracklist = new ArrayList<AlbumInfo>();

            for (int i = 0; i < trackSize; i++)
            {
                AlbumInfo t = TidalItem.toTrackInfo(tracks.get(i));
                tracklist.add(t);
            }

            // The favorites URL is built from userInfo.userId. addToPreset builds the same URL and
            // uses the same source title.
            String dns = String.format("https://api.tidalhifi.com/v1/users/%s/favorites/tracks?&countryCode=US", userInfo.userId);
            String source = resources.getString(R.string.sourcemanage_tidal_009);

            org.teleal.cling.support.c.a.a.d.a_2 media = new org.teleal.cling.support.c.a.a.d.a_2();
            media.b = source;
            media.c = "Tidal";
            media.d = dns;
            media.j = false;

            DlnaQueueHelper.replaceQueue(media, tracklist, startItem);

            showLoadingThenDismiss();
        }
    }

    @Override
    public void bindListeners()
    {
        // The more and back buttons share one ClickHandler.
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        tabGroup.setOnCheckedChangeListener(new TabChangeListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Both playlist lists are dropped before the first load, so no earlier data is reused.
        userPlaylists = null;
        featuredPlaylists = null;

        loadPlaylists("playlists");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * Posts the header play state. It posts the device's state when its current track is among the
     * favorites, and "STOPPED" otherwise. The adapter is then redrawn, except when tracks exist
     * but no device is active, which returns before the redraw.
     */
    public void refreshPlayState()
    {
        if (tracks != null && tracks.size() > 0)
        {
            DeviceItem activeDevice = WAApplication.instance.activeDevice;
            if (activeDevice == null)
            {
                return;
            }

            PlayStatus localPlayStatus = activeDevice.playStatus;
            if (isCurrentTrackListed())
            {
                String playstas = localPlayStatus.getState();
                handler.post(new PlayStateUpdater(this, playstas));
            }
            else
            {
                handler.post(new PlayStateUpdater(this, "STOPPED"));
            }
        }

        TidalMyMusicTracksAdapter adapter = currentAdapter();
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Searches each child of contentContainer for a content_view list and takes its adapter. When
     * headers were added, it unwraps the HeaderViewListAdapter the ListView put around it. The
     * last child with a content view wins, and null is returned when no child has one.
     */
    TidalMyMusicTracksAdapter currentAdapter()
    {
        TidalMyMusicTracksAdapter adapter = null;
        if (contentContainer != null)
        {
            int cCount = contentContainer.getChildCount();
            for (int i = 0; i < cCount; i++)
            {
                View v = contentContainer.getChildAt(i);
                ListView grid = (ListView) v.findViewById(R.id.content_view);
                if (grid != null)
                {
                    if (grid == null)
                    {
                        adapter = null;
                    }
                    else
                    {
                        ListAdapter lAdapter = grid.getAdapter();
                        if (lAdapter instanceof HeaderViewListAdapter)
                        {
                            HeaderViewListAdapter vAdapter = (HeaderViewListAdapter) lAdapter;
                            adapter = (TidalMyMusicTracksAdapter) vAdapter.getWrappedAdapter();
                        }
                        else
                        {
                            adapter = (TidalMyMusicTracksAdapter) lAdapter;
                        }
                    }
                }
            }
        }

        return adapter;
    }

    /**
     * Uses the same lookup as currentAdapter, but reads content_view as the grid and zeroes its
     * spacing. A GridUpdater with updateIndex and aList is posted only when an adapter and the
     * handler both exist.
     */
    public void updateGridItems(int updateIndex, List<TidalItem> aList)
    {
        TidalMyMusicTracksAdapter adapter = null;
        if (contentContainer != null)
        {
            int cCount = contentContainer.getChildCount();
            for (int i = 0; i < cCount; i++)
            {
                View v = contentContainer.getChildAt(i);
                PullableGridView grid = (PullableGridView) v.findViewById(R.id.content_view);
                if (grid != null)
                {
                    grid.setHorizontalSpacing(0);
                    grid.setVerticalSpacing(0);
                    if (grid == null)
                    {
                        adapter = null;
                    }
                    else
                    {
                        ListAdapter lAdapter = grid.getAdapter();
                        if (lAdapter instanceof HeaderViewListAdapter)
                        {
                            HeaderViewListAdapter vAdapter = (HeaderViewListAdapter) lAdapter;
                            adapter = (TidalMyMusicTracksAdapter) vAdapter.getWrappedAdapter();
                        }
                        else
                        {
                            adapter = (TidalMyMusicTracksAdapter) lAdapter;
                        }
                    }
                }
            }
        }

        if (adapter != null && handler != null)
        {
            handler.post(new GridUpdater(this, adapter, updateIndex, aList));
        }
    }

    /**
     * Handles SourceEvent and StateChange notices. If the fragment is hidden while on tab 3, the
     * cached favorites are reposted to the list. A playlists, artists or albums change empties
     * that cached list and reloads it whatever tab is shown. TRACKS_CHANGED does nothing.
     */
    @Override
    public void update(Observable observable, Object data)
    {
        super.update(observable, data);

        if (data instanceof SourceEvent)
        {
            SourceEvent sEvent = (SourceEvent) data;
            SourceEventType sType = sEvent.getType();

            if (sType == SourceEventType.TYPE_FRAGMENT_HIDE && currentTab == 3)
            {
                TidalMyMusicTracksAdapter adapter = currentAdapter();

                if (adapter != null)
                {
                    if (tracks != null && tracks.size() > 0 && handler != null)
                    {
                        handler.post(new TracksUpdater(this, tracks));
                    }
                }
            }
        }
        else if (data instanceof StateChange)
        {
            StateChange sChange = (StateChange) data;

            int sState = sChange.getState();

            if (sState == StateChangeType.PLAYLISTS_CHANGED)
            {
                if (userPlaylists != null)
                {
                    userPlaylists.clear();
                }

                if (featuredPlaylists != null)
                {
                    featuredPlaylists.clear();
                }

                loadPlaylists("playlists");
            }
            else if (sState == StateChangeType.ARTISTS_CHANGED)
            {
                if (artists != null)
                {
                    artists.clear();
                }

                loadTracks("artists", "320x214");
            }
            else if (sState == StateChangeType.ALBUMS_CHANGED)
            {
                if (albums != null)
                {
                    albums.clear();
                }

                loadTracks("albums", "160x160");
            }
            else if (sState == StateChangeType.TRACKS_CHANGED)
            {

            }
        }
    }

    void postTracks(List<TidalItem> aList)
    {
        if (handler != null)
        {
            handler.post(new TracksUpdater(this, aList));
        }
    }

    /**
     * The default drawable is shown until the image arrives, and ImageCallback is told when it
     * does.
     */
    void loadHeaderImage(String url)
    {
        ImageCallback callback = new ImageCallback(this);
        imageLoader.displayImage(url, headerImage, R.drawable.sourcemanage_tidalhome_014, callback);
    }

    /**
     * Builds a preset from the whole favorites list at index 0 and offset 0, using the first
     * track's cover. The empty check also keeps tracklist.get(0) in range. The queue name is the
     * source title followed by a timestamp tag.
     */
    void addToPreset(View anchor)
    {
        if (tracks != null && tracks.size() > 0)
        {
            List<AlbumInfo> tracklist = new ArrayList<AlbumInfo>();
            int trackSize = tracks.size();
            for (int i = 0; i < trackSize; i++)
            {
                tracklist.add(TidalItem.toTrackInfo(tracks.get(i)));
            }

            String dns = String.format("https://api.tidalhifi.com/v1/users/%s/favorites/tracks?&countryCode=US", userInfo.userId);
            String source = resources.getString(R.string.sourcemanage_tidal_009);

            PresetInfo preset = new PresetInfo();
            preset.activity = getActivity();
            preset.anchorView = anchor;
            preset.id = 0L;
            preset.url = dns;
            preset.title = source;
            preset.offset = 0;
            preset.index = 0;
            preset.coverUrl = tracklist.get(0).coverUrl;
            preset.tracks = tracklist;
            preset.queueName = source + PlaybackContext.getTimestampTag();
            preset.sourceName = "Tidal";
            preset.isRadio = false;

            new PresetManager().show(preset);
        }
    }

    // Pauses or resumes the favorites if one of them is playing, otherwise starts them from the first track.
    void togglePlay()
    {
        DeviceItem activeDevice = WAApplication.instance.activeDevice;
        if (activeDevice != null)
        {
            PlayStatus localPlayStatus = activeDevice.playStatus;
            if (isCurrentTrackListed())
            {
                String playstas = localPlayStatus.getState();
                // A state other than these three keeps its value and is reposted unchanged.
                if (playstas.equals("STOPPED"))
                {
                    WAApplication.instance.getSource().play();
                    playstas = "PLAYING";
                }
                else if (playstas.equals("PLAYING"))
                {
                    WAApplication.instance.getSource().pause();
                    playstas = "PAUSED_PLAYBACK";
                }
                else if (playstas.equals("PAUSED_PLAYBACK"))
                {
                    WAApplication.instance.getSource().play();
                    playstas = "PLAYING";
                }

                // The local status is updated at once, without waiting for the device, so the
                // posted button state matches the command just sent.
                localPlayStatus.setState(playstas);
                handler.post(new PlayStateUpdater(this, playstas));
            }
            else
            {
                playFavoriteTracks(0);
            }
        }
    }

    /**
     * Same as updateGridItems, but it finds the adapter through the list lookup in currentAdapter.
     */
    void postListUpdate(int updateIndex, List<TidalItem> aList)
    {
        TidalMyMusicTracksAdapter adapter = currentAdapter();
        if (adapter != null && handler != null)
        {
            handler.post(new GridUpdater(this, adapter, updateIndex, aList));
        }
    }

    /**
     * Rebuilds the content area for currentTab with a fresh adapter. Tabs 1 and 2 get the
     * pull-to-refresh grid; tabs 0 and 3 get the list, and tab 3 also gets the cover header with
     * play and preset buttons. The image cache is cleared first. The refresh listener is attached
     * last, to the refreshLayout that bindContentViews just bound.
     */
    void setupContentView()
    {
        TidalMyMusicTracksAdapter adapter = new TidalMyMusicTracksAdapter(getActivity());
        if (imageLoader != null)
        {
            imageLoader.clearCache();
        }

        if (imageLoader == null)
        {
            imageLoader = new ImageLoader2(getActivity());
        }

        adapter.setImageLoader(imageLoader);

        if (contentContainer != null)
        {
            contentContainer.removeAllViews();
        }

        if (currentTab == 1 || currentTab == 2)
        {
            LayoutInflater inflater1 = LayoutInflater.from(getActivity());
            View cView = inflater1.inflate(R.layout.frag_gridview_downrefresh_base, null);
            contentContainer.addView(cView);
            // bindContentViews must run after addView, so gridView, listView and
            // refreshLayout point at the views just inflated.
            bindContentViews(rootView);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new ArtistAlbumClickListener(this));
        }
        else if (currentTab == 0 || currentTab == 3)
        {
            LayoutInflater inflater1 = LayoutInflater.from(getActivity());
            View cView = inflater1.inflate(R.layout.frag_xmly_pagesearch_base, null);
            contentContainer.addView(cView);
            bindContentViews(rootView);

            if (currentTab == 3)
            {
                LayoutInflater headerInflater = LayoutInflater.from(getActivity());
                View heaerView = headerInflater.inflate(R.layout.item_album_header_001, null);
                // The header is as wide as the screen and two fifths as tall. For example, a
                // screen 1080 pixels wide gives a 1080 by 432 header.
                heaerView.setLayoutParams(new AbsListView.LayoutParams(
                        WAApplication.instance.screenWidth,
                        WAApplication.instance.screenWidth * 2 / 5));

                headerImage = (ImageView) heaerView.findViewById(R.id.vcontent_header_img);
                heartButton = (Button) heaerView.findViewById(R.id.vheart);
                presetButton = (Button) heaerView.findViewById(R.id.vpreset);
                playButton = (Button) heaerView.findViewById(R.id.vplay);

                headerImage
                        .setImageResource(R.drawable.sourcemanage_tidalhome_014);
                // The heart button is hidden but still gets the click listener.
                heartButton.setVisibility(View.GONE);
                heartButton.setOnClickListener(clickListener);

                playButton.setOnClickListener(clickListener);
                presetButton.setOnClickListener(clickListener);

                // The header is added before setAdapter, the order older ListView implementations
                // require. It also makes the list wrap the adapter and shifts every row position
                // by one.
                listView.addHeaderView(heaerView);
            }

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new PlaylistItemClickListener(this));
            // The adapter's more-button taps go to TrackListCallback, which opens the options
            // menu.
            adapter.setListener(new TrackListCallback(this));
        }

        refreshLayout
                .setOnRefreshListener(new TracksRefreshListener(this));
    }

    /** Reads the content view just added (the grid or the list, id content_view) and its refresh layout. */
    void bindContentViews(View root)
    {
        View content = root.findViewById(R.id.content_view);
        // Only one of gridView and listView is reassigned here; the other keeps its previous
        // reference.
        if (content instanceof PullableGridView)
        {
            gridView = (PullableGridView) content;
        }
        else
        {
            listView = (ListView) content;
        }
        refreshLayout = (PullToRefreshLayout) root.findViewById(R.id.refresh_view);
    }

    @Override
    public void initData()
    {
        loadingMore = false;
        super.initData();
    }

    /**
     * Shows progress and schedules a PlaylistTimeout 20 seconds out, then posts the
     * PlaylistLoader. The load runs later on the handler, not inside this call.
     */
    void loadPlaylists(String category)
    {
        WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
        handler.postDelayed(new PlaylistTimeout(this), 20000L);
        showEmptyView(false);

        handler.post(new PlaylistLoader(this, category));
    }

    /**
     * When loading more, the page size grows by what is already held. With 20 tracks cached and
     * loadingMore true, 40 items are requested. The flag is cleared right after the request, so
     * each set of the flag yields one larger request. A 15-second TracksTimeout is armed before
     * the fetch.
     */
    void loadTracks(String category, String artSize)
    {
        WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
        handler.postDelayed(new TracksTimeout(this), 15000L);
        showEmptyView(false);

        int pageSize = 20;
        if (loadingMore && tracks != null)
        {
            pageSize += tracks.size();
        }

        // userInfo must be loaded, since its userId and sessionId are read without a check.
        TidalApi2.fetchFavorites(
                userInfo.userId,
                category,
                userInfo.sessionId,
                artSize,
                pageSize,
                loadCallback);

        loadingMore = false;
    }

    /**
     * Matches the device's current track to a favorite by exact title, album and artist. Two
     * different tracks with the same three fields count as a match. With no tracks loaded, nothing
     * matches.
     */
    boolean isCurrentTrackListed()
    {
        boolean result = false;
        DeviceItem activeDevice = WAApplication.instance.activeDevice;
        if (activeDevice == null)
        {
            result = false;
        }
        else
        {
            // The play status and its album info fields are read without checks, but only once at
            // least one track is listed.
            PlayStatus is = activeDevice.playStatus;
            List<TidalItem> aList = tracks;
            for (int i = 0; aList != null && i < aList.size(); i++)
            {
                AlbumInfo albumInfo = aList.get(i);
                if (is.albumInfo.title.equals(albumInfo.title)
                        && is.albumInfo.album.equals(albumInfo.album)
                        && is.albumInfo.artist.equals(albumInfo.artist))
                {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Receives the result of removeFavorite. It is built as a TrackLoadCallback in the
     * constructor.
     */
    private CoverUrlCallback tracksCallback;

    // Removes the track picked in the more menu from the user's favorites.
    @Override
    public void removeTidalFavorite()
    {
        super.removeTidalFavorite();
        // Shows progress and arms a 20-second TrackTimeout before the removal request.
        WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
        handler.postDelayed(new TrackTimeout(this), 20000L);

        // The track is picked from optionsDialog.options by its selectedIndex. The user id and
        // session key are reloaded from settings here rather than read from userInfo.
        int index = optionsDialog.selectedIndex;
        AlbumInfo trackInfo = optionsDialog.options.get(index);
        TidalSettings.getInstance();
        String userId = TidalSettings.loadUser().userId;
        TidalSettings.getInstance();
        String userKey = TidalSettings.loadUser().sessionId;

        // songId is turned into a string by appending it to an empty string.
        TidalApi2.removeFavorite(
                userId,
                "tracks",
                trackInfo.songId + "",
                userKey,
                tracksCallback);
    }
}
