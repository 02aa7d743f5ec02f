/*
 * Builds the "rising" home page as a list of up to three sections: playlists, albums and tracks.
 * onActivityCreated shows progress, schedules a 20-second delayed runnable and posts a
 * StartLoadRunnable. loadSections picks, for each kind, the first category that offers it and
 * sends one paged request per kind to the shared requestCallback. showSections wraps whichever of
 * playlists, albums and tracks are non-null in TidalCollections and posts them through
 * UpdateSectionsRunnable. Item picks go to MainItemClickListener, and section actions go to an
 * anonymous TidalSectionListener that opens RisingTracksFragment.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.tidal2.TidalHomeAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.tidal.ItemListCallback;
import com.galsaza.tidal.TidalApi2;
import com.galsaza.tidal.TrackListCallback;
import com.galsaza.view.pagesmsccontent.tidal.TidalBaseFragment;
import com.galsaza.view.pagesmsccontent.tidal.listing.TidalSectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class RisingMainFragment extends TidalBaseFragment implements Observer
{
    Button backButton = null;
    Button moreButton = null;
    TextView titleView = null;
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, so every runnable
     * posted here runs on that thread.
     */
    Handler handler13 = new Handler();
    private Resources resources = null;
    /**
     * playlists, albums and tracks are null until filled; a null list means showSections leaves
     * that section out.
     */
    List<TidalItem> playlists = null;
    List<TidalItem> albums = null;
    List<TidalItem> tracks = null;
    /**
     * Categories of the page; they are handed on to TidalBrowseFragment and to each
     * RisingTracksFragment this page opens.
     */
    List<ArtistItem> sourceItems = null;
    private ImageLoader2 loader = null;
    ListView homeListView = null;
    TidalHomeAdapter adapter = null;
    /**
     * Listener and callbacks are built during construction with this fragment, before any view
     * exists.
     */
    View.OnClickListener clickListener = new HeaderClickListener(this);
    ItemListCallback loadCallback = new ListLoadCallback(this);
    TrackListCallback requestCallback = new TracksLoadCallback(this);
    /**
     * Static, so it is shared by all instances and outlives any one fragment; loadSections adds
     * one per kind it requests, and nothing here resets it.
     */
    static int sectionCount = 0;
    static int maxCount = 0;
    /**
     * Starts at 0; it goes to fetchPagedItems in the argument position that RisingTracksFragment
     * uses for the offset, and also to TidalSectionListener.
     */
    static int pageLimit = 0;


    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        // A reused rootView is still attached to its old parent, and a View may have only one
        // parent, so it is detached before being returned again.
        if (this.rootView == null)
        {
            this.rootView = paramLayoutInflater.inflate(R.layout.frag_tidal_rising_main, null);
        } else
        {
            ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
        }
        // initViews must run first: bindListeners uses moreButton, backButton and adapter, which
        // initViews creates.
        initViews();
        bindListeners();
        super.initData();
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
        // resources is set in initViews, which onCreateView runs before this lifecycle call.
        WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
        this.handler13.postDelayed(new DismissLoadingRunnable(this), 20000L);
        showEmptyView(false);
        // Posted rather than run inline, so the load starts only after this lifecycle call has
        // returned.
        this.handler13.post(new StartLoadRunnable(this));
    }

    @Override
    public final void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
    }

    @Override
    public void update(Observable paramObservable, Object paramObject)
    {
        super.update(paramObservable, paramObject);
        // Notifications other than SourceEvent are ignored after the base class handles them.
        if (!(paramObject instanceof SourceEvent))
            return;
        SourceEvent paramObservable2 = (SourceEvent)paramObject;
        if (paramObservable2.getType() == SourceEventType.TYPE_FRAGMENT_HIDE)
        {
            // Before initViews has created adapter there is nothing to refresh, so the event is
            // dropped.
            if (this.handler13 == null || this.adapter == null)
                return;
            this.handler13.post(new NotifyAdapterRunnable(this));
        }
    }

    @Override
    public final void initViews()
    {
        resources = WAApplication.instance.getResources();
        backButton = (Button)rootView.findViewById(R.id.vback);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        // 0 is View.VISIBLE.
        moreButton.setVisibility(0);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        // This upper-cased text is later read back from titleView by MainItemClickListener as the
        // browse page title.
        titleView.setText(resources.getString(R.string.sourcemanage_tidal_003).toUpperCase());
        homeListView = (ListView)rootView.findViewById(R.id.vlist);
        View view = rootView;
        String emptyText = resources.getString(R.string.txt_msg_search_empty);
        if (view != null)
        {
            View emptyView = view.findViewById(R.id.emtpy_textview);
            if (emptyView != null)
            {
                TextView emptyTextView = (TextView)emptyView;
                if (emptyText != null)
                    emptyTextView.setText(emptyText);
            }
        }
        // The empty view stays hidden until a load result decides whether anything is shown.
        showEmptyView(false);
        loader = new ImageLoader2(getActivity());
        adapter = new TidalHomeAdapter(getActivity());
        adapter.setImageLoader(loader);
        homeListView.setAdapter(adapter);
    }

    // requests the first category offering playlists, albums and tracks respectively
    void loadSections(List<ArtistItem> list)
    {
        // A null or empty list sends no request and leaves sectionCount unchanged.
        if (list != null && list.size() > 0)
        {
            int size = list.size();
            int playlistsIndex = -1;
            int albumsIndex = -1;
            int tracksIndex = -1;
            boolean hasPlaylists = false;
            boolean hasAlbums = false;
            boolean hasTracks = false;
            // A single pass in which each flag latches on the first item offering that kind, and
            // one item may claim several kinds. Example: with [A{tracks}, B{playlists, albums},
            // C{playlists}], tracksIndex is 0, playlistsIndex and albumsIndex are 1, C is never
            // used, and sectionCount grows by 3. Null entries are skipped.
            for (int i = 0; i < size; i++)
            {
                ArtistItem item = list.get(i);
                if (item != null)
                {
                    if (!hasPlaylists && item.hasPlaylists)
                    {
                        sectionCount++;
                        playlistsIndex = i;
                        hasPlaylists = true;
                    }
                    if (!hasAlbums && item.hasAlbums)
                    {
                        sectionCount++;
                        albumsIndex = i;
                        hasAlbums = true;
                    }
                    if (!hasTracks && item.hasTracks)
                    {
                        sectionCount++;
                        tracksIndex = i;
                        hasTracks = true;
                    }
                }
            }
            // One request per kind found, each with its own image size string. All three replies
            // arrive at the same requestCallback, in whatever order the requests finish.
            if (hasPlaylists)
                TidalApi2.fetchPagedItems("rising", list.get(playlistsIndex).id, "playlists", "320x214", pageLimit, requestCallback);
            if (hasAlbums)
                TidalApi2.fetchPagedItems("rising", list.get(albumsIndex).id, "albums", "160x160", pageLimit, requestCallback);
            if (hasTracks)
                TidalApi2.fetchPagedItems("rising", list.get(tracksIndex).id, "tracks", "320x320", pageLimit, requestCallback);
        }
    }

    void showSections()
    {
        // Sections keep the order playlists, albums, tracks. A non-null but empty list still
        // yields a section. Example: playlists null, albums with 5 items and tracks with 30 give
        // [albums(5, displayCount 2), tracks(30, displayCount 10)].
        List<TidalCollection> sections = new ArrayList<>();
        if (playlists != null)
        {
            TidalCollection collection = new TidalCollection();
            collection.displayCount = 2;
            collection.title = "playlists";
            collection.items.addAll(playlists);
            sections.add(collection);
        }
        if (albums != null)
        {
            TidalCollection collection = new TidalCollection();
            collection.displayCount = 2;
            collection.title = "albums";
            collection.items.addAll(albums);
            sections.add(collection);
        }
        if (tracks != null)
        {
            TidalCollection collection = new TidalCollection();
            collection.displayCount = 10;
            collection.title = "tracks";
            collection.items.addAll(tracks);
            sections.add(collection);
        }
        // The list is handed over through a posted UpdateSectionsRunnable instead of being set on
        // the adapter here.
        if (handler13 != null)
            handler13.post(new UpdateSectionsRunnable(this, sections));
    }

    @Override
    public final void bindListeners()
    {
        // Both header buttons share one HeaderClickListener, which tells them apart by the clicked
        // view.
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        adapter.setItemListener(new MainItemClickListener(this));
        // The overrides read tracks and sourceItems at each call, so the listener always sees the
        // fragment's current lists, including ones assigned after binding.
        adapter.setTidalListener(new TidalSectionListener(this, "rising", pageLimit, titleView, homeListView)
        {
            @Override
            protected List<TidalItem> tracks()
            {
                return tracks;
            }

            @Override
            protected List<ArtistItem> sections()
            {
                return sourceItems;
            }

            @Override
            protected Fragment trackList(String pageTitle, String title)
            {
                // The new fragment receives all categories with "tracks" as its type; its
                // setTracks keeps only those with hasTracks.
                RisingTracksFragment next = new RisingTracksFragment();
                next.setTracks(sourceItems, pageTitle, title);
                return next;
            }
        });
    }

    @Override
    public final void initData()
    {
        super.initData();
    }
}
