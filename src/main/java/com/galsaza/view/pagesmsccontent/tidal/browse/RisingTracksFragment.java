/*
 * Lists tracks for up to three categories, one per radio tab, with paged loading. setTracks must
 * run before the view is made: it keeps the categories that have tracks and sets count, which
 * initViews uses to label the tabs and to hide the tab row when count is at most 1. Each tab has
 * its own list, loaded-item count (the next offset) and last reported page value. loadTracks lets
 * only one request run at a time, guarded by loading, through a fresh TracksRequestCallback tied
 * to currentTab. TabCheckedListener, TracksRefreshListener and TrackItemClickListener read and
 * write these package-private fields directly.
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
import com.galsaza.tidal2.TidalTrackAdapter;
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

public final class RisingTracksFragment extends TidalBaseFragment implements Observer
{
    Button backButton = null;
    Button moreButton = null;
    private TextView titleView = null;
    /**
     * finishLoading clears every pending runnable on this handler, the 20-second timeout included.
     */
    Handler handler12 = new Handler();
    private RadioGroup tabGroup = null;
    RadioButton radioOne = null;
    RadioButton radioTwo = null;
    RadioButton radioThree = null;
    /**
     * Number of categories kept by setTracks; only the first three get a radio tab.
     */
    public int count = 0;
    /**
     * Tab index 0, 1 or 2; it selects which set of per-tab fields loadTracks, the callbacks and
     * item clicks use.
     */
    int currentTab = 0;
    TidalTrackAdapter adapter = null;
    ImageLoader2 loader = null;
    /**
     * title becomes the page title and queue title; type is sent as the item type of every
     * request.
     */
    String title = "";
    String type = "";
    List<ArtistItem> sourceItems = null;
    Resources resources = null;
    /**
     * Each tab list is null until its first non-empty reply; TracksRequestCallback adopts that
     * reply's list and appends later pages to it.
     */
    List<TidalItem> firstTabTracks = null;
    List<TidalItem> secondTabTracks = null;
    List<TidalItem> thirdTabTracks = null;
    /**
     * Set by loadTracks and cleared by TracksRequestCallback or NoMoreResultsRunnable2; while it
     * is true, loadTracks ignores calls.
     */
    boolean loading = false;
    /**
     * For each tab, Page holds the int the last non-empty reply reported, and Count is the running
     * total of items received, used as the next offset.
     */
    int firstTabPage = 0;
    int firstTabCount = 0;
    int secondTabPage = 0;
    int secondTabCount = 0;
    int thirdTabPage = 0;
    int thirdTabCount = 0;
    LinearLayout tabLayout;
    View.OnClickListener clickListener = new BackOrSearchClickListener(this);
    /**
     * Replaced on every loadTracks call, so this initial instance only ever holds tab 0.
     */
    TrackListCallback dataCallback = new TracksRequestCallback(this);

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        // Same reuse as in RisingMainFragment: an existing rootView is detached from its old
        // parent before being returned.
        if (rootView == null)
            rootView = paramLayoutInflater.inflate(R.layout.frag_tidal_whatsnew_listview_tracks, null);
        else
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        initViews();
        bindListeners();
        super.initData();
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
        // Loads category 0 at offset firstTabCount, which is 0 on the first show; with no
        // categories, no request is made and the empty view is shown instead.
        if (sourceItems != null && sourceItems.size() > 0)
            loadTracks(sourceItems.get(0).id, type, firstTabCount);
        else
            showEmptyView(true);
    }

    @Override
    public final void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
    }

    @Override
    public final void initViews()
    {
        resources = WAApplication.instance.getResources();
        backButton = (Button)rootView.findViewById(R.id.vback);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(0);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        tabLayout = (LinearLayout)rootView.findViewById(R.id.tabhost_layout);
        tabLayout.setVisibility(0);
        tabGroup = ((RadioGroup)rootView.findViewById(R.id.radiogroup));
        radioOne = ((RadioButton)rootView.findViewById(R.id.radio_one));
        radioTwo = ((RadioButton)rootView.findViewById(R.id.radio_two));
        radioThree = ((RadioButton)rootView.findViewById(R.id.radio_three));
        // If setTracks was never called, count is 0 and no tab gets a label; names after the third
        // category are not shown anywhere.
        for (int i=0; i<this.count; i++)
        {
            String str = sourceItems.get(i).name;
            if (i == 0)
                radioOne.setText(str);
            else if (i == 1)
                radioTwo.setText(str);
            else if (i == 2)
                radioThree.setText(str);
        }
        initCommonViews(rootView);
        titleView.setText(title);
        // a single category needs no tabs
        if (this.count <= 1)
        {
            if (handler12 != null)
                handler12.post(new HideLoadingRunnable(this));
        }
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
        showEmptyView(false);
        loader = new ImageLoader2(getActivity());
        adapter = new TidalTrackAdapter(getActivity());
        adapter.setImageLoader(loader);
        // Track rows in this list show cover images.
        adapter.setShowCover(true);
        listView.setAdapter(adapter);
    }

    @Override
    public final void bindListeners()
    {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        // Pulling the list either loads the next page of the current tab or only ends the gesture;
        // see TracksRefreshListener.
        refreshLayout.setOnRefreshListener(new TracksRefreshListener(this));
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
        listView.setOnItemClickListener(new TrackItemClickListener(this));
        // A track's own action goes to TracksLoadCallback2, which opens the options for that
        // track.
        adapter.setListener(new TracksLoadCallback2(this));
    }

    @Override
    public final void initData()
    {
        super.initData();
    }

    void loadTracks(String mId, String type, int offset)
    {
        // A call made while a load is running is dropped, not queued; a tab switch during a load
        // therefore sends nothing for the new tab.
        if (loading)
        {
            return;
        }

        if (loader != null)
            loader.clearCache();
        loading = true;
        // A callback for each request, so that it knows the tab the request was made for.
        dataCallback = new TracksRequestCallback(this);
        WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
        // finishLoading removes this timeout; a normal reply does not remove it.
        handler12.postDelayed(new LoadTimeoutRunnable(this), 20000L);
        showEmptyView(false);
        // when the last page reported the same position as the loaded count, everything is already loaded
        if (currentTab == 0)
        {
            // Example: a reply that reports 20 with 20 items sets Page to 20 and Count to 20, so
            // the next call finishes without a request. If it reports 20 with only 10 items, Count
            // is 10 and the next request uses offset 10. While Page is 0, a request is always
            // sent.
            if ((firstTabPage == firstTabCount) && (this.firstTabPage != 0))
                finishLoading();
            else
                TidalApi2.fetchPagedItems("rising", mId, type, "320x320", offset, dataCallback);
        } else if (currentTab == 1)
        {
            if ((secondTabPage == secondTabCount) && (this.secondTabPage != 0))
                finishLoading();
            else
                TidalApi2.fetchPagedItems("rising", mId, type, "320x320", offset, dataCallback);
        } else if (currentTab == 2)
        {
            if ((thirdTabPage == thirdTabCount) && (this.thirdTabPage != 0))
                finishLoading();
            else
                TidalApi2.fetchPagedItems("rising", mId, type, "320x320", offset, dataCallback);
        }
    }

    public final void setTracks(List<ArtistItem> sourceItems, String title, String type)
    {
        this.title = title;
        this.type = type;
        // A null or empty argument leaves sourceItems and count as they were, which is null and 0
        // on a new fragment.
        if (sourceItems != null && sourceItems.size() > 0)
        {
            int size = sourceItems.size();
            this.sourceItems = new ArrayList<>();
            for (int i = 0; i < size; i++)
            {
                ArtistItem artistItem = sourceItems.get(i);
                // Categories are kept only when type is "tracks"; for any other type the list
                // stays empty and count is 0. Example: four categories, three with hasTracks, type
                // "tracks" gives count 3.
                if (type.equals("tracks") && artistItem.hasTracks)
                    this.sourceItems.add(artistItem);
            }
            this.count = this.sourceItems.size();
        }
    }

    @Override
    public void update(Observable paramObservable, Object paramObject)
    {
        super.update(paramObservable, paramObject);
        if (!(paramObject instanceof SourceEvent))
            return;
        SourceEvent paramObservable2 = (SourceEvent)paramObject;
        // On hide, the adapter's current list is posted back to it so that the list redraws.
        if (paramObservable2.getType() == SourceEventType.TYPE_FRAGMENT_HIDE)
        {
            if (adapter == null)
                return;
            List paramLists = adapter.getTracks();
            if (paramLists != null && paramLists.size() > 0)
            {
                if (handler12 != null)
                    handler12.post(new UpdateAdapterRunnable2(this, paramLists));
            }
        }
    }

    private void finishLoading()
    {
        // This branch hides progress directly, and loading is not cleared here.
        if (handler12 == null)
        {
            WAApplication.instance.showProgress(getActivity(), false, null);
            completeRefresh();
        } else
        {
            // Drops every pending runnable on this handler, including the load timeout and any
            // queued adapter update, before posting the no-more-results step.
            handler12.removeCallbacksAndMessages(null);
            handler12.post(new NoMoreResultsRunnable2(this));
        }
    }
}
