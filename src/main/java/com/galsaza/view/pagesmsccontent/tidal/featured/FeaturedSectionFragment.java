/*
 * Shows a filtered set of ArtistItem entries as up to three radio tabs, each paging its own
 * TidalItem list from TidalApi2.fetchPagedItems. setSections must run before the view is created,
 * since initViews labels the tabs from items and itemCount and onActivityCreated loads the first
 * tab. loadTracks is the single entry for requests: the loading flag allows one at a time,
 * requestTab records its tab, and loadCallback appends the page to that tab's list and posts an
 * adapter refresh to the handler. Tab switches, load-more and item clicks all reach the per-tab
 * lists through selectedTab.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.AiDu.R;
import com.galsaza.tidal2.TidalListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalItem;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.tidal.TidalApi2;
import com.galsaza.tidal.TrackListCallback;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.TidalBaseFragment;
import com.galsaza.view.pagesmsccontent.tidal.search.TidalSearchFragment;
import com.galsaza.view.pagesmsccontent.tidal.tracks.TidalTracksFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Fragment that shows up to three tabs of featured items, one per entry kept by setData, each with
 * its own list, paging offset and item count.
 */
public final class FeaturedSectionFragment extends TidalBaseFragment implements Observer
{
    Button backButton = null;
    Button moreButton = null;
    private TextView titleView = null;
    /**
     * Created with the fragment, so it is bound to the looper of the constructing thread; every
     * posted adapter refresh and the 20-second fallback run there, and finishLoading clears all of
     * them at once.
     */
    Handler handler = new Handler();
    private RadioGroup radioGroup = null;
    /**
     * Fixed buttons for tabs 0, 1 and 2; onCheckedChanged matches the checked id against each of
     * them.
     */
    RadioButton radioOne = null;
    RadioButton radioTwo = null;
    RadioButton radioThree = null;
    /**
     * Number of entries kept by setData after filtering; it only counts tabs up to three, since
     * only radioOne to radioThree get labels.
     */
    public int itemCount = 0;
    /**
     * Index of the checked tab, 0 to 2; it indexes items and picks which per-tab list, offset and
     * count are used.
     */
    int selectedTab = 0;
    /**
     * Replaced in every initViews; the tab contents live in the fields below, not in the adapter.
     */
    TidalListAdapter adapter = null;
    /**
     * Stopped before each request and in the first pull callback.
     */
    ImageLoader2 loader = null;
    private String title = "";
    /**
     * Only "playlists" or "albums" keep entries in setSections; the value is also the type sent to
     * the API and to each opened TidalTracksFragment.
     */
    String contentType = "";
    /**
     * The filtered entries from setSections, entry i backing tab i; null until setSections gets a
     * non-empty list.
     */
    List<ArtistItem> items = null;
    Resources resources = null;
    /**
     * Each stays null until its tab's first non-empty page; that page's own list object becomes
     * the tab list and later pages are appended to it with addAll, so it must accept additions.
     */
    List<TidalItem> tabOneItems = null;
    List<TidalItem> tabTwoItems = null;
    List<TidalItem> tabThreeItems = null;
    /**
     * Set while a page request is running so that a second pull or tab switch does not start an
     * overlapping request.
     */
    boolean loading = false;
    /**
     * Tab that the running page request was made for.
     */
    int requestTab = 0;
    /**
     * Per tab, the Offset holds the offset echoed by the last page that arrived, and the Count
     * holds the running total of items received, which is also the offset asked for next.
     */
    int tabOneOffset = 0;
    int tabOneCount = 0;
    int tabTwoOffset = 0;
    int tabTwoCount = 0;
    int tabThreeOffset = 0;
    int tabThreeCount = 0;
    LinearLayout tabLayout = null;
    
    /**
     * Back pops the back stack only while an activity is attached; the search button opens
     * TidalSearchFragment in R.id.vfrag.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v == backButton) {
                FragmentActivity act = getActivity();
                if(act != null && act.getSupportFragmentManager() != null)
                    act.getSupportFragmentManager().popBackStack();
            }
            
            else if(v == moreButton) {
                TidalSearchFragment frag = new TidalSearchFragment();
                FragmentNavigator.showFragment(getActivity(), R.id.vfrag, frag, true);
            }
        }
    };
    
    /**
     * Shared by every request; each page is filed under selectedTab once the requestTab check
     * passes, together with the offset the response echoes.
     */
    TrackListCallback loadCallback = new TrackListCallback() {

        @Override
        public void onTracksLoaded(final String contentType, final int offset, final List<TidalItem> items) {
            // Progress, loading and the refresh indicator are reset before anything else, so even
            // a page for a tab no longer selected ends the wait. The contentType and items
            // parameters shadow the fields, which is why the fetch below reads
            // FeaturedSectionFragment.this.items and passes the response's contentType.
            WAApplication.instance.showProgress(getActivity(), false, null);
            loading = false;
            completeRefresh();
            
            if(requestTab != selectedTab) {
                // The tab changed while this page was loading, so the page is not kept and the
                // selected tab is fetched if it has nothing yet.
                if(tabItems(selectedTab) == null)
                    loadTracks(FeaturedSectionFragment.this.items.get(selectedTab).id, 0, contentType);
                return;
            }
            
            // Without a handler the page is dropped and no offset or count changes.
            if(handler != null) {
                if(selectedTab == 0) {
                    if(items != null && items.size() > 0) {
                        showEmptyView(false);
                        // When the Offset equals the Count and is not zero, loadTracks treats the
                        // tab as exhausted. For example, a first page of 20 items at offset 0
                        // leaves the Offset at 0 and the Count at 20, so the next request asks for
                        // offset 20. If that request returns offset 20 with no items, the empty
                        // branch runs and the Count stays at 20, which matches the Offset.
                        tabOneOffset = offset;
                        tabOneCount += items.size();
                        
                        // Update the adapter on the ui thread
                        if(tabOneItems == null)
                            tabOneItems = items;
                        else
                            tabOneItems.addAll(items);
                        
                        if(handler != null)
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The adapter always gets the whole accumulated list, so a
                                    // freshly created adapter shows every page at once.
                                    adapter.setData(tabOneItems);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                    }
                    
                    else {
                        // An empty page shows the empty view even when earlier pages of this tab
                        // are already displayed.
                        tabOneOffset = offset;
                        showEmptyView(true);
                    }
                }
                
                else if(selectedTab == 1) {
                    // Tabs two and three follow tab one's rules with their own list, offset and
                    // count.
                    if(items != null && items.size() > 0) {
                        showEmptyView(false);
                        tabTwoOffset = offset;
                        tabTwoCount += items.size();
                        
                        // Update the adapter on the ui thread
                        if(tabTwoItems == null)
                            tabTwoItems = items;
                        else
                            tabTwoItems.addAll(items);
                        
                        if(handler != null)
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setData(tabTwoItems);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                    }
                    
                    else {
                        tabTwoOffset = offset;
                        showEmptyView(true);
                    }
                }
                
                else if(selectedTab == 2) {
                    if(items != null && items.size() > 0) {
                        showEmptyView(false);
                        tabThreeOffset = offset;
                        tabThreeCount += items.size();
                        
                        // Update the adapter on the ui thread
                        if(tabThreeItems == null)
                            tabThreeItems = items;
                        else
                            tabThreeItems.addAll(items);
                        
                        if(handler != null)
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setData(tabThreeItems);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                    }
                    
                    else {
                        tabThreeOffset = offset;
                        showEmptyView(true);
                    }
                }
            }

        }

        @Override
        public void onError() {
            // Offsets and counts are left as they were on error, so the next load-more retries the
            // same offset; for example a tab holding 40 items asks for offset 40 again.
            loading = false;
            completeRefresh();
            
            // Without a handler the progress indicator is hidden right away and the empty view is
            // not shown.
            if(handler == null) {
                WAApplication.instance.showProgress(getActivity(), false, null);
            }
            
            else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Hiding progress and showing the empty view happen together on the
                        // handler thread, even when the tab already shows items.
                        WAApplication.instance.showProgress(getActivity(), false, null);
                        showEmptyView(true);
                    }
                });
            }
        }
    };
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused across view recreation. It is detached from its old parent
        // first, because a view that still has a parent cannot be added to a new one.
        if (rootView == null) {
            // Inflated with a null parent, so nothing is attached here; the fragment adds the
            // returned view itself.
            rootView = inflater.inflate(R.layout.frag_tidal_whatsnew_gridview_tracks, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Views, the adapter and listeners are rebuilt on every view creation, while the tab
        // lists, counters and selectedTab are fields and survive it.
        initViews();
        bindListeners();
        // This calls the base class initData directly; the override below only forwards to it as
        // well.
        super.initData();
        return rootView;
    }

    @Override
    public final void initViews() {
        // Get the application resources
        resources = WAApplication.instance.getResources();
        
        // Get a reference to the back button
        backButton = (Button) rootView.findViewById(R.id.vback);
        
        // Get a reference to the title text view
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        
        // Get a reference to the more button
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        
        // Get references to the tab layout and the radio group
        tabLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        // The strip is shown here and hidden afterwards by the posted runnable when itemCount is
        // at most one, so each recreation decides again; without a handler it stays visible.
        tabLayout.setVisibility(View.VISIBLE);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);
        
        // Populate the tab labels
        for(int i = 0; i < itemCount; i++) {
            // This reads items directly, so setData must have run with a non-empty list whenever
            // itemCount is above zero.
            String title = items.get(i).name;
            // Only indexes 0 to 2 set a label, so entries past the third get none, and buttons
            // past itemCount keep their existing text.
            if(i == 0)
                radioOne.setText(title);
            else if(i == 1)
                radioTwo.setText(title);
            else if(i == 2)
                radioThree.setText(title);
        }
        
        // With one tab or none the tab strip is hidden. The hide is posted, so it takes effect
        // after the current layout pass.
        if(itemCount <= 1) {
            
            // Hide the tab layout when there is at most one tab
            if(handler != null)
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tabLayout.setVisibility(View.GONE);
                    }
                });
        }
        
        // Set up the page view and the title
        initCommonViews(rootView);
        // title comes from setSections and stays empty when that was never called.
        titleView.setText(title);
        
        // Set the empty view text
        View view = rootView;
        String emptyText = resources.getString(R.string.txt_msg_search_empty);
        // Each step is null-checked, so a layout without R.id.emtpy_textview simply skips setting
        // the text.
        if (view != null) {
            View emptyView = view.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emptyTextView = (TextView) emptyView;
                if (emptyText != null) {
                    emptyTextView.setText(emptyText);
                }
            }
        }
        
        // Hide the empty view
        showEmptyView(false);
        
        // Set up the image loader and the list adapter
        loader = new ImageLoader2(getActivity());
        // The adapter is created again on every onCreateView, so it starts empty until the next
        // setData on it.
        adapter = new TidalListAdapter(getActivity(), contentType, -1);
        adapter.setImageLoader(loader);
        listView.setAdapter(adapter);
    }

    @Override
    public final void bindListeners() {
        // Add a click listener to the search button
        moreButton.setOnClickListener(clickListener);
        
        // Add a click listener to the back button
        backButton.setOnClickListener(clickListener);
        
        // Add the pull to refresh and load more callbacks
        refreshLayout.setOnRefreshListener(new com.pulltolist.pulltorefresh.f() {
            @Override
            public void a(PullToRefreshLayout view) {
                // Pull-to-refresh only resets the image loader and closes the indicator; it does
                // not fetch the lists again.
                if(loader != null)
                    loader.stop();
                view.refreshCompleted();
                
                if(adapter != null)
                    adapter.setScrolling(false);
            }

            @Override
            public void b(PullToRefreshLayout view) {
                // Load-more requests the next page, starting at the number of items the selected
                // tab already holds.
                view.loadmoreCompleted();
                // With 40 items in tab two the next request asks for offset 40; a selectedTab
                // beyond the entry count sends nothing.
                if(items == null || selectedTab >= items.size())
                    return;
                if(selectedTab == 0)
                    loadTracks(items.get(0).id, tabOneCount, contentType);
                else if(selectedTab == 1)
                    loadTracks(items.get(1).id, tabTwoCount, contentType);
                else if(selectedTab == 2)
                    loadTracks(items.get(2).id, tabThreeCount, contentType);
            }  
        });
        
        // Add a change checked listener to the radio group
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // selectedTab changes before any load, so while a request is still running
                // loadTracks returns at once, and loadCallback, seeing requestTab differ, fetches
                // this tab when the old page arrives.
                if(checkedId == radioOne.getId()) {
                    selectedTab = 0;
                    // Switching to a tab that already has items reuses them. Otherwise the tab is
                    // fetched from offset 0.
                    if(tabOneItems != null && tabOneItems.size() > 0) {
                        // The held list is posted to the adapter without a request, so switching
                        // back to a filled tab never refreshes it.
                        if(handler != null)
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setData(tabOneItems);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                    }
                    
                    else {
                        // This runs only when the tab has no items, so its count is still 0 and
                        // the request starts from the beginning.
                        loadTracks(items.get(0).id, 0, contentType);
                    }
                }
                
                else if(checkedId == radioTwo.getId()) {
                    selectedTab = 1;
                    if(tabTwoItems != null && tabTwoItems.size() > 0) {
                        if(handler != null)
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setData(tabTwoItems);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                    }
                    
                    else {
                        // radioTwo has no size check; it relies on the strip being hidden when
                        // itemCount is at most one.
                        loadTracks(items.get(1).id, 0, contentType);
                    }
                }
                
                else if(checkedId == radioThree.getId() && items.size() > 2) {
                    selectedTab = 2;
                    if(tabThreeItems != null && tabThreeItems.size() > 0) {
                        if(handler != null)
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setData(tabThreeItems);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                    }
                    
                    else {
                        loadTracks(items.get(2).id, 0, contentType);
                    }
                }
            }
        });
        
        // Add item clicked listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                if(selectedTab == 0) {
                    TidalTracksFragment frag = new TidalTracksFragment();
                    // The position indexes into the selected tab's list, which is the same list
                    // last passed to the adapter.
                    frag.setSource(tabOneItems.get(position), contentType);
                    FragmentNavigator.showFragment(getActivity(), R.id.vfrag, frag, true);
                }
                
                else if(selectedTab == 1) {
                    TidalTracksFragment frag = new TidalTracksFragment();
                    frag.setSource(tabTwoItems.get(position), contentType);
                    FragmentNavigator.showFragment(getActivity(), R.id.vfrag, frag, true);
                }
                
                else if(selectedTab == 2) {
                    TidalTracksFragment frag = new TidalTracksFragment();
                    frag.setSource(tabThreeItems.get(position), contentType);
                    FragmentNavigator.showFragment(getActivity(), R.id.vfrag, frag, true);
                }
            }
        });
    }

    @Override
    public final void initData() {
        super.initData();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Tab 0 is then loaded from tabOneCount, so a recreated activity asks for the page after
        // the items already held; with 20 items kept the request starts at offset 20, and
        // loadCallback hands the whole list to the new adapter.
        super.onActivityCreated(savedInstanceState);
        
        // Load the tracks associated with the first tab
        if(items != null && items.size() > 0)
            loadTracks(items.get(0).id, tabOneCount, contentType);
        else
            showEmptyView(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    /**
     * The first parameter is passed on as the path of the selected item, not as a display title.
     * The call is dropped while another request is running.
     */
    private void loadTracks(String title, int offset, String type) {
        if(loading)
            return;
        
        // Image loading is stopped before each request, including ones that end in finishLoading.
        if(loader != null)
            loader.stop();
        
        // Mark a request as running
        loading = true;
        // loadCallback compares this with selectedTab to tell a page for another tab.
        requestTab = selectedTab;
        
        // Show activity indicator
        WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
        
        // Hide the activity indicator if the request takes too long
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WAApplication.instance.showProgress(getActivity(), false, null);
            }
        }, 20000);
        
        // Hide the empty view
        showEmptyView(false);
        
        // Pick the cover image size for the content type
        String albumResolution = "";
        // Any content type other than "playlists" or "albums" sends an empty resolution.
        if(type.equals("playlists"))
            albumResolution = "320x214";
        else if(type.equals("albums"))
            albumResolution = "160x160";
        
        // The check uses the offset and count left by earlier pages and ignores the offset
        // argument.
        if(selectedTab == 0) {
            // This stops paging once the previous page came back empty (Offset equals Count). The
            // non-zero check lets a tab whose first page was at offset 0 keep loading.
            if(tabOneOffset == tabOneCount && tabOneOffset != 0)
                finishLoading();
            else
                TidalApi2.fetchPagedItems("featured", title, type, albumResolution, offset, loadCallback);
        }
        
        else if(selectedTab == 1) {
            if(tabTwoOffset == tabTwoCount && tabTwoOffset != 0)
                finishLoading();
            else
                TidalApi2.fetchPagedItems("featured", title, type, albumResolution, offset, loadCallback);
        }
        
        else if(selectedTab == 2) {
            if(tabThreeOffset == tabThreeCount && tabThreeOffset != 0)
                finishLoading();
            else
                TidalApi2.fetchPagedItems("featured", title, type, albumResolution, offset, loadCallback);
        }
    }
    
    private List<TidalItem> tabItems(int tab) {
        // Any tab number other than 0 or 1 maps to tab three's list.
        return tab == 0 ? tabOneItems : (tab == 1 ? tabTwoItems : tabThreeItems);
    }
    
    private void finishLoading() {
        // Without a handler, loading is never cleared here, so later loadTracks calls return
        // early.
        if(handler == null) {
            WAApplication.instance.showProgress(getActivity(), false, null);
            completeRefresh();
        }
        
        else {
            // Removing all pending callbacks drops the 20-second fallback, and also any adapter
            // updates that have been posted but have not run yet.
            handler.removeCallbacksAndMessages(null);
            // loading is cleared only inside this posted runnable, after the no-more-results
            // message is shown.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WAApplication.instance.showProgress(getActivity(), false, null);
                    WAApplication.instance.showMessage(getActivity(), resources.getString(R.string.msg_ttpod_search_no_more_results));
                    loading = false;
                    completeRefresh();
                }
            });
        }
    }

    @Override
    public final void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof SourceEvent) {
            SourceEventType type = SourceEventType.TYPE_FRAGMENT_HIDE;
        }
    }
    
    /**
     * Keeps only the entries that have content of the requested type. An empty or null list leaves
     * the previous items and itemCount unchanged.
     */
    public final void setSections(List<ArtistItem> items, String title, String contentType) {
        // title and contentType are set even when the list is empty, so a later view shows the new
        // title over the old tabs.
        this.title = title;
        this.contentType = contentType;
        if(items != null && items.size() > 0) {
            int sourceCount = items.size();
            // A new list is built, so the caller's list is not kept. For example, four entries of
            // which two have hasPlaylists, with contentType "playlists", leave two items and two
            // labelled tabs.
            this.items = new ArrayList<ArtistItem>();
            for(int i = 0; i < sourceCount; i++) {
                ArtistItem ai = items.get(i);
                // A contentType other than "playlists" or "albums" keeps nothing, so itemCount
                // becomes 0.
                if(this.contentType.equals("playlists") && ai.hasPlaylists)
                    this.items.add(ai);
                else if(this.contentType.equals("albums") && ai.hasAlbums)
                    this.items.add(ai);
            }
            
            // Counted after filtering, so a non-empty input with no matching entries gives 0, and
            // onActivityCreated then finds items empty and shows the empty view.
            this.itemCount = this.items.size();
        }
    }
}
