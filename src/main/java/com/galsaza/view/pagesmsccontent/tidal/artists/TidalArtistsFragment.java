/*
 * Requests the moods and the genres in parallel through TidalApi2 and merges them in showGenres
 * into at most two TidalCollection rows for one TidalCategoryAdapter: a "playlists" row from moods
 * first, then a "genres" row. Both callbacks post their work to the handler, so the moods and
 * genres fields and the adapter are only changed there. initViews must run before initData or any
 * answer, since showGenres uses the adapter it creates. A click passes back the row title and
 * position, which the listener maps into the matching field to open the next page.
 */
package com.galsaza.view.pagesmsccontent.tidal.artists;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalCollection;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.tidal.ItemListCallback;
import com.galsaza.tidal.TidalApi2;
import com.galsaza.tidal2.CategoryClickCallback;
import com.galsaza.tidal2.TidalCategoryAdapter;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.TidalBaseFragment;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;
import com.galsaza.view.pagesmsccontent.tidal.tracks.GenreTracksFragment;
import com.galsaza.view.pagesmsccontent.tidal.tracks.TidalWhatsNewFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The TIDAL playlists and genres page of the TIDAL menu: tiles of the moods ("playlists") above a
 * grid of the genres (cached copies first, then the network). A mood opens its playlists, a genre
 * its playlists, albums and tracks.
 */
public final class TidalArtistsFragment extends TidalBaseFragment {

    Resources resources = null;
    Button backButton = null;
    Button moreButton = null;
    TidalCategoryAdapter adapter = null;
    /**
     * A non-empty list makes initData reuse it without asking the network.
     */
    List<ArtistItem> genres = new ArrayList<ArtistItem>();
    /**
     * A null moods answer keeps the earlier list; an empty one replaces it and drops the playlists
     * row.
     */
    List<ArtistItem> moods = new ArrayList<ArtistItem>();

    final ItemListCallback moodsCallback = new ItemListCallback() {
        @Override
        public void onError() {
            // Moods failures go through the genres error path, so either failure hides loading,
            // and the empty view shows only while both lists are empty.
            genresCallback.onError();
        }

        @Override
        public void onItemsLoaded(final List<ArtistItem> items) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (items != null) {
                        moods = items;
                    }
                    // Null keeps the current genres and only rebuilds the rows; the loading
                    // indicator is left for the genres answer.
                    showGenres(null);
                }
            });
        }
    };

    final ItemListCallback genresCallback = new ItemListCallback() {
        @Override
        public void onError() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setLoadingVisible(false);
                    showEmptyView(genres.isEmpty() && moods.isEmpty());
                }
            });
        }

        @Override
        public void onItemsLoaded(final List<ArtistItem> items) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the genres answer hides loading, so it stays visible until genres reply
                    // even when moods came first; a null genres list keeps the previous one.
                    setLoadingVisible(false);
                    showGenres(items);
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tidal_discovery_main;
    }

    @Override
    public void initViews() {
        resources = WAApplication.instance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        ((TextView) rootView.findViewById(R.id.vtitle)).setText(resources.getString(R.string.sourcemanage_tidal_005).toUpperCase());
        initCommonViews(rootView);
        adapter = new TidalCategoryAdapter(getActivity());
        adapter.setImageLoader(new ImageLoader2(getActivity()));
        listView.setAdapter(adapter);
        showEmptyView(false);
    }

    @Override
    public void bindListeners() {
        View.OnClickListener headerListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set only on the two header buttons, so anything but backButton
                // is moreButton and opens the search page.
                if (v == backButton) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    FragmentNavigator.showFragment(getActivity(), R.id.vfrag, new TidalSearchFragment(), true);
                }
            }
        };
        backButton.setOnClickListener(headerListener);
        moreButton.setOnClickListener(headerListener);
        adapter.setListener(new CategoryClickCallback() {
            @Override
            public void onCategoryClick(int position, String title) {
                // Positions are checked against the current fields, so a position past the end, or
                // a title other than these two, does nothing.
                if (title.equals("genres") && position < genres.size()) {
                    TidalWhatsNewFragment page = new TidalWhatsNewFragment();
                    page.genre = genres.get(position);
                    FragmentNavigator.showFragment(getActivity(), R.id.vfrag, page, true);
                } else if (title.equals("playlists") && position < moods.size()) {
                    ArtistItem mood = moods.get(position);
                    GenreTracksFragment page = new GenreTracksFragment();
                    page.root = "moods";
                    // The single mood goes in as a one-element list with its name and "playlists",
                    // under the "moods" root.
                    page.setData(Arrays.asList(mood), mood.name, "playlists");
                    FragmentNavigator.showFragment(getActivity(), R.id.vfrag, page, true);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new com.pulltolist.pulltorefresh.f() {
            @Override
            public void a(com.pulltolist.pulltorefresh.PullToRefreshLayout layout) {
                // Completion is reported at once and both lists are asked for again without the
                // loading indicator; each answer redraws the rows when it arrives.
                layout.refreshCompleted();
                TidalApi2.loadMoodPlaylists("320x214", moodsCallback);
                TidalApi2.loadGenres("320x214", genresCallback);
            }

            @Override
            public void b(com.pulltolist.pulltorefresh.PullToRefreshLayout layout) {
                layout.loadmoreCompleted();
            }
        });
    }

    @Override
    public void initData() {
        // Only genres decide whether to reload: with moods cached but no genres, both requests are
        // made again.
        if (genres.isEmpty()) {
            setLoadingVisible(true);
            TidalApi2.loadMoodPlaylists("320x214", moodsCallback);
            TidalApi2.loadGenres("320x214", genresCallback);
        } else {
            showGenres(genres);
        }
    }

    void showGenres(List<ArtistItem> items) {
        if (items != null) {
            genres = items;
        }
        // Example: 5 moods and 12 genres give two rows, "playlists" then "genres"; with both empty
        // the adapter gets an empty list and the empty view shows.
        List<TidalCollection> list = new ArrayList<TidalCollection>();
        if (!moods.isEmpty()) {
            TidalCollection collection = new TidalCollection();
            collection.title = "playlists";
            collection.entries = moods;
            list.add(collection);
        }
        if (!genres.isEmpty()) {
            TidalCollection collection = new TidalCollection();
            collection.title = "genres";
            collection.entries = genres;
            list.add(collection);
        }
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        showEmptyView(list.isEmpty());
    }
}
