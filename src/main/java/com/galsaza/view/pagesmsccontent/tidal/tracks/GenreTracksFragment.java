/*
 * Pages through the playlists or albums of up to three genres or moods, keeping a list and a pair
 * of counters for each tab, with one loading flag for all tabs. setData must run before the views
 * are made, because the tab labels, the title and the adapter type all come from it. loadTracks
 * starts each request with a fresh LoadCallback. The static helpers below post every change to the
 * views through the handler, and they read tabIndex to find the current tab.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalItem;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.tidal.TidalApi2;
import com.galsaza.tidal2.WhatsNewAdapter;
import com.galsaza.view.pagesmsccontent.tidal.TidalBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlists or albums (type) of up to three genres or moods (root "genres" or "moods"), one tab each: each tab keeps its list,
 * the count the server reports and how many it has loaded, and loads the next page when pulled up.
 * A tapped entry opens its tracks.
 */
public final class GenreTracksFragment extends TidalBaseFragment {

    static final int PAGE_SIZE = 50;

    Resources resources = null;
    Button backButton = null;
    Button moreButton = null;
    TextView titleView = null;
    View loadingView = null;
    LinearLayout tabLayout = null;
    RadioGroup radioGroup = null;
    RadioButton radioOne = null;
    RadioButton radioTwo = null;
    RadioButton radioThree = null;
    WhatsNewAdapter adapter = null;
    ImageLoader2 imageLoader = null;

    String title = "";
    String type = "";
    /** The folder kind of the items: "genres" or "moods". */
    public String root = "genres";
    /**
     * The genres that passed setData's filter. Tab i shows the entry at index i, and only the
     * first three get a tab.
     */
    List<ArtistItem> items = new ArrayList<ArtistItem>();
    /**
     * 0, 1 or 2; it selects which list and which pair of counters the helpers use.
     */
    int tabIndex = 0;
    /**
     * A single flag for all tabs: while it is set, any further loadTracks call returns at once.
     */
    boolean loading = false;

    /**
     * These stay null until a tab's list is set, and initData uses a null firstTracks to tell a
     * first start from a return.
     */
    List<TidalItem> firstTracks = null;
    List<TidalItem> secondTracks = null;
    List<TidalItem> thirdTracks = null;
    /**
     * For each tab, the *Total field is the next page's offset (loadedCount) and the *Count field
     * is the bound that offset is checked against (reportedCount).
     */
    int firstCount = 0;
    int firstTotal = 0;
    int secondCount = 0;
    int secondTotal = 0;
    int thirdCount = 0;
    int thirdTotal = 0;

    LoadCallback loadCallback = new LoadCallback(this);

    /** Keeps the genres that have entries of the given type ("playlists" or "albums"). */
    public void setData(List<ArtistItem> genres, String titleText, String typeName) {
        // This must be called before initViews, which reads title, type and items. Any type other
        // than "albums" filters on hasPlaylists, and null genres leave no items.
        title = titleText;
        type = typeName;
        items = new ArrayList<ArtistItem>();
        if (genres != null) {
            for (ArtistItem genre : genres) {
                if (genre != null && (type.equals("albums") ? genre.hasAlbums : genre.hasPlaylists)) {
                    items.add(genre);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tidal_whatsnew_gridview_tracks;
    }

    @Override
    public void initViews() {
        resources = WAApplication.instance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText(title);
        loadingView = rootView.findViewById(R.id.vloading);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);
        RadioButton[] tabs = {radioOne, radioTwo, radioThree};
        for (int i = 0; i < tabs.length; i++) {
            // Example: two genres show radioOne and radioTwo with their names and hide radioThree;
            // a fourth genre would get no tab.
            tabs[i].setVisibility(i < items.size() ? View.VISIBLE : View.GONE);
            if (i < items.size()) {
                tabs[i].setText(items.get(i).name);
            }
        }
        // With a single genre there is nothing to switch between, so the tab bar is hidden.
        tabLayout.setVisibility(items.size() > 1 ? View.VISIBLE : View.GONE);
        initCommonViews(rootView);
        imageLoader = new ImageLoader2(getActivity());
        adapter = new WhatsNewAdapter(getActivity(), type);
        adapter.setImageLoader(imageLoader);
        listView.setAdapter(adapter);
        showEmptyView(false);
    }

    @Override
    public void bindListeners() {
        NavClickListener navListener = new NavClickListener(this);
        backButton.setOnClickListener(navListener);
        moreButton.setOnClickListener(navListener);
        radioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        listView.setOnItemClickListener(new ItemClickListener2(this));
        // a only ends the gesture at once. b, whose else branch ends load-more, asks for the
        // current tab's next page starting at loadedCount.
        refreshLayout.setOnRefreshListener(new com.pulltolist.pulltorefresh.f() {
            @Override
            public void a(com.pulltolist.pulltorefresh.PullToRefreshLayout layout) {
                layout.refreshCompleted();
            }

            @Override
            public void b(com.pulltolist.pulltorefresh.PullToRefreshLayout layout) {
                if (tabIndex < items.size()) {
                    loadTracks(GenreTracksFragment.this, items.get(tabIndex).id, type, loadedCount());
                } else {
                    layout.loadmoreCompleted();
                }
            }
        });
    }

    @Override
    public void initData() {
        // No genre passed the filter, so the empty view is shown and nothing is loaded.
        if (items.isEmpty()) {
            showEmptyView(true);
        } else if (firstTracks == null) {
            // The tab listener loads the first page of the first genre.
            radioOne.setChecked(true);
        } else {
            // On a return with lists already held, the current tab's list is shown again without a
            // new request.
            reloadTracks(this);
        }
    }

    int loadedCount() {
        return tabIndex == 0 ? firstTotal : tabIndex == 1 ? secondTotal : thirdTotal;
    }

    int reportedCount() {
        return tabIndex == 0 ? firstCount : tabIndex == 1 ? secondCount : thirdCount;
    }

    /** Loads one page of the genre's entries for the current tab, from offset. */
    static void loadTracks(GenreTracksFragment f, String genreId, String type, int offset) {
        // While a request is in flight, a new one is dropped, and the caller gets no notice.
        if (f.loading) {
            return;
        }
        // Offset 0 always sends a request, so a tab's first page is asked for even while its count
        // is still 0. Example: with 120 reported and 120 loaded, a further pull posts
        // NoResultsRunnable and sends nothing.
        if (offset > 0 && offset >= f.reportedCount()) {
            f.handler.post(new NoResultsRunnable(f));
            return;
        }
        f.loading = true;
        // A callback for each request, so that it knows the tab the request was made for.
        f.loadCallback = new LoadCallback(f);
        f.loadingView.setVisibility(View.VISIBLE);
        // root selects genres or moods. Albums ask for 160x160 images and other types for 320x214.
        TidalApi2.fetchPagedItems(f.root, genreId, type, type.equals("albums") ? "160x160" : "320x214", offset, f.loadCallback);
    }

    /** Ends a load: clears the busy flag and the pull-to-refresh state. */
    void finishLoading() {
        // The flag is cleared on the handler's thread, after any runnables this load posted
        // earlier.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                completeRefresh();
            }
        });
    }

    static void hideLoading(GenreTracksFragment f) {
        f.handler.post(new HideListRunnable(f));
    }

    static void showTracks(GenreTracksFragment f, List<TidalItem> list) {
        f.handler.post(new AdapterUpdateRunnable(f, list));
    }

    /** Shows the current tab's list again. */
    static void reloadTracks(GenreTracksFragment f) {
        // A tab that has not been loaded yet shows as an empty list rather than null.
        List<TidalItem> list = f.tabIndex == 0 ? f.firstTracks : f.tabIndex == 1 ? f.secondTracks : f.thirdTracks;
        showTracks(f, list == null ? new ArrayList<TidalItem>() : list);
    }

    /**
     * The six wrappers below map tabs 0, 1 and 2 onto setEmpty.
     */
    static void showFirstEmptyView(GenreTracksFragment f) {
        setEmpty(f, 0, true);
    }

    static void hideFirstEmptyView(GenreTracksFragment f) {
        setEmpty(f, 0, false);
    }

    static void showSecondEmptyView(GenreTracksFragment f) {
        setEmpty(f, 1, true);
    }

    static void hideSecondEmptyView(GenreTracksFragment f) {
        setEmpty(f, 1, false);
    }

    static void showThirdEmptyView(GenreTracksFragment f) {
        setEmpty(f, 2, true);
    }

    static void hideThirdEmptyView(GenreTracksFragment f) {
        setEmpty(f, 2, false);
    }

    /** The empty hint of a tab, shown only while that tab is the current one and has nothing loaded. */
    private static void setEmpty(final GenreTracksFragment f, final int tab, final boolean show) {
        f.handler.post(new Runnable() {
            @Override
            public void run() {
                // tabIndex is read when the runnable runs, so a hint for a tab the user has since
                // left is dropped.
                if (f.tabIndex == tab) {
                    // Showing also needs an empty adapter, while hiding always hides. Example:
                    // showSecondEmptyView while tab 1 is current and 3 entries are shown leaves
                    // the hint hidden.
                    f.showEmptyView(show && f.adapter.getCount() == 0);
                }
            }
        });
    }
}
