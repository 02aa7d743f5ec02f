/*
 * Shows track lists for up to three ArtistItem entries, with the tab bar hidden. setData keeps
 * only entries with tracks, and onActivityCreated requests the first page for items[0]. loadGenres
 * guards with the loading flag, arms a 20-second watchdog on handler7 and fetches a page from
 * TidalApi2 into loadCallback, which appends it to the tab's list and posts an adapter refresh.
 * The helper classes PullRefreshListener2, RadioCheckListener, TrackItemClickListener and
 * TracksLoadListener work on the fragment's package-visible fields. finishLoading clears every
 * pending handler7 message, so the order of calls around it matters.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import android.content.Intent;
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
import android.widget.Toast;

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
import com.galsaza.view.pagesmsccontent.tidal.TidalSearchActivity;
import com.galsaza.view.pagesmsccontent.tidal.TidalTabPage;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Tidal - Track Fragment Group
 * 
 */
public final class TracksFragment extends TidalBaseFragment implements Observer {

    Button backButton = null;
    Button moreButton = null;
    private TextView titleView = null;
    /**
     * Bound to the looper of the thread that constructs the fragment. finishLoading empties it
     * with removeCallbacksAndMessages, so anything posted before a finishLoading call is dropped.
     */
    Handler handler7 = new Handler();

    LinearLayout tabLayout;
    private RadioGroup tabGroup = null;
    RadioButton radioOne = null;
    RadioButton radioTwo = null;
    RadioButton radioThree = null;
    /**
     * Number of entries kept by setData's filter. It is 0 when setData got a null or empty list,
     * or when no entry passed the filter.
     */
    public int count = 0;

    /**
     * Selected tab, 0 to 2. RadioCheckListener sets it, and it picks the list, count and total
     * used by loading, paging and queue building.
     */
    int tabIndex = 0;
    TidalTrackAdapter adapter = null;
    ImageLoader2 loadingHelper = null;

    String title = "";
    String type = "";
    List<ArtistItem> items = null;
    Resources resources = null;

    /**
     * Pages gathered for each tab, null until the tab's first non-empty page. The adapter is given
     * the same list object that later pages are appended to.
     */
    List<TidalItem> firstTracks = null;
    List<TidalItem> secondTracks = null;
    List<TidalItem> thirdTracks = null;

    /**
     * True from loadGenres until the reset posted by finishLoading runs. While it is true,
     * loadGenres drops new calls.
     */
    boolean loading = false;
    /** Tab that the running request was made for. */
    int loadTab = 0;

    /**
     * Count is the size of the tab's list and the offset of its next page; total is the last
     * totalCount reported for the tab. Equal and non-zero means the tab is fully loaded.
     */
    int firstCount = 0;
    int firstTotal = 0;
    int secondCount = 0;
    int secondTotal = 0;
    int thirdCount = 0;
    int thirdTotal = 0;
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // The root view is reused across view recreations and is detached only when it still has a
        // parent.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_tidal_tracks_detail, null);
        else if (rootView.getParent() != null)
        	((ViewGroup)rootView.getParent()).removeView(rootView);
        
        // initViews must run before bindListeners, which uses the buttons, tabGroup, listView and
        // the adapter created there.
        initViews();
        bindListeners();
        super.initData();
        return rootView;
    }

    @Override
    public void initViews() {
        resources = WAApplication.instance.getResources();

        // Top title bar
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);

        // Tab bar
        tabLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        // The tab bar is hidden, but the buttons below are still labelled and radioOne can still
        // be checked, so tab state is kept.
        tabLayout.setVisibility(View.GONE);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);

        // Labels at most three tabs; entries past index 2 get none. count equals items.size(), so
        // items.get(i) stays in range.
        for (int i = 0; i < count; i++) {
            String lableValue = "";
            lableValue = items.get(i).name;
            if (i == 0) {
                radioOne.setText(lableValue);
            } else if (i == 1) {
                radioTwo.setText(lableValue);
            } else if (i == 2) {
                radioThree.setText(lableValue);
            }
        }

        // When handler7 runs on the thread calling onCreateView, the posted check runs after
        // bindListeners, so RadioCheckListener handles it and sets tabIndex to 0.
        if (count <= 1) {
        	if(handler7!=null) {
            handler7.post(new Runnable() {
                @Override
                public void run() {

                    radioOne.setChecked(true);
                }
            });
        	}
        }

        initCommonViews(rootView);
        titleView.setText(title);

        // No results label
        String strEmpty = resources.getString(R.string.txt_msg_search_empty);
        View root = rootView;
        if (root != null) {
            View emptyView = root.findViewById(R.id.emtpy_textview);
            if (emptyView != null && strEmpty != null)
                ((TextView) emptyView).setText(strEmpty);
        }

        // List view
        showEmptyView(false);
        // Each view creation builds a new image loader and adapter. Cover display is turned on
        // before the adapter is attached to the list.
        loadingHelper = new ImageLoader2(getActivity());
        adapter = new TidalTrackAdapter(getActivity());
        adapter.setShowCover(true);
        adapter.setImageLoader(loadingHelper);
        listView.setAdapter(adapter);
    }

    /**
     * 功能：View的监听器
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        // The search button opens TidalSearchActivity; the back button finishes the shared
        // TidalTabPage instance.
        public void onClick(View v) {

            if (v == moreButton) {
                Intent intent = new Intent(getActivity(), TidalSearchActivity.class);
                startActivity(intent);
            } else if (v == backButton) {
                TidalTabPage.instance.finish();
            }
        }
    };

    /**
     * Fetches the current tab's next page from offset, the number of items the tab already holds.
     * Every tab uses the "genres" request with keyWord, iType and "320x320". The image cache is
     * cleared and loadTab records the tab so that loadCallback can drop pages after a switch.
     */
    void loadGenres(String keyWord, String iType, int offset) {

        if (!loading) {
            if (loadingHelper != null)
                loadingHelper.clearCache();
            loading = true;
            loadTab = tabIndex;
            WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
            // The watchdog is not stored. finishLoading cancels it by clearing everything pending
            // on handler7; if nothing does, after 20 000 ms it resets the loading state and shows
            // the network error toast.
            handler7.postDelayed(new Runnable() {
                public void run() {
                    finishLoading();
                    Toast.makeText(getActivity(), resources.getString(R.string.tidal_network_error), Toast.LENGTH_SHORT)
                            .show();
                }
            }, 20 * 1000);
            showEmptyView(false);

            // A tab whose count equals its non-zero total only runs finishLoading. On a new tab
            // both values are 0, so the request is sent.
            if (tabIndex == 0) {
                if (firstCount == firstTotal && firstCount != 0)
                    finishLoading();
                else
                    TidalApi2.fetchPagedItems("genres", keyWord, iType, "320x320", offset, loadCallback);
            } else if (tabIndex == 1) {
                if (secondCount == secondTotal && secondCount != 0)
                    finishLoading();
                else
                    TidalApi2.fetchPagedItems("genres", keyWord, iType, "320x320", offset, loadCallback);
            } else if (tabIndex == 2) {
                if (thirdCount == thirdTotal && thirdCount != 0)
                    finishLoading();
                else
                    TidalApi2.fetchPagedItems("genres", keyWord, iType, "320x320", offset, loadCallback);
            }
        }
    }

    /**
     * Appends a page to the list of the tab it was requested for; a tab switch during the request
     * discards the page.
     */
    TrackListCallback loadCallback = new TrackListCallback() {
        @Override
        public void onError() {
            // Resets the loading state so that a later load-more or tab switch can retry.
            finishLoading();
            Toast.makeText(getActivity(), resources.getString(R.string.tidal_network_error), Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onTracksLoaded(String cacheKey, int totalCount, List<TidalItem> tracks) {
            if (loadTab != tabIndex) {
                finishLoading();
                return;
            }
            // An empty or null page leaves counts unchanged and is reported as a network error.
            if (tracks == null || tracks.size() < 1) {
                finishLoading();
                Toast.makeText(getActivity(), resources.getString(R.string.tidal_network_error), Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            // Called before the adapter update is posted, so clearing pending handler messages
            // does not cancel that update.
            finishLoading();

            // The total is replaced and the page appended. For example, a first page of 20 with
            // totalCount 50 gives firstCount 20, so load-more sends offset 20; after pages of 20,
            // 20 and 10 the count reaches 50 and loadGenres stops requesting.
            if (tabIndex == 0) {
                firstTotal = totalCount;
                if (firstTracks == null)
                    firstTracks = new ArrayList<TidalItem>();
                firstTracks.addAll(tracks);
                firstCount = firstTracks.size();

                if (handler7 != null) {
                    handler7.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on handler7's thread with the tab's live list, so the adapter
                            // shows every page gathered so far.
                            TracksFragment.this.adapter.setTracks(firstTracks);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            } else if (tabIndex == 1) {
                secondTotal = totalCount;
                if (secondTracks == null)
                    secondTracks = new ArrayList<TidalItem>();
                secondTracks.addAll(tracks);
                secondCount = secondTracks.size();

                if (handler7 != null) {
                    handler7.post(new Runnable() {
                        @Override
                        public void run() {
                            TracksFragment.this.adapter.setTracks(secondTracks);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            } else if (tabIndex == 2) {
                thirdTotal = totalCount;
                if (thirdTracks == null)
                    thirdTracks = new ArrayList<TidalItem>();
                thirdTracks.addAll(tracks);
                thirdCount = thirdTracks.size();

                if (handler7 != null) {
                    handler7.post(new Runnable() {
                        @Override
                        public void run() {
                            TracksFragment.this.adapter.setTracks(thirdTracks);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

        }
    };

    /**
     * On a TYPE_FRAGMENT_HIDE source event, the adapter's current track list is posted back to the
     * adapter through TracksUpdateTask, which refreshes the rows with the same data. A null or
     * empty list, or a missing handler, skips this.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof SourceEvent) {
            SourceEvent sEvent = (SourceEvent) data;
            if (sEvent.getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
                if (adapter != null) {
                    List<TidalItem> tracks = adapter.getTracks();
                    if (tracks != null && tracks.size() > 0 && handler7 != null)
                        handler7.post(new TracksUpdateTask(this, tracks));
                }
            }
        }
    }
    
    /**
     * Without handler7, progress and refresh state are reset at once and the loading flag is left
     * as it is. Otherwise every pending callback and message on handler7 is removed, including the
     * unnamed watchdog, and a runnable is posted that clears loading, hides progress and shows the
     * empty view.
     */
    private void finishLoading() {
    	if(handler7==null) {
    		WAApplication.instance.showProgress(getActivity(), false, null);
    		completeRefresh();
    		return;
    	}
    	
      handler7.removeCallbacksAndMessages(null);
      handler7.post(new Runnable() {
          public void run() {
              loading = false;
              WAApplication.instance.showProgress(getActivity(), false, null);
              showEmptyView(true);
          }
      });
  }

    /**
     * title and type are always replaced. A null or empty list leaves items and count unchanged;
     * otherwise a new list is built from the entries that pass the filter below.
     */
    public void setData(List<ArtistItem> itemList, String titleString, String typeString) {
        title = titleString;
        type = typeString;

        if (itemList != null && itemList.size() > 0) {
            int size = itemList.size();
            items = new ArrayList<ArtistItem>();
            for (int i = 0; i < size; i++) {
                ArtistItem item = itemList.get(i);
                // Entries are kept only when type is "tracks" and the entry has hasTracks. For
                // example, five entries with two marked give count 2 and two labelled tabs. Any
                // other type keeps none, so items is empty, count is 0 and onActivityCreated shows
                // the empty view.
                if (type.equals("tracks")) {
                    if (item.hasTracks)
                        items.add(item);
                }
            }
            count = items.size();
        }
    }

    @Override
    public void bindListeners() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        refreshLayout.setOnRefreshListener(new PullRefreshListener2(this));
        tabGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
        listView.setOnItemClickListener(new TrackItemClickListener(this));
        // The adapter's own track-click callback goes to TracksLoadListener, while row clicks go
        // to TrackItemClickListener set just above.
        adapter.setListener(new TracksLoadListener(this));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first page offset is firstCount, which is 0 on a fresh fragment.
        if (items != null && items.size() > 0)
            loadGenres(items.get(0).id, type, firstCount);
        else
            showEmptyView(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
