/*
 * Shows the tracks of one Tidal album, playlist or other item, under a header with its cover and
 * play, preset and favorite buttons. setSource must set item and category before the view is
 * created, since initViews and onActivityCreated read both. onCreateView builds the header,
 * adapter and listeners. onActivityCreated starts the track search and the favorites fetch, and
 * their callbacks post runnables to handler5 that fill the adapter and redraw the play and heart
 * buttons. Playback goes through playTrackAt, which replaces the device queue with the list's
 * tracks over DLNA.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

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
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.model3.TidalAlbum;
import com.galsaza.model3.TidalItem;
import com.galsaza.model3.TrackInfo;
import com.galsaza.store.image.ImageLoadCallback;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.tidal.CoverUrlCallback;
import com.galsaza.tidal.TidalApi2;
import com.galsaza.tidal.TidalSettings;
import com.galsaza.tidal.TidalUrls;
import com.galsaza.tidal.TrackListCallback;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.tidal.TidalBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class TidalTracksFragment extends TidalBaseFragment implements Observer
{
    // UI references
    Button backButton = null;
    Button moreButton = null;
    private TextView titleView = null;
    private LinearLayout tabLayout = null;
    private ImageView headerImage = null;
    Button heartButton = null;  // Favorites for item
    Button presetButton = null;
    Button playButton = null;

    /**
     * Created along with the fragment, so it posts to the Looper of the thread that constructed
     * it; the callbacks post their UI updates through it.
     */
    Handler handler5 = new Handler();
    TidalTrackAdapter adapter = null;
    private ImageLoader2 imageLoader = null;
    /**
     * Set by setSource and needed non-null from initViews onward; when it is a TidalAlbum its
     * artistName serves as the id, otherwise its songId does.
     */
    TidalItem item = null;
    /**
     * Category string from setSource, compared with "albums", "playlists" and "artists" across the
     * URL, favorites and cover logic.
     */
    String category = "";
    Resources resources = null;
    /**
     * Whether the item is in the user's collection; MatchCheckRunnable writes it, and the heart
     * button reads it to choose between remove and add.
     */
    boolean favorite = false;
    /**
     * Stored user loaded in initViews; CoverLoader reads its userId and sessionId.
     */
    TrackInfo sourceInfo = null;
    /**
     * Last collection list fetched by CoverLoader, stored here by MatchCheckRunnable.
     */
    List<TidalItem> items = null;
    /**
     * Static, so every instance shares the same value; it is passed as the paging offset to the
     * search and URL calls.
     */
    static int offset = 0;


    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        ImageLoadCallback imageListener = new ImageLoadListener(this);

        // imageLoader and headerImage are created in initViews, which onCreateView runs before
        // this lifecycle callback.
        imageLoader.displayImage(item.albumArtUri,
                headerImage,
                R.drawable.sourcemanage_tidalhome_014,
                imageListener);

        // Loading spinner
        WAApplication.instance.showProgress(this.getActivity(), true, resources.getString(R.string.pleasewait));
        // Hides the spinner after 20000 ms even if the load never reports back.
        handler5.postDelayed(new HideLoadingRunnable(this), 20000);

        // Hide empty notice
        showEmptyView(false);

        // Context data
        String category2 = "";
        // TidalAlbum items are keyed by artistName and all others by songId as text, so songId 42
        // gives "42"; playTrackAt repeats this rule.
        if (item instanceof TidalAlbum) {
            TidalAlbum albumInfo = (TidalAlbum)item;
            category2 = albumInfo.artistName;
        }
        else {
            category2 = "" + item.songId;
        }

        // Results arrive in tracksLoadCallback, which fills the adapter or shows the empty notice.
        TidalApi2.searchByType(this.category, "320x320", category2, offset, item.track, this.tracksLoadCallback);

        // Load user collection
        if (handler5 != null) {
            // Fetches the user's collection so that TracksCallback can set the heart state.
            handler5.post(new CoverLoader(this));
        }
    }


    @Override
    public final void initViews()
    {
        resources = WAApplication.instance.getResources();

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_album_header_001, null);
        // The header is as wide as the screen and two fifths as tall: a 1080-pixel screen gives
        // 1080 * 2 / 5 = 432 pixels.
        header.setLayoutParams(new AbsListView.LayoutParams(
                WAApplication.instance.screenWidth,
                WAApplication.instance.screenWidth * 2 / 5));

        headerImage = (ImageView)header.findViewById(R.id.vcontent_header_img);
        heartButton = (Button)header.findViewById(R.id.vheart);
        presetButton = (Button)header.findViewById(R.id.vpreset);
        playButton = (Button)header.findViewById(R.id.vplay);

        headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_014);
        presetButton.setVisibility(View.VISIBLE);

        backButton = (Button)rootView.findViewById(R.id.vback);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        tabLayout = (LinearLayout)rootView.findViewById(R.id.tabhost_layout);
        tabLayout.setVisibility(View.GONE);

        initCommonViews(rootView);
        titleView.setText(item.title);

        // Replaces the empty-page text with the search-empty string when both the view and the
        // string exist, then keeps the notice hidden until a load finishes.
        View root = rootView;
        String emptyText = resources.getString(R.string.txt_msg_search_empty);
        if (root != null) {
            View emptyView = root.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emptyTv = (TextView)emptyView;
                if (emptyText != null) {
                    emptyTv.setText(emptyText);
                }
            }
        }
        showEmptyView(false);

        // Adding the header makes it list position 0, which is why ItemClickListener subtracts
        // one.
        listView.addHeaderView(header);

        // Data adapter
        TidalSettings.getInstance();
        // sourceInfo must be loaded here, before onActivityCreated posts CoverLoader, which reads
        // it.
        sourceInfo = TidalSettings.loadUser();
        imageLoader = new ImageLoader2(this.getActivity());
        adapter = new TidalTrackAdapter(this.getActivity());
        // Album pages list rows without covers; every other category shows a cover on each row.
        if (category.equals("albums")) {
            adapter.setShowCover(false);
        }
        else {
            adapter.setShowCover(true);
        }
        adapter.setImageLoader(imageLoader);
        listView.setAdapter(adapter);
    }



    /**
     * Redraws the play button from the device state when this list holds the playing track, or as
     * STOPPED when it does not, then refreshes the rows; getTracks must not return null here.
     */
    public final void refreshPlayStatus()
    {
        if (adapter != null) {

            if (adapter.getTracks().size() > 0) {
                DeviceItem deviceInfo = WAApplication.instance.activeDevice;
                // With no active device the method returns before notifying the adapter.
                if (deviceInfo == null) {
                    return;
                }

                PlayStatus playStatus = deviceInfo.playStatus;
                String status = "";

                if (isPlayingInList()) {
                    status = playStatus.getState();
                }
                else {
                    status = "STOPPED";
                }

                handler5.post(new PlayStateUpdater(this, status));
            }

            adapter.notifyDataSetChanged();
        }
    }


    /**
     * When a TYPE_FRAGMENT_HIDE source event arrives, the current tracks are posted to ListUpdater
     * again so the list and play button are redrawn; other events only reach the base class.
     */
    @Override
    public final void update(Observable observable, Object data)
    {
        super.update(observable, data);

        if (data instanceof SourceEvent) {
            SourceEvent event = (SourceEvent)data;
            if (event.getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {

                if (adapter != null) {

                    List<TidalItem> albums = adapter.getTracks();

                    if (albums != null && albums.size() > 0) {
                        if (handler5 != null) {
                            handler5.post(new ListUpdater(this, albums));
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the whole list to the device as a new queue starting at index, which is not
     * range-checked here. An item tap passes its position minus one, and the play button passes 0;
     * an empty or null list does nothing.
     */
    void playTrackAt(int index)
    {

        List<TidalItem> tracks = adapter.getTracks();
        if (tracks == null || tracks.size() <= 0) {
            return;
        }

        int num = tracks.size();
        List<AlbumInfo> queue = new ArrayList<AlbumInfo>();

        for (int i = 0; i < num; i++) {
            TidalItem song = tracks.get(i);
            AlbumInfo album = TidalItem.toTrackInfo(song);
            queue.add(album);
        }

        // Context data
        String category2 = "";
        if (item instanceof TidalAlbum) {
            TidalAlbum albumInfo = (TidalAlbum)item;
            category2 = albumInfo.artistName;
        }
        else {
            category2 = "" + item.songId;
        }

        // The queue's source URL is built from the category, the item id rule above, the shared
        // offset and item.track.
        String trackUrl = TidalUrls.getTracksUrl(this.category, category2, offset, item.track);

        // DLNA
        org.teleal.cling.support.c.a.a.d.a_2 media = new org.teleal.cling.support.c.a.a.d.a_2();
        media.b = item.title;
        media.c = "Tidal";
        media.d = trackUrl;
        media.j = false;
        // The media object carries the item title, "Tidal", the URL and false into the queue
        // replacement.
        DlnaQueueHelper.replaceQueue(media, queue, index);

        // Loading spinner
        showLoadingThenDismiss();
    }

    /**
     * True when the device's current track matches any list entry on title, album and artist. Each
     * entry is cast to AlbumInfo, so the adapter's items must be AlbumInfo objects, and the
     * device's title, album and artist must be non-null.
     */
    final boolean isPlayingInList()
    {
        DeviceItem deviceInfo = WAApplication.instance.activeDevice;
        if (deviceInfo == null) {
            return false;
        }

        PlayStatus playStatus = deviceInfo.playStatus;
        List<TidalItem> songs = adapter.getTracks();

        for (int i = 0; i < songs.size(); i++) {
            AlbumInfo song = (AlbumInfo)songs.get(i);
            if (!playStatus.albumInfo.title.equals(song.title))
                continue;
            if (!playStatus.albumInfo.album.equals(song.album)) {
                continue;
            }
            if (playStatus.albumInfo.artist.equals(song.artist)) {
                return true;
            }
        }

        return false;
    }




    /**
     * Must be called before the fragment's view is created.
     */
    public final void setSource(TidalItem source, String sourceCategory)
    {
        item = source;
        category = sourceCategory;
    }

    // Button clicked
    View.OnClickListener clickListener = new ButtonClickListener(this);


    // Load/unload favorite to album or playlist
    CoverUrlCallback albumTracksCallback = new HeartCallback(this);
    /**
     * Field initializers run before onCreateView, so both callbacks exist before the heart button
     * can use them; removal reports to albumTracksCallback and adding to playlistTracksCallback.
     */
    CoverUrlCallback playlistTracksCallback = new FavoriteCallback(this);



    /**
     * Requires initViews to have run, since it reads the buttons and adapter created there;
     * onCreateView calls the two in that order.
     */
    @Override
    public final void bindListeners()
    {
        this.moreButton.setOnClickListener(this.clickListener);
        this.backButton.setOnClickListener(this.clickListener);
        this.playButton.setOnClickListener(this.clickListener);
        this.presetButton.setOnClickListener(this.clickListener);
        this.heartButton.setOnClickListener(this.clickListener);

        // Pull gestures complete at once without reloading.
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
        adapter.setListener(new PageLoadCallback(this));
    }

    // Checks whether the item is in the user's favorites
    TrackListCallback coverCallback = new TracksCallback(this);

    // Tracks load callback
    TrackListCallback tracksLoadCallback = new LoadResultCallback(this);


    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState)
    {
        // A rootView kept from an earlier call is detached from its old parent before it is
        // returned, since a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_tracks_detail, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // bindListeners reads the views and adapter that initViews creates, so this order must
        // hold.
        initViews();
        bindListeners();
        initData();

        return rootView;
    }
}
