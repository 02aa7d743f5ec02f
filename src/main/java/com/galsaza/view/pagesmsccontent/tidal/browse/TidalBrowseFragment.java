/*
 * Browse screen with up to three category tabs, each a paged list fetched from TidalApi2. setData
 * must run before the view is created, because it filters the items and sets the title and
 * category that initViews and onActivityCreated use. onCreateView builds the views and listeners,
 * onActivityCreated requests the first tab, and pull-up loads later pages through loadItems.
 * Callbacks post UI work on handler11, and the per-tab lists and paging counters are fields shared
 * with this package's listener and runnable classes.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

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

public final class TidalBrowseFragment extends TidalBaseFragment implements Observer {

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {

        // The root view is inflated once and reused; if it is still attached to an earlier
        // container it is detached first, because an Android view can have only one parent.
        if (rootView == null) {
            rootView = paramLayoutInflater.inflate(R.layout.frag_tidal_whatsnew_gridview_tracks, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        initViews();
        bindListeners();
        super.initData();
        return rootView;
    }

    @Override
    public void initViews() {
        resources = WAApplication.instance.getResources();

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);

        tabLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabLayout.setVisibility(View.VISIBLE);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);

        for (int i = 0; i < itemCount; i++) {
            // Only the first three items label a radio button. This local title shadows the field,
            // and the title view below receives the field's value.
            String title = items.get(i).name;
            if (i == 0) {
                radioOne.setText(title);
            } else if (i == 1) {
                radioTwo.setText(title);
            } else if (i == 2) {
                radioThree.setText(title);
            }
        }

        // a single category needs no tabs
        if (itemCount <= 1) {
            // The strip is hidden through a posted runnable; itemCount stays 0 when setData was
            // never called or got no items.
            if (handler11 != null) {
                handler11.post(new HideTabsRunnable(this));
            }
        }

        initCommonViews(rootView);

        titleView.setText(title);

        View mgr = rootView;
        String msg = resources.getString(R.string.txt_msg_search_empty);
        if (mgr != null) {
            View view = mgr.findViewById(R.id.emtpy_textview);
            if (view != null) {
                TextView v = (TextView) view;
                if (msg != null) {
                    v.setText(msg);
                }
            }
        }

        showEmptyView(false);
        // A new image loader and adapter are built on each onCreateView, using the category from
        // setData.
        loader = new ImageLoader2(getActivity());
        adapter = new TidalListAdapter(getActivity(), category, -1);
        adapter.setImageLoader(loader);
        listView.setAdapter(adapter);
    }

    /**
     * tab is the item id sent to the server, and offset is the number of items already held. Calls
     * made while loading is true are ignored; BrowseLoadCallback or NoMoreResultsRunnable clears
     * the flag.
     */
    void loadItems(String tab, String category, int offset) {
        if (!loading) {
            if (loader != null) {
                loader.clearCache();
            }
            loading = true;
            // A callback for each request, so that it knows the tab the request was made for.
            loadCallback = new BrowseLoadCallback(this);
            WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
            // A LoadingTimeoutRunnable is queued to run after 15 seconds; finishLoading cancels it
            // along with every other pending post.
            handler11.postDelayed(new LoadingTimeoutRunnable(this), 15000);
            showEmptyView(false);

            // Thumbnail size requested for each category; any other category leaves it empty.
            String thumb = "";
            if (category.equals("playlists")) {
                thumb = "320x214";
            } else if (category.equals("albums")) {
                thumb = "160x160";
            }

            // stop once everything reported by the server has been loaded
            if (selectedTab == 0) {
                // A tab is fetched while its stored page differs from its loaded count, or while
                // no page has been stored yet: page0 0 with loaded0 0 fetches, and page0 40 with
                // loaded0 40 stops.
                if (page0 != loaded0 || page0 == 0) {
                    TidalApi2.fetchPagedItems("rising", tab, category, thumb, offset, loadCallback);
                } else {
                    finishLoading();
                }
            } else if (selectedTab == 1) {

                if (page1 != loaded1 || page1 == 0) {
                    TidalApi2.fetchPagedItems("rising", tab, category, thumb, offset, loadCallback);
                } else {
                    finishLoading();
                }

            } else if (selectedTab == 2) {

                if (page2 != loaded2 || page2 == 0) {
                    TidalApi2.fetchPagedItems("rising", tab, category, thumb, offset, loadCallback);
                } else {
                    finishLoading();
                }
            }
        }
    }

    private void finishLoading() {
        if(handler11 == null){
            WAApplication.instance.showProgress(getActivity(), false, null);
            completeRefresh();
            return;
        }

        // Drops every pending post on the handler, including the timeout and any queued list
        // update, before the message is shown.
        handler11.removeCallbacksAndMessages(null);
        handler11.post(new NoMoreResultsRunnable(this));
    }

    /**
     * Keeps only items that have content for the category: hasPlaylists for playlists, hasAlbums
     * for albums, and none for any other value. A null or empty list leaves items and itemCount
     * unchanged.
     */
    public void setData(List<ArtistItem> items, String Title, String Categoty) {
        this.title = Title;
        this.category = Categoty;

        if (items != null && items.size() > 0) {
            int len = items.size();
            this.items = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                ArtistItem item = items.get(i);
                if (this.category.equals("playlists")) {
                    if (item.hasPlaylists)
                        this.items.add(item);
                } else if (this.category.equals("albums")) {
                    if (item.hasAlbums)
                        this.items.add(item);
                }
            }
            itemCount = this.items.size();
        }

    }

    @Override
    public void bindListeners() {

        // Both header buttons share one listener, which tells them apart by view identity.
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));

        radioGroup.setOnCheckedChangeListener(new RadioCheckedListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts the first tab from loaded0, which is 0 on a fresh fragment; with no items only
        // the empty view is shown.
        if (items != null && items.size() > 0) {
            loadItems(items.get(0).id, category, loaded0);
        } else {
            showEmptyView(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof SourceEvent) {
            SourceEventType type = SourceEventType.TYPE_FRAGMENT_HIDE;
        }
    }

    View.OnClickListener clickListener = new BrowseHeaderClickListener(this);

    Button backButton = null;
    Button moreButton = null;
    private TextView titleView = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; callbacks post their UI work
     * here.
     */
    Handler handler11 = new Handler();

    private RadioGroup radioGroup = null;
    RadioButton radioOne = null;
    RadioButton radioTwo = null;
    RadioButton radioThree = null;
    LinearLayout tabLayout;
    public int itemCount = 0;
    int selectedTab = 0;//0-one,1-two,2-three

    TidalListAdapter adapter = null;
    ImageLoader2 loader = null;
    private String title = "";
    String category = "";
    List<ArtistItem> items = null;
    Resources resources = null;
    boolean loading = false;

    /**
     * For each tab, pageN is the page value last reported by the server and loadedN is the running
     * count of items received, which is also used as the next offset.
     */
    int page0 = 0, loaded0 = 0, page1 = 0, loaded1 = 0, page2 = 0, loaded2 = 0;
    /**
     * These grow in place as pages arrive, and they are also the lists passed to the adapter.
     */
    List<TidalItem> tab0Tracks = null;
    List<TidalItem> tab1Tracks = null;
    List<TidalItem> tab2Tracks = null;
    TrackListCallback loadCallback = new BrowseLoadCallback(this);

}
