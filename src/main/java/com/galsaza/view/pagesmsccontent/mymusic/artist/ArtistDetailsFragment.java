/*
 * Shows the tracks of a single album, using the title supplied through setTitle. onCreateView
 * inflates the layout, or reuses a layout from an earlier call, and then runs initViews and
 * bindListeners. Next, onActivityCreated installs an ArtistAdapter and runs a type-1 MediaQuery on
 * the current thread. It merges the results into the adapter's existing data, caches pinyin sort
 * keys in the static sortKeyCache, sorts the list and posts an update through the handler.
 * setTitle must be called before the view is created, because both the header text and the query
 * read title, which is "" by default.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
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
import org.almenex.library.MediaLibraryScanner;
import org.almenex.library.MediaQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;

public final class ArtistDetailsFragment extends FavoriteBaseFragment {

    /**
     * Shared by every instance and synchronized for access from multiple threads. It maps a sort
     * key (title, artist or album) to its pinyin, and code here only adds entries.
     */
    public static final Map<String, String> sortKeyCache = Collections.synchronizedMap(new HashMap());

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    protected TextView emptyTextView = null;
    /**
     * The no-argument Handler is bound to the Looper of the thread that constructs the fragment,
     * so posted runnables run on that thread.
     */
    protected Handler handler = new Handler();
    ImageLoader2 imageLoader = null;

    private Resources resources = null;

    /**
     * Holds the merged and sorted track list once onActivityCreated finishes.
     */
    List<AlbumInfo> songs = null;
    private String title = "";
    /**
     * Built in onActivityCreated. Its pageNo is advanced only after a query returns at least one
     * track.
     */
    private MediaQuery query = null;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // imageLoader is already set at this point, because onCreateView runs initViews before
        // onActivityCreated.
        ArtistAdapter artistAdapter = new ArtistAdapter(getActivity());
        artistAdapter.setImageLoader(imageLoader);
        artistAdapter.setMoreListener(new ArtistsDataListener(this));
        artistAdapter.setItemClickListener(new ArtistsPlayAllListener(this));
        listView.setAdapter(artistAdapter);
        ((PullableListViewWithControl) listView).setCanPullDown(false);
    	((PullableListViewWithControl) listView).setCanPullUp(false);
    	
        // Single quotes are doubled for the query
        query = new MediaQuery(1, title.replace("'", "''"));
        // Shows the wait dialog. The Timer scheduled next hides it after 15000 ms if the query has
        // not finished by then.
        WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
        // Hide the wait dialog after 15 seconds at the latest
        new Timer().schedule(new ArtistsHideLoadingTaskC(this), 15000L);
        if (imageLoader != null) {
            imageLoader.clearCache();
        }

        // Returns the adapter installed a few lines above, unwrapped from a HeaderViewListAdapter
        // when the list view has one.
        ArtistAdapter songAdapter = getSongAdapter();
        if (songAdapter != null) {
            // The query runs on the calling thread before the dialog is hidden, so the dialog
            // stays up for the whole load.
            Collection<AlbumInfo> tracks = MediaLibraryScanner.queryTracks(query);
        	WAApplication.instance.showProgress(getActivity(), false, null);
            List localList = songAdapter.getData();

            // A null or empty adapter list is replaced by a new ArrayList. Otherwise the new
            // tracks are appended to the items already present.
            if (localList == null || localList.size() <= 0) {
                localList = new ArrayList<AlbumInfo>();
            }

            if (tracks != null) {
                localList.addAll(tracks);
                // Sort keys are cached before sorting so that ArtistsSortComparator can find
                // pinyin for the new tracks.
                cacheSortKeys(tracks);
            }

            // Sorts the whole merged list, so existing and new tracks end up interleaved in one
            // order.
            Collections.sort(localList, new ArtistsSortComparator(this));
            songs = localList;

            // Moves pageNo from n to n+1 only when this page returned tracks, so an empty result
            // leaves the page number unchanged.
            if ((tracks != null) && (tracks.size() > 0)) {
                query.pageNo += 1;
            }
            
            songAdapter.setScrolling(false);
            // The adapter update is posted to the handler rather than applied inline.
            handler.post(new ArtistsUpdateRunnable(this, songAdapter));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the images cached by this fragment's loader when the fragment is destroyed.
        if (imageLoader != null) {
            imageLoader.clearCache();
        }
    }

    @Override
    public final void initViews() {
        resources = WAApplication.instance.getResources();
        backButton = ((Button) rootView.findViewById(R.id.vback));
        titleView = ((TextView) rootView.findViewById(R.id.vtitle));
        moreButton = ((Button) rootView.findViewById(R.id.vmore));
        // The more button stays hidden on this page, even though it is given the search icon.
        moreButton.setVisibility(View.INVISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        emptyTextView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        initCommonViews(rootView);
        // An empty title gives an empty header, because title defaults to "".
        titleView.setText(title.toUpperCase());
        // Show the empty search hint on the empty view
        View root = rootView;
        String emptyText = resources.getString(R.string.txt_msg_search_empty);
        // Each lookup is null-checked, so the empty-search hint is set only when both the view and
        // the string exist.
        if (root != null) {
            View emptyView = root.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emptyLabel = (TextView) emptyView;
                if (emptyText != null) {
                    emptyLabel.setText(emptyText);
                }
            }
        }
        // The empty view starts hidden, and the list update decides later whether to show it.
        showEmptyView(false);
        // A fresh loader is created on every initViews call, including when a kept rootView is
        // reused. Images are requested at 120x120.
        imageLoader = new ImageLoader2(getActivity());
        imageLoader.setImageSize(120, 120);
    }

    @Override
    public final void bindListeners() {
        // Depends on backButton, refreshLayout and listView being set, which initViews and
        // initCommonViews do first in onCreateView.
        backButton.setOnClickListener(new PopBackClickListener(this));
        refreshLayout.setOnRefreshListener(new ArtistsPullListener(this));
        listView.setOnScrollListener(new ArtistsScrollListener(this));
    }

    @Override
    public final void update(Observable observable, Object data) {
        // Only a TYPE_FRAGMENT_HIDE event triggers a refresh, and other events and non-SourceEvent
        // data are ignored.
        if ((data instanceof SourceEvent) && (((SourceEvent) data).getType() == SourceEventType.TYPE_FRAGMENT_HIDE) && (handler != null)) {
            handler.post(new ArtistsRefreshRunnable(this));
        }
    }

    @Override
    public final void onPauseView() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the layout. Later calls reuse rootView and detach it from its
        // old parent, since an Android view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_normal_local_music_artist_details, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        initViews();
        bindListeners();
        return rootView;
    }
    
    final ArtistAdapter getSongAdapter() {
        ArtistAdapter localArtistAdapter;
        // Returns null when there is no list view. Any other adapter type fails the cast with
        // ClassCastException.
        if (listView == null) {
            localArtistAdapter = null;
        } else if ((listView.getAdapter() instanceof HeaderViewListAdapter)) {
            localArtistAdapter = (ArtistAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        } else {
            localArtistAdapter = (ArtistAdapter) listView.getAdapter();
        }
        return localArtistAdapter;
    }
    
    /**
     * position must be a valid index into list, because list.get throws otherwise.
     */
    public final void selectItem(int position, List<AlbumInfo> list) {
        showSongList(list, position);
        setOption0Enabled(false);
        updateFavoriteOption();
        AlbumInfo track = (AlbumInfo) list.get(position);
        // Option 6 is enabled only for a non-null artist that is not "<UNKNOWN>" (in any case) and
        // not blank. For example, "<unknown>" and "  " both disable it.
        if ((track.artist != null) && (!track.artist.toUpperCase().equals("<UNKNOWN>")) && (track.artist.trim().length() != 0)) {
            setOption6Enabled(true);
        } else {
            setOption6Enabled(false);
        }
        // Option 7 uses the same test on the album field.
        if ((track.album != null) && (!track.album.toUpperCase().equals("<UNKNOWN>")) && (track.album.trim().length() != 0)) {
            setOption7Enabled(true);
        } else {
            setOption7Enabled(false);
        }
        showOptions(listView);
    }
    
    /**
     * Only stores the value, so it must be called before onCreateView to affect the header and the
     * query.
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    
    /**
     * Picks the sort key by query type: 2 uses the title, 0 the artist and 1 the album, and any
     * other type is skipped. Keys already in sortKeyCache are not looked up again. For a new key,
     * pinyin is read from PinyinDao first, and only on a miss is it computed with PinyinConverter
     * and stored back to PinyinDao. Null tracks and null keys add nothing.
     */
    private void cacheSortKeys(Collection<AlbumInfo> tracks) {
        Iterator iterator = tracks.iterator();
        while (iterator.hasNext()) {
            AlbumInfo track = (AlbumInfo) iterator.next();
            String sortKey = null;
            if (query != null) {
                if (track != null) {
                    if (query.type == 2) {
                        sortKey = track.title;
                    } else if (query.type == 0) {
                        sortKey = track.artist;
                    } else if (query.type == 1) {
                        sortKey = track.album;
                    }
                    if (sortKey != null && !sortKeyCache.containsKey(sortKey)) {
                        String pinyin = PinyinDao.getPinyin(sortKey);
                        if (pinyin == null) {
                            pinyin = PinyinConverter.toPinyin(sortKey, "");
                            if (pinyin != null) {
                                PinyinDao.addPinyin(sortKey, pinyin);
                            }
                        }
                        if (pinyin != null) {
                            sortKeyCache.put(sortKey, pinyin);
                        }
                    }
                }
            }
        }
    }
}
