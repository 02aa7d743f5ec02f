/*
 * Shows the tracks of up to three featured sections as tabs, keeping per-tab items, received
 * counts and last positions in package fields that the listener classes read and write. setTracks
 * must run before the view is created so initViews can label the tabs, and onActivityCreated then
 * loads the first section. loadTracks lets one request run at a time and gives it a
 * SectionLoadCallback bound to the current tab, which appends the page and posts an
 * UpdateTracksRunnable.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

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

/**
 * TIDAL featured 分类下的tracks
 */
public final class TidalTracksFragment extends TidalBaseFragment implements Observer
{

	LinearLayout tabLayout;
	Button backButton = null;
	Button moreButton = null;
	private TextView titleView = null;
	/**
	 * Callbacks and timeouts post their UI work here; dismissLoading removes every pending message
	 * on it.
	 */
	Handler handler = new Handler();
	private RadioGroup tabGroup = null;
	RadioButton oneRadio = null;
	RadioButton twoRadio = null;
	RadioButton threeRadio = null;
	
	/**
	 * Number of sections kept by setTracks; at most three label tabs, and one or fewer hides the
	 * tab bar.
	 */
	public int sectionCount = 0;
	int currentTab = 0;
	TidalTrackAdapter tracksAdapter = null;
	ImageLoader2 requestQueue = null;

	
	String title = "";
	String type = "";
	/**
	 * Holds only sections that have tracks; it stays null until setTracks gets a non-empty list.
	 */
	List<ArtistItem> tracksSections = null;
	Resources resources = null;
	/**
	 * True while a request is in flight; set by loadTracks and cleared by the callback or by
	 * NoMoreResultsRunnable2.
	 */
	boolean isLoading = false;
	
	// Sections
	int tab0Position = 0;
	/**
	 * Count is the number of items received for the tab so far and the offset of its next page.
	 * Position is what the last page reported, and the two being equal and nonzero means there are
	 * no more pages.
	 */
	int tab0Count = 0;
	int tab1Position = 0;
	int tab1Count = 0;
	int tab2Position = 0;
	int tab2Count = 0;
	/**
	 * Items gathered for each tab, null until a non-empty page arrives; tab switches show these
	 * without a new request.
	 */
	List<TidalItem> tab0Items = null;
	List<TidalItem> tab1Items = null;
	List<TidalItem> tab2Items = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {	    	
        // The view is inflated once and reused. On later calls it is first detached from its old
        // parent, since Android refuses to add a view that already has one.
        if(rootView == null )
        {
            rootView = inflater.inflate(R.layout.frag_tidal_whatsnew_listview_tracks,null);
        }
        else
        {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null) parent.removeView(rootView);
        }
        
        // initViews must run first, because bindListeners uses the buttons and adapter it creates.
        initViews();
        bindListeners();
        super.initData();
		return rootView;
    }
	

	@Override
    public void initViews()
    {
		resources = WAApplication.instance.getResources();
        // Top
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(Button.VISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        
        
        tabLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabLayout.setVisibility(View.VISIBLE);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        oneRadio = (RadioButton) rootView.findViewById(R.id.radio_one);
        twoRadio = (RadioButton) rootView.findViewById(R.id.radio_two);
        threeRadio = (RadioButton) rootView.findViewById(R.id.radio_three);
        for(int i=0; i<sectionCount; i++) {
        	String label = tracksSections.get(i).name;
        	if(i == 0) {
        		oneRadio.setText(label);
        	} else if(i == 1) {
        		twoRadio.setText(label);
        	} else if(i == 2) {
        		threeRadio.setText(label);
        	}
        	
        }
        
        if(sectionCount <= 1) {
        	if(handler != null) {
        		handler.post(new HideTabRunnable(this));
        	}
        }
        
        // data
        initCommonViews(rootView);
        titleView.setText(title);
        View view = rootView;
        String message = resources.getString(R.string.txt_msg_search_empty);
        if(view != null) {
        	View emptyView = view.findViewById(R.id.emtpy_textview);
        	if(emptyView != null) {
        		TextView emptyText = (TextView) emptyView;
        		if(message != null) {
        			emptyText.setText(message);
        		}
        	}
        }
        
        // Empty View
        showEmptyView(false);
        
        requestQueue = new ImageLoader2(getActivity());
        tracksAdapter = new TidalTrackAdapter(getActivity());
        tracksAdapter.setImageLoader(requestQueue);
        tracksAdapter.setShowCover(true);
        listView.setAdapter(tracksAdapter);

    }
	

	
	/**
	 * Must be called before the view is created. Sections with hasTracks are kept only when type
	 * is "tracks": four sections with two having tracks give sectionCount 2. A null or empty list
	 * leaves the earlier sections and count in place.
	 */
	public void setTracks(List<ArtistItem> tracks, String title, String type)
	{
		this.title = title;
		this.type = type;
		
		if(tracks != null && tracks.size() > 0) {
			int count = tracks.size();
			tracksSections = new ArrayList<ArtistItem>();
			for(int i=0; i<count; i++) {
				ArtistItem item = tracks.get(i);
				if(this.type.equals("tracks")) {
					if(item.hasTracks) tracksSections.add(item);
				}
			}
			sectionCount = tracksSections.size();
		}
	}
	
	/**
	 * Requests one page of section id for the current tab from the given offset. It returns at
	 * once while another request runs. It also skips the request when the tab's position equals
	 * its nonzero count, which is taken to mean the last page was reached.
	 */
	void loadTracks(String id, String type, int offset) {
		if(isLoading) return;

		if(requestQueue != null) requestQueue.clearCache();
		isLoading = true;
		// A callback for each request, so that it knows the tab the request was made for.
		loadCallback = new SectionLoadCallback(this);
		WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
		handler.postDelayed(new DismissWaitRunnable(this), 20000);
		
		showEmptyView(false);
		if(currentTab == 0) {
			// Example: tab0Count 40 and tab0Position 40 stop here with no request, while 0 and 0
			// on a first load still fetch.
			if(tab0Position == tab0Count && tab0Position != 0) {
				dismissLoading();
				return;
			}
			else
			TidalApi2.fetchPagedItems("featured", id, type, "320x320", offset, loadCallback);
		} else if(currentTab == 1) {
			if(tab1Position == tab1Count && tab1Position != 0) {
				dismissLoading();
				return;
			}
			else
			TidalApi2.fetchPagedItems("featured", id, type, "320x320", offset, loadCallback);
		} else if(currentTab == 2) {
			if(tab2Position == tab2Count && tab2Position != 0) {
				dismissLoading();
				return;
			}
			else
			TidalApi2.fetchPagedItems("featured", id, type, "320x320", offset, loadCallback);
		}
	}
	
	/**
	 * Ends a load that made no request. With a handler, every pending message on it, the 20-second
	 * timeout included, is removed before NoMoreResultsRunnable2 is posted.
	 */
	private void dismissLoading() {
		if(handler == null) {
			WAApplication.instance.showProgress(getActivity(), false, null);
			completeRefresh();
		}
		else {
			handler.removeCallbacksAndMessages(null);
			handler.post(new NoMoreResultsRunnable2(this));
		}
	}
	
	/**
	 * This first value is built at construction, when currentTab is 0; loadTracks replaces it
	 * before each request.
	 */
	TrackListCallback loadCallback = new SectionLoadCallback(this);
	
	@Override
    public void update(Observable observable, Object data)
    {
        super.update(observable, data);
       
        if(data instanceof SourceEvent)
        {
        	SourceEvent ev = (SourceEvent) data;
            // When the fragment is hidden, the adapter's current tracks are posted back to it,
            // which refreshes the list without a request.
            if(ev.getType() == SourceEventType.TYPE_FRAGMENT_HIDE)
            {
            	if(tracksAdapter != null) {
            		List<TidalItem> items = tracksAdapter.getTracks();
            		if(items != null && items.size() > 0) {
            			if(handler == null)
            				return;
            			else
            			handler.post(new UpdateTracksRunnable(this, items));
            		}
            	}
            }
        }    
    }

	@Override
    public void bindListeners()
    {
		moreButton.setOnClickListener(moreClickListener);
		backButton.setOnClickListener(moreClickListener);
		refreshLayout.setOnRefreshListener(new TracksRefreshListener(this));
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		listView.setOnItemClickListener(new ItemClickListener2(this));
		tracksAdapter.setListener(new TracksLoadCallback(this));
    }
	
	@Override
    public void initData()
    {
		super.initData();
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		if(tracksSections != null && tracksSections.size() > 0) {
			// The offset is tab0Count: 0 on a first load, or the number of items already received
			// if this runs again.
			loadTracks(tracksSections.get(0).id, type, tab0Count);
		}else {
			// Empty View
			showEmptyView(true);
		}
	}

	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	

	
	View.OnClickListener moreClickListener = new BackOrMoreClickListener(this);

}
