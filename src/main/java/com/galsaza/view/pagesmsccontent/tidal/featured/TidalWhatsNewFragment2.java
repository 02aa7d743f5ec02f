/*
 * Builds the featured home page. Each resume starts a featured sections request through
 * dataCallback. loadSections then fetches one page for the first section having playlists, albums
 * and tracks, and postCollections turns the loaded lists into titled collections and posts them to
 * the adapter. The load callbacks, click listener and adapter listeners are separate classes
 * holding this fragment, and SectionItemListener reads playlists, albums and sections from it.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.tidal2.TidalHomeAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.tidal.ItemListCallback;
import com.galsaza.tidal.TidalApi2;
import com.galsaza.tidal.TrackListCallback;
import com.galsaza.view.pagesmsccontent.tidal.TidalBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class TidalWhatsNewFragment2 extends TidalBaseFragment implements Observer
{
	/**
	 * These are static, so they outlive any one instance; loadSections adds one to sectionCount
	 * per kind found, on top of any earlier value.
	 */
	static int sectionCount = 0;
	static int loadCount = 0;
	/**
	 * Passed to fetchPagedItems in the offset position, the same place where loadTracks passes its
	 * offset.
	 */
	static int pageSize = 0;
	
	Button backButton = null;
	Button moreButton = null;
	TextView titleView = null;
	Handler handler = new Handler();
	
	/**
	 * Each list stays null until its page arrives, and postCollections leaves out any list that is
	 * null.
	 */
	List<TidalItem> playlists = null;
	List<TidalItem> albums = null;
	List<TidalItem> tracks = null;
	/**
	 * The full section list, which SectionItemListener hands to FeaturedSectionFragment from the
	 * more link.
	 */
	List<ArtistItem> sections = null;
	
	private Resources resources = null;
	private ImageLoader2 requestQueue = null;
	ListView listView = null;
	TidalHomeAdapter adapter = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        // Inflated once and reused; a reused view is first detached from its old parent before
        // being returned again.
        if(rootView == null )
        {
            rootView = inflater.inflate(R.layout.frag_tab_tidal_whatsnew,null);
        }
        else
        {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null)
            {
                parent.removeView(rootView);
            }
        }
        
        initViews();
        bindListeners();
        super.initData();
		return rootView;
    }
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Every resume shows progress with a 20-second timeout and refetches the featured
		// sections, so returning to the page reloads it.
		WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
		handler.postDelayed(new HidePleaseWaitRunnable(this), 20000);
		showEmptyView(false);
		TidalApi2.loadFeaturedPlaylists(dataCallback);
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
        
        
        // Content
        listView = (ListView) rootView.findViewById(R.id.vlist);
        
        // data
        titleView.setText(resources.getString(R.string.sourcemanage_tidal_002).toUpperCase());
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
        adapter = new TidalHomeAdapter(getActivity());
        adapter.setImageLoader(requestQueue);
        listView.setAdapter(adapter);

    }
	
	// 每种类型(playlists/albums/tracks)只取第一个含有该类型的分类去加载
	void loadSections(List<ArtistItem> list)
	{
		// A null or empty list starts no requests.
		if(list != null && list.size() > 0) {
			int count = list.size();
			int playlistsIndex = -1;
			int albumsIndex = -1;
			int tracksIndex = -1;
			boolean foundPlaylists = false;
			boolean foundAlbums = false;
			boolean foundTracks = false;
			// One section can serve several kinds. Example: [A with albums, B with playlists and
			// tracks] gives playlistsIndex 1, albumsIndex 0 and tracksIndex 1, adds 3 to
			// sectionCount and starts three fetches.
			for(int index=0; index<count; index++) {
				ArtistItem item = list.get(index);
				if(item != null) {
					if(!foundPlaylists && item.hasPlaylists) {
						sectionCount++;
						playlistsIndex = index;
						foundPlaylists = true;
					}
					if(!foundAlbums && item.hasAlbums) {
						sectionCount++;
						albumsIndex = index;
						foundAlbums = true;
					}
					if(!foundTracks && item.hasTracks) {
						sectionCount++;
						tracksIndex = index;
						foundTracks = true;
					}
				}
			}
			if(foundPlaylists) {
				// All fetches share loadCallback, and each kind asks for its own image size.
				TidalApi2.fetchPagedItems("featured", list.get(playlistsIndex).id, "playlists", "320x214", pageSize, loadCallback);
			}
			if(foundAlbums) {
				TidalApi2.fetchPagedItems("featured", list.get(albumsIndex).id, "albums", "160x160", pageSize, loadCallback);
			}
			if(foundTracks) {
				// The tracks section is flagged selected before its fetch starts.
				list.get(tracksIndex).selected = true;
				TidalApi2.fetchPagedItems("featured", list.get(tracksIndex).id, "tracks", "320x320", pageSize, loadCallback);
			}
		}
	}
	
	void postCollections()
	{
		// Collections are added in the order playlists, albums, tracks. Playlists and albums show
		// 4 items and tracks show 10. The titles are the labels that SectionItemListener checks.
		List<TidalCollection> list = new ArrayList<TidalCollection>();
		if(playlists != null) {
			TidalCollection collection = new TidalCollection();
			collection.displayCount = 4;
			collection.title = "playlists";
			collection.items.addAll(playlists);
			list.add(collection);
		}
		if(albums != null) {
			TidalCollection collection = new TidalCollection();
			collection.displayCount = 4;
			collection.title = "albums";
			collection.items.addAll(albums);
			list.add(collection);
		}
		if(tracks != null) {
			TidalCollection collection = new TidalCollection();
			collection.displayCount = 10;
			collection.title = "tracks";
			collection.items.addAll(tracks);
			list.add(collection);
		}
		// The adapter update is posted, so it runs on the thread that created the handler.
		if(handler != null) {
			handler.post(new UpdateCollectionsRunnable(this, list));
		}
	}

	@Override
    public void bindListeners()
    {
    	moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		adapter.setItemListener(new SectionItemListener(this));
		adapter.setTidalListener(new TidalListCallback(this));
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
		
	}

	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	 @Override
	 public void update(Observable observable, Object data)
	 {
	        super.update(observable, data);
	       
	        if(data instanceof SourceEvent)
	        {
	        	SourceEvent ev = (SourceEvent) data;
	            if(ev.getType() == SourceEventType.TYPE_FRAGMENT_HIDE)
	            {
	            	// Nothing is posted until both the handler and the adapter exist.
	            	if(handler == null || adapter == null) return;
	            	handler.post(new NotifyAdapterRunnable(this));
	            }
	        }    
	 }
	 
	 View.OnClickListener clickListener = new WhatsNewClickListener(this);
		
	 /**
	  * Built at construction. dataCallback receives onResume's featured request, and loadCallback
	  * receives the pages requested by loadSections.
	  */
	 ItemListCallback dataCallback = new FeaturedSectionsCallback(this);
		
	 TrackListCallback loadCallback = new CollectionLoadCallback(this);
}
