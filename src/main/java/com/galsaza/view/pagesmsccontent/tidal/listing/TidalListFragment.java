/*
 * Shows up to three tabs of playlists or albums, one per filtered source item, in a paged list
 * with pull-to-refresh. setItems must run before the view is built, since initViews labels the
 * tabs and onActivityCreated loads the first one from filteredItems. Every load goes through
 * requestPage, which allows one request at a time through isLoading and hands the result to a
 * fresh LoadMoreCallback. The listeners and runnables in this package read and write the
 * package-private fields directly and post their UI updates to handler2.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.galsaza.view.pagesmsccontent.tidal.TidalBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class TidalListFragment extends TidalBaseFragment implements Observer {

    Button backButton = null;

    Button moreButton = null;

    private TextView titleView = null;

    /**
     * Handler used by this fragment and its helper classes to post UI updates and the load
     * timeout; finishLoading clears everything pending on it.
     */
    Handler handler2 = new Handler();

    private RadioGroup radioGroup = null;

    RadioButton radioOne = null;

    RadioButton radioTwo = null;

    RadioButton radioThree = null;

    /**
     * Number of filtered items, set by setItems; it decides how many tab labels are set and
     * whether the tab bar is hidden.
     */
    public int itemCount = 0;

    /**
     * Index, 0 to 2, of the selected tab, used both for filteredItems and for the matching tabOne,
     * tabTwo or tabThree fields.
     */
    int currentTab = 0;

    TidalListAdapter listAdapter = null;

    /**
     * Image loader handed to the list adapter; its cache is cleared before each request and on
     * pull-down.
     */
    ImageLoader2 loadingDialog = null;

    private String title = "";

    String category = "";

    List<ArtistItem> filteredItems = null;

    Resources resources = null;

    /**
     * Items loaded so far for each tab, null until the tab's first non-empty page arrives.
     */
    List<TidalItem> tabOneItems = null;

    List<TidalItem> tabTwoItems = null;

    List<TidalItem> tabThreeItems = null;

    /**
     * True from the start of requestPage until LoadMoreCallback or NoMoreResultsRunnable clears
     * it; while it is true, further requests are dropped.
     */
    boolean isLoading = false;

    /**
     * The page value last reported by the callback for tab one; requestPage compares it with the
     * loaded count to stop paging.
     */
    int tabOnePage = 0;

    /**
     * Total items appended to tab one, used as the offset of its next request.
     */
    int tabOneLoadedCount = 0;

    int tabTwoPage = 0;

    int tabTwoLoadedCount = 0;

    int tabThreePage = 0;

    int tabThreeLoadedCount = 0;

    LinearLayout tabLayout;

    View.OnClickListener clickListener = new ToolbarClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated view is kept across calls; on reuse it is first detached from its old
        // parent, since Android throws if a view that already has a parent is added again.
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.frag_tidal_whatsnew_gridview_tracks, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        initViews();
        bindListeners();
        super.initData();
        return rootView;
    }

    /**
     * Initialize the controls
     */
    @Override
    public void initViews() {
        resources = WAApplication.instance.getResources();

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        tabLayout = (LinearLayout) rootView
                .findViewById(R.id.tabhost_layout);
        tabLayout.setVisibility(View.VISIBLE);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);

        // Only the first three items label a tab; later items get no button.
        for (int i = 0; i < itemCount; i++) {
            ArtistItem item = filteredItems.get(i);
            String section = item.name;
            if (i == 0) {
                radioOne.setText(section);
            } else if (i == 1) {
                radioTwo.setText(section);
            } else if (i == 2) {
                radioThree.setText(section);
            }
        }

        if (itemCount <= 1) {
            if (handler2 != null) {
                handler2.post(new HideTabLayoutRunnable(this));
            }
        }

        initCommonViews(rootView);

        titleView.setText(title);
        String emptyString = resources
                .getString(R.string.txt_msg_search_empty);
        if (rootView != null) {
            View emptyView = rootView.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emptyText = (TextView) emptyView;
                if (emptyString != null) {
                    emptyText.setText(emptyString);
                }
            }
        }
        showEmptyView(false);

        loadingDialog = new ImageLoader2(getActivity());

        // prepare the listviews
        listAdapter = new TidalListAdapter(getActivity(), category, -1);
        listAdapter.setImageLoader(loadingDialog);
        listView.setAdapter(listAdapter);
    }

    /**
     * Attach the listeners
     */
    @Override
    public void bindListeners() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));

        radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * requestPage replaces this for every request; this first instance records the initial tab 0.
     */
    TrackListCallback dataCallback = new LoadMoreCallback(this);

    @Override
    public void initData()

    {
        super.initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first tab is loaded once the activity exists, starting at tabOneLoadedCount, which
        // is 0 unless the fragment has already loaded items.
        if (filteredItems != null && filteredItems.size() > 0) {
            ArtistItem firstItem = filteredItems.get(0);
            requestPage(firstItem.id, category, tabOneLoadedCount);
        } else {
            showEmptyView(true);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setItems(List<ArtistItem> items, String category,
            String categoryType) {
        title = category;
        this.category = categoryType;

        // Null or empty input leaves filteredItems and itemCount as they were.
        if (items != null && items.size() > 0) {

            int oSize = items.size();
            filteredItems = new ArrayList<ArtistItem>();
            for (int i = 0; i < oSize; i++) {
                ArtistItem ti = items.get(i);
                // Only items flagged for the category type are kept, and any type other than
                // playlists or albums keeps none. Example: five items, three of them flagged
                // hasAlbums, with type albums give itemCount 3.
                if (this.category.equals("playlists")) {
                    if (ti.hasPlaylists) {
                        filteredItems.add(ti);
                    }
                } else if (this.category.equals("albums")) {
                    if (ti.hasAlbums) {
                        filteredItems.add(ti);
                    }
                }
            }

            itemCount = filteredItems.size();
        }
    }

    void requestPage(String fullURL, String category, int pageOffset) {
        // A call made while a load is running is dropped, not queued; LoadMoreCallback makes up
        // for a dropped tab switch.
        if (!isLoading) {
            if (loadingDialog != null) {
                loadingDialog.clearCache();
            }

            String imageSize = "";
            isLoading = true;
            // A callback for each request, so that it knows the tab the request was made for.
            dataCallback = new LoadMoreCallback(this);
            WAApplication.instance.showProgress(getActivity(), true,
                    resources.getString(R.string.pleasewait));
            // A LoadTimeoutRunnable is posted 20 seconds (20000 ms) ahead; finishLoading removes
            // it again along with anything else pending on handler2.
            handler2.postDelayed(new LoadTimeoutRunnable(this), 20 * 1000);
            showEmptyView(false);

            // The image size is chosen from the category; other categories keep the initial value.
            if (category.equals("playlists")) {
                imageSize = "320x214";
            } else if (category.equals("albums")) {
                imageSize = "160x160";
            }

            // everything available for the current tab has already been loaded
            if (this.currentTab == 0) {
                // An equal page and loaded count mean the tab has nothing more, so no request is
                // sent; for example, both at 20 ends paging, while a page of 0 always fetches, so
                // the first load is never skipped.
                if (tabOnePage == tabOneLoadedCount && tabOnePage != 0) {
                    finishLoading();
                } else {
                    TidalApi2
                            .fetchPagedItems("discovery", fullURL, category,
                                    imageSize, pageOffset, dataCallback);
                }
            } else if (this.currentTab == 1) {
                if (tabTwoPage == tabTwoLoadedCount && tabTwoPage != 0) {
                    finishLoading();
                } else {
                    TidalApi2
                            .fetchPagedItems("discovery", fullURL, category,
                                    imageSize, pageOffset, dataCallback);
                }
            } else if (this.currentTab == 2) {
                if (tabThreePage == tabThreeLoadedCount && tabThreePage != 0) {
                    finishLoading();
                } else {
                    TidalApi2
                            .fetchPagedItems("discovery", fullURL, category,
                                    imageSize, pageOffset, dataCallback);
                }
            }
        }
    }

    private void finishLoading() {
        if (handler2 == null) {
            WAApplication.instance.showProgress(getActivity(), false, null);
            completeRefresh();
        } else {
            // Removing every pending callback cancels the timeout posted by requestPage before the
            // no-more-results message is shown.
            handler2.removeCallbacksAndMessages(null);
            handler2.post(new NoMoreResultsRunnable(this));
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof SourceEvent) {
            SourceEventType event = SourceEventType.TYPE_FRAGMENT_HIDE;
        }
    }
}
