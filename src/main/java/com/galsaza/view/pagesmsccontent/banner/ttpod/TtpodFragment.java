/*
 * Shows one ranking channel's songs under a banner header with preset and play buttons. onCreate
 * restores the channel fields and marks a first load, and initViews builds the header, list and
 * adapter. onActivityCreated then either requests songs through MusicApi with loadListener or,
 * when all reported songs are in, posts NoMoreResultsTask, and it also loads the banner. The
 * package's callbacks and tasks share the fragment's package-private fields and post UI work
 * through handler. Songs are cached on pause and stop so that a recreated view can refill the
 * adapter without a new request.
 */
package com.galsaza.view.pagesmsccontent.banner.ttpod;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.AiDu.R;
import com.galsaza.adapter.SongListAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.onlinemusic.MusicApi;
import com.galsaza.onlinemusic.PagedSongsCallback;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

import java.util.List;
import java.util.Observable;
import java.util.Timer;

public final class TtpodFragment extends FavoriteBaseFragment {
	
	TextView emptyView = null;
	PTRListView listView;
	
	List<AlbumInfo> songs = null;
	Handler handler = new Handler();
	
	Button backButton;
	TextView titleView;
	
	ImageView headerImage;
	
    /**
     * channelId, searchKey and title are set by the setters before the fragment is shown; they
     * survive in the saved state together with searchPage.
     */
    long channelId = 0;
    String searchKey = "";
    
    String title = "";
    int searchPage = 1;
    
    
    SongListAdapter2 songAdapter;
    ImageLoader2 imageLoader;
    
    Button presetButton, playButton;
    /**
     * loading is true while a song request is outstanding; the load listener and NoMoreResultsTask
     * clear it.
     */
    boolean loading = false;
    private boolean firstLoad = false;
    
    private final int pageSize = 50;
    /**
     * totalCount is the reported total and loadedCount the entries received so far. Equal nonzero
     * values mean there is nothing more to fetch.
     */
    int totalCount = 0;
	int loadedCount = 0;
	int pageIndex = 0;
	Resources resources = null;
	
    @Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		loading = false;
		// firstLoad is set only in onCreate. This branch therefore runs for a view recreated on an
		// existing instance and just refills the adapter from the cached songs.
		if (!firstLoad) {
			if (songs != null) 
			{
				songAdapter.setSongs(songs);
				songAdapter.notifyDataSetChanged();
			}
			
			if (handler != null)
			{
				handler.post(new EmptyViewUpdater(this));
			}
		}
		else{
			setActive(true);
			if(WAApplication.instance.getSource() != null )
			{
				if(!loading)
				{
					loading = true;
					WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
					// Hides the progress dialog after 15 s even if no load callback arrives.
					new Timer().schedule(new LoadingTimeoutTask(this), 15000L);
					
					// For example, totalCount 50 with loadedCount 50 sends no request. A zero
					// total means nothing has been loaded yet, so a request goes out.
					if(totalCount == loadedCount && totalCount != 0)
					{
						if(handler == null){
							loading = false;
							if(listView.isRefreshing())
								listView.onRefreshComplete();
						}
						else{
							WAApplication.instance.showProgress(getActivity(), false, null);
							// Pending handler work is dropped first so that earlier queued updates
							// do not run after the message.
							handler.removeCallbacksAndMessages(null);
							handler.post(new NoMoreResultsTask(this));
						}
					}
					else{
						MusicApi.loadRankSongs(channelId, loadListener);
					}
				}
			}
			
			TtpodImageCallback callBack = new TtpodImageCallback(this);
			// searchKey is the key the header image is loaded from; the loaded bitmap passes
			// through TtpodImageCallback into BannerReflector.
			imageLoader.displayImage(this.searchKey, headerImage, R.drawable.global_banner, callBack);
			
			if (this.title != null)
			{
	        	// Replaces the generic title set in initViews with the channel title in upper
	        	// case.
	        	titleView.setText(this.title.toUpperCase());
			}
			
	    	firstLoad = false;
		}
	}

    @Override
    public void onCreate(Bundle bundle){
    	super.onCreate(bundle);
    	 // The bundle is null on a fresh start; missing strings fall back to empty, and missing
    	 // numbers read as 0.
    	 if(bundle != null){
    		 
    		 String str = bundle.getString("mTitle");
    		 this.title = str != null ? str : "";
    		 
    		 this.searchPage = bundle.getInt("mSearchPage");
    		 this.channelId = bundle.getLong("mChannelId");
    		 String key = bundle.getString("mSearchKey");
    		 this.searchKey = key != null ? key : "";
    		 loading = false;
         }
         firstLoad = true;
        
         imageLoader = new ImageLoader2(getActivity());
         // The header image size is the screen width by width*2/5, e.g. 1080x432, the same as the
         // header layout built in initViews.
         imageLoader.setImageSize(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * SCREEN_HEIGHT / SCREEN_WIDTH);
    }
    
    @Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		
		bundle.putString("mTitle", this.title);
		bundle.putInt("mSearchPage", searchPage);
		bundle.putLong("mChannelId", channelId);
		bundle.putString("mSearchKey", searchKey);
		loading = false;
	}
    
    @Override
    public void initViews() {
    	
    	// resources is first assigned here and is read by onActivityCreated and NoMoreResultsTask,
    	// so this must run before them.
    	resources = WAApplication.instance.getResources();
    	
        LayoutInflater layoutinflater = LayoutInflater.from(getActivity());
        View header = layoutinflater.inflate(R.layout.frag_menu_content_ttpod_viewheader, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * SCREEN_HEIGHT / SCREEN_WIDTH);
        header.setLayoutParams(params);
        headerImage = (ImageView) header.findViewById(R.id.vcontent_header_img);
        presetButton = (Button)header.findViewById(R.id.vpreset);
        playButton = (Button)header.findViewById(R.id.vplay);
        
        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        backButton = (Button)rootView.findViewById(R.id.vback);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        emptyView = (TextView)rootView.findViewById(R.id.vlabelempty);
        
        // The header is added before setAdapter, the order that older ListView releases require
        // for header views.
        listView.getRefreshableView().addHeaderView(header);
        
        titleView.setText(resources.getString(R.string.title_ttpod));
        
        songAdapter = new SongListAdapter2(getActivity());
        listView.setAdapter(songAdapter);
        songAdapter.setMoreCallback(new ChannelListCallback(this));
        songAdapter.setSongCallback(new PresetClickCallback(this));
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(new PopBackClickListener(this));
        presetButton.setOnClickListener(new LoadSongsClickListener(this));
        playButton.setOnClickListener(new PlayPauseClickListener(this));
    }

    @Override
    public void updateViews() {
    	presetButton.setVisibility(View.VISIBLE);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.frag_menu_content_ttpod;
    }

    @Override
    public void update(Observable observable, final Object data) {
        super.update(observable, data);
        // Only fragment-hide events refresh the play button and the empty label.
        if ((data instanceof SourceEvent) &&
        		((SourceEvent) data).getType() == SourceEventType.TYPE_FRAGMENT_HIDE)
        {
        	if (handler != null)
        		handler.post(new StatusRefreshTask(this));
        }
    }
    
    PagedSongsCallback loadListener = new TtpodLoadListener(this);
    
    @Override
    public void onPause() {
    	if (imageLoader != null)
        	imageLoader.stop();
    	super.onPause();
    	// Caches the adapter's songs so that onActivityCreated can restore them; onStop does the
    	// same.
    	this.songs = songAdapter.getSongs();
    }
    
    @Override
	public void onStop() {
		if (imageLoader != null)
        	imageLoader.stop();
		super.onStop();
		this.songs = songAdapter.getSongs();
	}
    
    public final void updatePlayButton()
    {
    	// Updates the play button according to the play status
    	
    	if (songAdapter != null)
    	{
    		// With songs and an active device, the icon follows the device state when this channel
    		// is playing and shows the STOPPED icon otherwise. Without a device it returns before
    		// redrawing, while an empty list still gets redrawn.
    		if(songAdapter.getSongs().size() > 0)
    		{
		    	DeviceItem activeDevice = WAApplication.instance.activeDevice;
				if (activeDevice == null)
				{
					return;
				}
		    	PlayStatus playStatus = activeDevice.playStatus;
		    	
		    	if (isCurrentChannelPlaying())
		    	{
		    		String play_status_string = playStatus.getState();
		    		handler.post(new PlayButtonIconUpdater(this, play_status_string));
		    	}
		    	else
		    	{
		    		handler.post(new PlayButtonIconUpdater(this, "STOPPED"));
		    	}
    		}
    		songAdapter.notifyDataSetChanged();
    	}
    }
    
    /**
     * Matches the title, artist and album of the device's current item against each adapter song
     * and returns true on the first full match. No device or an empty list gives false.
     */
    boolean isCurrentChannelPlaying()
    {
    	DeviceItem activeDevice = WAApplication.instance.activeDevice;
		if (activeDevice == null)
			return false;
		
    	PlayStatus playStatus = activeDevice.playStatus;

		List<AlbumInfo> songList = songAdapter.getSongs();
		for (int i = 0; i < songList.size(); i++) {
			AlbumInfo playItem = songList.get(i);
			if (playStatus.albumInfo.title.equals(playItem.title)
					&& playStatus.albumInfo.artist
							.equals(playItem.artist)
					&& playStatus.albumInfo.album
							.equals(playItem.album)) {
				return true;
			}
		}
		
		return false;
    }
    
    public final void setChannelId(long id) {
		channelId = id;
	}
    
    public final void setSearchKey(String key) {
		searchKey = key;
	}
    public final void setTitle(String title) {
		this.title = title;
		
		// A null title becomes an empty string; onCreate applies the same rule to the saved value.
		this.title = this.title != null ? this.title : "";
	}
	/**
	 * The 5:2 ratio used by both the header layout and the image loader size.
	 */
	final static int SCREEN_WIDTH = 5;
	final static int SCREEN_HEIGHT = 2;
}
