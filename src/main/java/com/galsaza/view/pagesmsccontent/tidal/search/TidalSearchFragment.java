/*
 * Runs a TIDAL search for the current type and shows the answer in one list view whose adapter
 * depends on that type. The type field picks both the adapter and the API call, and it is also the
 * cache key that the shared callback checks, so a tab switch resets the list and makes answers for
 * the old type get dropped. Answers are posted to the handler, copied into results in place, and
 * the current adapter is notified. A click reads the same list to queue the results or open the
 * entry.
 */
package com.galsaza.view.pagesmsccontent.tidal.search;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalItem;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.tidal.TidalApi2;
import com.galsaza.tidal.TrackListCallback;
import com.galsaza.tidal2.TidalListAdapter;
import com.galsaza.tidal2.TidalTrackAdapter;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.TidalBaseFragment;
import com.galsaza.view.pagesmsccontent.tidal.artist.ArtistTracksFragment;
import com.galsaza.view.pagesmsccontent.tidal.tracks.TidalTracksFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * TIDAL search: the typed text is searched as tracks, albums, artists or playlists (one tab each,
 * first 50 results). A track plays the result list from it; an album or playlist opens its
 * tracks; an artist opens the artist page.
 */
public final class TidalSearchFragment extends TidalBaseFragment {

    static final int PAGE_SIZE = 50;

    Resources resources = null;
    Button backButton = null;
    Button searchButton = null;
    EditText queryEdit = null;
    RadioGroup tabGroup = null;
    ImageLoader2 imageLoader = null;
    TidalTrackAdapter trackAdapter = null;
    TidalListAdapter listAdapter = null;
    /**
     * Starts as "tracks" and is changed only through setType.
     */
    String type = "tracks";
    /**
     * The last text searched, kept even when empty, so that a tab change repeats it.
     */
    String query = "";
    /**
     * Filled in place by showResults; setType is the only place a new list is made and handed to
     * an adapter.
     */
    List<TidalItem> results = new ArrayList<TidalItem>();

    final TrackListCallback searchCallback = new TrackListCallback() {
        @Override
        public void onError() {
            // An error shows the same as no results: the list is emptied and the empty view is
            // shown.
            showResults(null);
        }

        @Override
        public void onTracksLoaded(String cacheKey, int count, List<TidalItem> itemList) {
            // Answers of an earlier search type are dropped.
            if (cacheKey.equals(type)) {
                showResults(itemList);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tidal_search;
    }

    @Override
    public void initViews() {
        resources = WAApplication.instance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        ((TextView) rootView.findViewById(R.id.vtitle)).setText(resources.getString(R.string.sourcemanage_tidal_001).toUpperCase());
        searchButton = (Button) rootView.findViewById(R.id.vsearch);
        queryEdit = (EditText) rootView.findViewById(R.id.vsearch_edit);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        initCommonViews(rootView);
        imageLoader = new ImageLoader2(getActivity());
        trackAdapter = new TidalTrackAdapter(getActivity());
        trackAdapter.setShowCover(true);
        trackAdapter.setImageLoader(imageLoader);
        showEmptyView(false);
        // setType installs the track adapter and the image loader made above, so it must stay
        // after them.
        setType("tracks");
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a field holding only spaces counts as empty and sends no
                // request.
                search(queryEdit.getText().toString().trim());
            }
        });
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radio_two, radio_three and radio_four map to albums, artists and playlists; any
                // other id, radio_one included, means tracks. The list is reset before the last
                // query is run again for the new type.
                setType(checkedId == R.id.radio_two ? "albums"
                        : checkedId == R.id.radio_three ? "artists"
                        : checkedId == R.id.radio_four ? "playlists" : "tracks");
                search(query);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openResult(position);
            }
        });
    }

    void setType(String newType) {
        type = newType;
        // The list starts empty on each type change, and the old type's results stay behind in the
        // old list.
        results = new ArrayList<TidalItem>();
        if (type.equals("tracks")) {
            trackAdapter.setTracks(results);
            listView.setAdapter(trackAdapter);
        } else {
            // A new list adapter is made on each switch to a non-track type, with the type and -1
            // as its arguments, while the track adapter is reused.
            listAdapter = new TidalListAdapter(getActivity(), type, -1);
            listAdapter.setImageLoader(imageLoader);
            listAdapter.setData(results);
            listView.setAdapter(listAdapter);
        }
    }

    void search(String text) {
        query = text;
        // An empty query stops here after being stored, so no loading indicator is shown.
        if (query.length() == 0) {
            return;
        }
        setLoadingVisible(true);
        // Uri.encode percent-encodes the text, so "a b" is sent as "a%20b".
        String q = android.net.Uri.encode(query);
        if (type.equals("albums")) {
            // Each call passes type as the cache key and always offset 0, so only the first page
            // is requested; the image size string differs by type.
            TidalApi2.searchAlbums(q, type, "160x160", 0, searchCallback);
        } else if (type.equals("artists")) {
            TidalApi2.searchArtists(q, type, "320x214", 0, searchCallback);
        } else if (type.equals("playlists")) {
            TidalApi2.searchPlaylists(q, type, "320x214", 0, searchCallback);
        } else {
            TidalApi2.searchTracks(q, type, "320x320", 0, searchCallback);
        }
    }

    void showResults(final List<TidalItem> items) {
        // The update is posted so the list changes on the handler's thread, and it does nothing if
        // the fragment has no activity by then.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                setLoadingVisible(false);
                results.clear();
                if (items != null) {
                    results.addAll(items);
                }
                // The adapter is read from the list view when this runs, so whichever adapter
                // setType installed last is the one notified.
                showEmptyView(results.isEmpty());
                ((android.widget.BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    void openResult(int position) {
        // Positions outside results are ignored, such as a click on a row that results no longer
        // holds.
        if (position < 0 || position >= results.size()) {
            return;
        }
        TidalItem item = results.get(position);
        if (type.equals("tracks")) {
            // Every result is queued in list order, and playback starts at the clicked track, with
            // the query text as the queue's title.
            List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
            for (TidalItem t : results) {
                tracks.add(TidalItem.toTrackInfo(t));
            }
            org.teleal.cling.support.c.a.a.d.a_2 queue = new org.teleal.cling.support.c.a.a.d.a_2();
            queue.b = query;
            queue.c = "Tidal";
            queue.d = "";
            queue.j = false;
            DlnaQueueHelper.replaceQueue(queue, tracks, position);
        } else if (type.equals("artists")) {
            // An artist result becomes an ArtistItem built from the result's singerId, artist name
            // and cover URI.
            ArtistItem artist = new ArtistItem();
            artist.id = String.valueOf(item.singerId);
            artist.name = item.artist;
            artist.imageUrl = item.albumArtUri;
            ArtistTracksFragment frag = new ArtistTracksFragment();
            frag.setSource(artist, "artists");
            FragmentNavigator.showFragment(getActivity(), R.id.vfrag, frag, true);
        } else {
            // Albums and playlists both end up here and open the item's tracks under the current
            // type.
            TidalTracksFragment frag = new TidalTracksFragment();
            frag.setSource(item, type);
            FragmentNavigator.showFragment(getActivity(), R.id.vfrag, frag, true);
        }
    }
}
