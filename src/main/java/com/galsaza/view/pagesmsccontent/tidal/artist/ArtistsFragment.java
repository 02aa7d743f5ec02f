/*
 * Shows the Tidal content of up to three ArtistItem entries as tabs, each tab paging its results
 * into its own list. setData must run before the view is created, because initViews labels the
 * tabs from items and count, and onActivityCreated requests the first page for items[0].
 * loadGenres uses the loading flag as a guard and arms a 20-second watchdog on handler8 before it
 * sends a TidalApi2 request. The result reaches loadCallback, which appends the page to the tab's
 * list, posts an adapter refresh and calls finishLoading. The per-tab count and total fields tell
 * when a tab is complete. A list click opens a TidalTracksFragment for the chosen entry.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galsaza.AiDu.R;
import com.galsaza.tidal2.WhatsNewAdapter;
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
import com.galsaza.view.pagesmsccontent.tidal.TidalSearchActivity;
import com.galsaza.view.pagesmsccontent.tidal.TidalTabPage;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Tidal - Artist Fragment Group
 * 
 */
public final class ArtistsFragment extends TidalBaseFragment implements Observer {

    Button backButton = null;
    Button moreButton = null;
    private TextView titleView = null;
    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that constructs
     * the fragment. The watchdog, adapter refreshes and the loading reset all run through it.
     */
    Handler handler8 = new Handler();
    /**
     * Holds the watchdog of the latest request so finishLoading can cancel exactly that runnable.
     * Other callbacks posted to handler8 are left in place.
     */
    private Runnable loadTimeout = null;

    LinearLayout tabLayout;
    private RadioGroup tabGroup = null;
    RadioButton radioOne = null;
    RadioButton radioTwo = null;
    RadioButton radioThree = null;
    /**
     * Number of entries copied by setData. It stays 0 when setData gets a null or empty list,
     * which leaves the tab labels unset and makes initViews check radioOne.
     */
    public int count = 0;
    
    /**
     * Selected tab, 0 to 2. It picks which list, count and total set loadGenres, loadCallback and
     * the item click listener work on.
     */
    int tabIndex = 0;
    WhatsNewAdapter adapter = null;
    ImageLoader2 loadingHelper = null;

    private String title = "";
    String type = "";
    /**
     * Copy made by setData. It is null until setData receives a non-empty list.
     */
    List<ArtistItem> items = null;
    Resources resources = null;

    /**
     * Pages gathered for each tab. A list is null until its tab's first non-empty page arrives,
     * and it is then passed to the adapter as the same object that later pages are appended to.
     */
    List<TidalItem> firstTracks = null;
    List<TidalItem> secondTracks = null;
    List<TidalItem> thirdTracks = null;

    /**
     * True from loadGenres until finishLoading's posted reset runs. While it is true, loadGenres
     * drops new calls instead of queuing them.
     */
    boolean loading = false;
    /** Tab that the running request was made for. */
    int loadTab = 0;

    /**
     * Count is the size of the tab's list, which is also the offset of its next page; total is the
     * totalCount last reported for that tab. For example, with total 45 and pages of 20, 20 and 5,
     * the count reaches 45 and the next loadGenres finishes without a request.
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
        // The root view is inflated once and reused when the view is recreated, so it is detached
        // from its old parent before being returned again.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_tidal_whatsnew_gridview_tracks,null);
        else 
        	((ViewGroup)rootView.getParent()).removeView(rootView);
        
        // initViews must come first, because bindListeners uses the buttons, tabGroup and adapter
        // that initViews assigns.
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
        tabLayout.setVisibility(View.VISIBLE);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);

        // Gives the first three entries' names to the three radio buttons; entries past index 2
        // get no tab. setData keeps count equal to items.size(), so items.get(i) stays in range.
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

        // The check is posted rather than done inline, so when handler8 runs on the calling thread
        // it happens after bindListeners has attached the tab listener, and that listener sees the
        // selection.
        if(count <= 1) {
        	if(handler8!=null) {
        		handler8.post(new Runnable() {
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
        // A new image loader and adapter are built on every view creation, and the adapter takes
        // the type passed to setData.
        loadingHelper = new ImageLoader2(getActivity());
        adapter = new WhatsNewAdapter(getActivity(),type);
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
     * Loads the next page of the current tab, starting at offset, which is the number of items the
     * tab already holds. keyWord and iType are used only for tabs 1 and 2. Tab 0 always asks
     * loadFilteredAlbums for "artists" with items[0].id and the fragment's type. The image cache
     * is cleared and loadTab records the tab so that loadCallback can detect a switch.
     */
    void loadGenres(String keyWord, String iType, int offset) {

        if (!loading) {
            if (loadingHelper != null)
                loadingHelper.clearCache();
            loading = true;
            loadTab = tabIndex;
            WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
            // If finishLoading has not cancelled it within 20 000 ms, the watchdog resets the
            // loading state and shows the network error toast. The toast is skipped once the
            // fragment has no activity.
            handler8.postDelayed(loadTimeout = new Runnable() {
                public void run() {
                    finishLoading();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), resources.getString(R.string.tidal_network_error), Toast.LENGTH_SHORT).show();
                }
            }, 20 * 1000);
            showEmptyView(false);

            // A tab whose count equals its non-zero total is complete, so it only runs
            // finishLoading, which also cancels the watchdog armed above. On a new fragment both
            // values are 0, so the first request goes out.
            if (tabIndex == 0) {
                if (firstCount == firstTotal && firstCount != 0)
                    finishLoading();
                else
                    TidalApi2.loadFilteredAlbums("artists","" + items.get(0).id,"160x160", type,offset, loadCallback);
            } else if (tabIndex == 1) {
                if (secondCount == secondTotal && secondCount != 0)
                    finishLoading();
                else
                    TidalApi2.fetchPagedItems("genres", keyWord, iType, "160x160", offset, loadCallback);
            } else if (tabIndex == 2) {
                if (thirdCount == thirdTotal && thirdCount != 0)
                    finishLoading();
                else
                    TidalApi2.fetchPagedItems("genres", keyWord, iType, "160x160", offset, loadCallback);
            }
        }
    }

    /**
     * Adds a page to the list of the tab it was requested for; a tab switch during the request
     * discards the page. An empty page is reported as a network error.
     */
    TrackListCallback loadCallback = new TrackListCallback() {
        // A failed request resets the loading state, so a later pull or tab switch can try again.
        @Override
        public void onError() {
            finishLoading();
            Toast.makeText(getActivity(), resources.getString(R.string.tidal_network_error), Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onTracksLoaded(String cacheKey, int totalCount, List<TidalItem> tracks) {
            // The tab changed while the request was pending, so the page is dropped and only the
            // loading state is reset.
            if (loadTab != tabIndex) {
                finishLoading();
                return;
            }
            // An empty or null page leaves the counts as they were and is reported with the
            // network error toast.
            if (tracks == null || tracks.size() < 1) {
                finishLoading();
                Toast.makeText(getActivity(), resources.getString(R.string.tidal_network_error), Toast.LENGTH_SHORT).show();
                return;
            }

            if (tabIndex == 0) {
                // The reported total replaces the stored one, and the count becomes the new list
                // size. For example, a first page of 20 with totalCount 45 gives firstCount 20,
                // which is the offset of the next request.
                firstTotal = totalCount;
                if (firstTracks == null)
                    firstTracks = new ArrayList<TidalItem>();
                firstTracks.addAll(tracks);
                firstCount = firstTracks.size();

                // The adapter gets the list through handler8, so setItems and notifyDataSetChanged
                // run on that handler's thread.
                if (handler8 != null) {
                    handler8.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setItems(firstTracks);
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

                if (handler8 != null) {
                    handler8.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setItems(secondTracks);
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

                if (handler8 != null) {
                    handler8.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setItems(thirdTracks);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
            // finishLoading removes only loadTimeout from handler8, so the adapter refresh posted
            // above still runs.
            finishLoading();
        }
    };

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof SourceEvent) {
            SourceEventType hideType = SourceEventType.TYPE_FRAGMENT_HIDE;
        }
    }
    
    /**
     * Cancels the watchdog on handler8, then clears the flag, progress and refresh state on the
     * handler thread.
     */
    private void finishLoading() {
    	// With no handler, progress and refresh state are reset at once and the loading flag is
    	// not touched.
    	if(handler8==null) {
    		WAApplication.instance.showProgress(getActivity(), false, null);
    		completeRefresh();
    		return;
    	}
    	
      // Cancels the watchdog before the reset is posted, so a watchdog that has not yet run cannot
      // fire again for this request.
      handler8.removeCallbacks(loadTimeout);
      handler8.post(new Runnable() {
          public void run() {
              loading = false;
              WAApplication.instance.showProgress(getActivity(), false, null);
              completeRefresh();
              // The empty view is shown after every finished load, whatever the adapter holds.
              showEmptyView(true);
          }
      });
  }

    /** Shows the given albums in the list. */
    void showTracks(List<TidalItem> list) {
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Always updates title and type. A null or empty list leaves the existing items and count
     * unchanged; otherwise the entries are copied in order into a new list, so later changes to
     * the caller's list do not affect the tabs.
     */
    public void setData(List<ArtistItem> itemList, String titleString, String typeString) {
        title = titleString;
        type = typeString;

        if (itemList != null && itemList.size() > 0) {
            int size = itemList.size();
            items = new ArrayList<ArtistItem>();
            for (int i = 0; i < size; i++) {
                ArtistItem item = itemList.get(i);
                items.add(item);
            }
            count = items.size();
        }
    }

    @Override
    public void bindListeners() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        refreshLayout.setOnRefreshListener(new PagingRefreshListener(this));
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any tabIndex other than 0 or 1 selects thirdTracks. The size check makes a click
                // do nothing when the tab's list is null or shorter than the position.
                List<TidalItem> shown = tabIndex == 0 ? firstTracks : tabIndex == 1 ? secondTracks : thirdTracks;
                if (shown != null && position < shown.size()) {
                    com.galsaza.view.pagesmsccontent.tidal.tracks.TidalTracksFragment f =
                            new com.galsaza.view.pagesmsccontent.tidal.tracks.TidalTracksFragment();
                    // The clicked TidalItem becomes the source of a new TidalTracksFragment with
                    // the source type "albums", and that fragment is shown in R.id.vfrag.
                    f.setSource(shown.get(position), "albums");
                    FragmentNavigator.showFragment(getActivity(), R.id.vfrag, f, true);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // First page starts at firstCount, which is 0 on a new fragment.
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
