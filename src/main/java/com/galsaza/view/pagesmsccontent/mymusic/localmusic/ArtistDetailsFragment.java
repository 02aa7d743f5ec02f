/*
 * Shows the AlbumInfo entries that the local media library returns for one title (passed in
 * through setTitle) in a pull-to-refresh list backed by an ArtistAdapter. onCreateView builds or
 * reuses the root view. initViews then finds the widgets and creates the image loader, and
 * bindListeners attaches the listeners. onActivityCreated installs the adapter, builds the media
 * query from the title and runs loadArtists. loadArtists queries the scanner, merges and sorts the
 * results into the adapter's list, fills the shared name-to-pinyin map and posts the adapter
 * update to the main handler. Selecting a row opens its song list and an options menu.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.pullableview.PullableListView;
import com.galsaza.AiDu.R;
import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.database.PinyinDao;
import com.galsaza.model.AlbumInfo;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.utils.pinyin.PinyinConverter;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;

public final class ArtistDetailsFragment extends FavoriteBaseFragment
{

    /**
     * Shared by every instance and wrapped for synchronized access; it maps a track's title,
     * artist or album name to its pinyin spelling, and cacheArtistImages fills it.
     */
    public static final Map<String, String> imageUrls = Collections.synchronizedMap(new HashMap<String, String>());
    private Button backButton;
    private Button moreButton;
    private TextView titleView;
    /**
     * Query text; it stays empty until setTitle is called, which must happen before
     * onActivityCreated builds the query.
     */
    private String title;
    /**
     * Built in onActivityCreated; loadArtists raises its pageNo by one after each load that
     * returns results.
     */
    private org.almenex.library.MediaQuery query;
    protected TextView emptyView;
    protected Handler handler = new Handler();
    ImageLoader2 imageLoader;
    private Resources resources;
    /**
     * Last merged and sorted list produced by loadArtists.
     */
    List<AlbumInfo> items;

    /**
     * Every view field starts empty and title starts as the empty string, so title.replace and
     * toUpperCase do not fail if setTitle was never called.
     */
    public ArtistDetailsFragment()
    {
        backButton = null;
        moreButton = null;
        titleView = null;
        emptyView = null;
        handler = new Handler();
        imageLoader = null;
        resources = null;
        items = null;
        title = "";
        query = null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The root view is kept across view recreations. A reused view still attached to an old
        // parent is detached first, because Android lets a view have only one parent and adding it
        // again would throw.
        if (rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.frag_local_music_artist_details, null);
        } else if (rootView.getParent() != null)
        {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        // initViews must run before bindListeners, which uses backButton assigned there.
        initViews();
        bindListeners();
        super.initData();
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // The adapter gets the image loader created in initViews plus its more and item-click
        // listeners before it is installed on the list.
        PullableListView pulllistview = (PullableListView) listView;
        ArtistAdapter artistadapter = new ArtistAdapter(getActivity());
        artistadapter.setImageLoader(imageLoader);
        artistadapter.setMoreListener(new AlbumDataListener(this));
        artistadapter.setItemClickListener(new AlbumPlaylistCallback(this));
        pulllistview.setAdapter(artistadapter);
        // single quotes are doubled for the database query
        query = new org.almenex.library.MediaQuery(1, title.replace("'", "''"));
        loadArtists();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The loader is null if initViews never ran, hence the check.
        if (imageLoader != null)
        {
            imageLoader.stop();
        }
    }

    @Override
    public final void initViews()
    {
        resources = WAApplication.instance.getResources();
        backButton = (Button)rootView.findViewById(R.id.vback);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        // 4 is View.INVISIBLE, so the menu button is hidden but keeps its place in the title bar.
        moreButton.setVisibility(4);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        emptyView = (TextView)rootView.findViewById(R.id.emtpy_textview);
        initCommonViews(rootView);
        // The title bar shows the query text in upper case, so "beatles" appears as "BEATLES".
        titleView.setText(title.toUpperCase());
        View view = rootView;
        // The empty-view text is set only when both the view and the string are found; otherwise
        // the layout's own text stays.
        String s = resources.getString(R.string.txt_msg_search_empty);
        if (view != null)
        {
            view = view.findViewById(R.id.emtpy_textview);
            if (view != null)
            {
                TextView textview = (TextView)view;
                if (s != null)
                {
                    textview.setText(s);
                }
            }
        }
        setEmptyVisible(false);
        // Created fresh on every view build and asked for 120 by 120 images.
        imageLoader = new ImageLoader2(getActivity());
        imageLoader.setImageSize(120, 120);
    }

    /**
     * Fetches one page and merges it into the adapter. It shows progress, stops image loading for
     * the old rows, and runs the scanner query on the calling thread, hiding progress as soon as
     * the query returns. If the list has no adapter yet, only the progress and timer steps happen.
     */
    final void loadArtists()
    {
        WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
        // hides the progress again if loading takes longer than 15 seconds
        (new Timer()).schedule(new AlbumLoadingDismissTask(this), 15000L);
        if (imageLoader != null)
        {
            imageLoader.stop();
        }
        ArtistAdapter artistadapter = getListAdapter();
        if (artistadapter != null)
        {
            Collection<AlbumInfo> collection = org.almenex.library.MediaLibraryScanner.queryTracks(query);
            WAApplication.instance.showProgress(getActivity(), false, null);
            // New results are appended to the adapter's own list when it already has rows; a null
            // or empty list is replaced by a fresh one, so 5 existing rows plus a page of 3 give a
            // list of 8.
            List list = artistadapter.getData();
            List list1 = new ArrayList();
            if (list == null || list.size() <= 0)
            {
                list = list1;
            }
            if (collection != null)
            {
                list.addAll(collection);
                cacheArtistImages(collection);
            }
            // The whole merged list is sorted, not just the new page.
            Collections.sort(list, new TrackNumberComparator(this));
            items = list;
            // A null or empty result leaves pageNo unchanged.
            if (collection != null && collection.size() > 0)
            {
                query.pageNo = query.pageNo + 1;
            }
            artistadapter.setScrolling(false);
            // The adapter update is posted to the main handler rather than applied inline.
            handler.post(new AlbumLoadRunnable(this, artistadapter));
        }
    }

    @Override
    public final void update(Observable observable, Object obj)
    {
        // Only TYPE_FRAGMENT_HIDE source events post a refresh; other observed objects are
        // ignored.
        if (obj instanceof SourceEvent)
        {
            obj = (SourceEvent)obj;
            if (((SourceEvent) (obj)).getType() == SourceEventType.TYPE_FRAGMENT_HIDE && handler != null)
            {
                handler.post(new RefreshAlbumRunnable(this));
            }
        }
    }

    /**
     * The map key depends on query.type: 2 uses title, 0 artist and 1 album, and any other type
     * skips the item. For a key not yet in the map, the pinyin is read from PinyinDao or, if none
     * is stored, computed with PinyinConverter and saved back. A null result is not put in the
     * map.
     */
    private void cacheArtistImages(Collection<AlbumInfo> collection)
    {
        for (AlbumInfo albuminfo : collection)
        {
            if (query == null || albuminfo == null)
            {
                continue;
            }
            String obj = null;
            int i = query.type;
            if (i == 2)
            {
                obj = albuminfo.title;
            } else
            if (i == 0)
            {
                obj = albuminfo.artist;
            } else
            if (i == 1)
            {
                obj = albuminfo.album;
            }
            if (obj != null && !imageUrls.containsKey(obj))
            {
                String s = PinyinDao.getPinyin(obj);
                if (s == null)
                {
                    s = PinyinConverter.toPinyin(obj, "");
                    if (s != null)
                    {
                        PinyinDao.addPinyin(obj, s);
                    }
                }
                if (s != null)
                {
                    imageUrls.put(obj, s);
                }
            }
        }

    }

    /**
     * A list with header or footer views wraps its adapter in HeaderViewListAdapter, so the
     * ArtistAdapter is unwrapped from it; returns null before listView exists.
     */
    final ArtistAdapter getListAdapter()
    {
        ArtistAdapter artistadapter = null;
        if (listView != null)
        {
            if (listView.getAdapter() instanceof HeaderViewListAdapter)
            {
                artistadapter = (ArtistAdapter)((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter();
            } else
            {
                artistadapter = (ArtistAdapter)listView.getAdapter();
            }
        }
        return artistadapter;
    }

    /**
     * Opens the song list at the chosen position and then shows the options menu over the list,
     * with option 0 always disabled.
     */
    public final void onItemSelected(int i, List<AlbumInfo> list)
    {
        showSongList(list, i);
        setOption0Enabled(false);
        updateFavoriteOption();
        AlbumInfo albuminfo = list.get(i);
        // Options 6 and 7 are enabled only when the artist or album is non-null, not blank and not
        // "<UNKNOWN>" in any letter case, so "<unknown>" or "  " disables them.
        if (albuminfo.artist != null && !albuminfo.artist.toUpperCase().equals("<UNKNOWN>") && albuminfo.artist.trim().length() != 0)
        {
            setOption6Enabled(true);
        } else
        {
            setOption6Enabled(false);
        }
        if (albuminfo.album != null && !albuminfo.album.toUpperCase().equals("<UNKNOWN>") && albuminfo.album.trim().length() != 0)
        {
            setOption7Enabled(true);
        } else
        {
            setOption7Enabled(false);
        }
        showOptions(listView);
    }

    /**
     * Only takes effect if called before the views and query are built, because both read title
     * once.
     */
    public final void setTitle(String s)
    {
        title = s;
    }

    @Override
    public final void bindListeners()
    {
        backButton.setOnClickListener(new PopBackClickListener(this));
        refreshLayout.setOnRefreshListener(new AlbumRefreshListener(this));
        listView.setOnScrollListener(new AlbumScrollListener(this));
    }

    @Override
    public final void initData()
    {
        super.initData();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

}
