/*
 * Fragment that shows one singer's songs or albums in a pull-to-refresh list, under a banner
 * header with preset and play buttons. The detail set through setAlbumInfo feeds the header, the
 * title, the API requests and the preset. loadMore and loadAlbums both guard on isLoading, show
 * progress and start a request. The request's callbacks clear the flag and post list updates to
 * the shared handler. Songs live in singers and albums in albums, and the adapter's contents are
 * cached in cachedSongs across pause and stop.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.AiDu.R;
import com.galsaza.adapter.SongListAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.PlaybackContext;
import com.galsaza.model.PresetInfo;
import com.galsaza.model.douban.song.DoubanSongDetail;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.onlinemusic.AlbumListCallback;
import com.galsaza.onlinemusic.MusicApi;
import com.galsaza.onlinemusic.PagedSongsCallback;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;
import com.galsaza.view.pagesmsccontent.preset.PresetManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Timer;

public final class SingerSongsFragment extends FavoriteBaseFragment{

  /**
   * Empty-state label, shown by the loaders when there is no source and by the callbacks and
   * updaters when a list is empty.
   */
  TextView emptyLabel = null;
  /**
   * Snapshot of the adapter's songs taken in onPause and onStop; onActivityCreated puts it back
   * when it is not running a first load.
   */
  List<AlbumInfo> cachedSongs = null;
  
  /**
   * Shared queue for the list, play-state and favorite updates. Callbacks clear it with
   * removeCallbacksAndMessages before posting a new list.
   */
  Handler handler = new Handler();
  /**
   * Singer detail whose duration, title and artist fields are read below. It must be set before a
   * first onActivityCreated, which dereferences it.
   */
  DoubanSongDetail albumInfo = null;

  public void setAlbumInfo(DoubanSongDetail albumInfo){
    this.albumInfo = albumInfo;
  }

  PTRListView listView;
  Button backButton;
  ImageView headerImage;
  Button presetButton;
  Button playButton;
  TextView titleView;

  /**
   * Page passed to each song request and to the preset URL. It is saved under mSearchPage in
   * onSaveInstanceState and restored in onCreate.
   */
  int searchPage = 1;
  int pageCount = 1;
  /**
   * While true, loadMore and loadAlbums start nothing. Callbacks and NoMoreResultsTask reset it to
   * false.
   */
  boolean isLoading = false;
  /**
   * Set in onCreate and cleared in the first onActivityCreated that sets up the header and starts
   * the first load.
   */
  private boolean firstLoad = false;
  private final int pageSize = 50;
  /**
   * totalCount and totalPages come from the server's last song response. loadedCount sums the raw
   * entries received across pages.
   */
  int totalCount = 0;
  int loadedCount = 0;
  int totalPages = 0;

  

  /**
   * Starts the next song request or reports that none remain. Without a source it only shows the
   * empty label. For example, totalCount 120 with loadedCount 120 posts NoMoreResultsTask, while
   * totalCount 0 always sends a request.
   */
  void loadMore(){
    if (WAApplication.instance.getSource() == null){
      emptyLabel.setVisibility(View.VISIBLE);
      return;
    }
    else{
      emptyLabel.setVisibility(View.GONE);
    }

    if (!isLoading){
      isLoading = true;
      
      // Show loading progress.
      WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
      
      // Set a timeout for the loading process.
      Timer progressTimer = new Timer();
      // The progress is hidden after 15000 ms even if no callback arrives.
      progressTimer.schedule(new ProgressTimeoutTask(this), 15000);
      
      // Every entry is loaded once loadedCount reaches the server's totalCount. The
      // totalCount != 0 test stops the first request, made before any response, from being
      // treated as the end.
      if (totalCount == loadedCount && totalCount != 0){
        if (handler == null){
          WAApplication.instance.showProgress(getActivity(), false, null);
        }
        else{
          // Pending posts are dropped, then NoMoreResultsTask clears isLoading and disables
          // pulling.
          handler.removeCallbacksAndMessages(null);
          handler.post(new NoMoreResultsTask(this));
        }
      }
      else{
          MusicApi.loadSingerSongs(albumInfo.duration, searchPage, singerCallback);
      }
    }
  }

  /**
   * Returns the SongListAdapter2 behind the list, or null while listView is unset. A list with
   * header views wraps its adapter in a HeaderViewListAdapter, so that wrapper is unwrapped first.
   */
  SongListAdapter2 getSongAdapter(){
    if (listView == null){
      return null;
    }
    else{
      if (listView.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter){
        return (SongListAdapter2) ((HeaderViewListAdapter) listView.getRefreshableView().getAdapter()).getWrappedAdapter();
      }
      else{
        return (SongListAdapter2) listView.getRefreshableView().getAdapter();
      }
    }
  }

  /**
   * Installs a new adapter on every run. On a later run it restores cachedSongs and queues a
   * favorite refresh. On the first run after onCreate it sets up the header image, pull mode and
   * title, then loads the first page.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState){
    super.onActivityCreated(savedInstanceState);
    
    // listView must already be set by initViews, or setAdapter below throws.
    PTRListView listView = this.listView;
    
    SongListAdapter2 adapter = new SongListAdapter2(getActivity());
    adapter.setMoreCallback(new ItemClickListener(this));
    
    adapter.setSongCallback(new SongMenuListener(this));
   
    listView.setAdapter(adapter);
    
    isLoading = false;

    SongListAdapter2 adapter2 = getSongAdapter();

    if (adapter2 != null){
      if (!firstLoad){
        if (cachedSongs != null){
          adapter2.setSongs(cachedSongs);
          adapter2.notifyDataSetChanged();
        }

        if (handler != null){
          handler.post(new AddFavoriteHandler(this));
        }
      }
      else{
        setEmptyVisible(true);
        imageLoader = new ImageLoader2(getActivity());
        
        // The header image request is built from the singer detail: duration becomes singerId,
        // title becomes artist and creator, and the detail's artist becomes the art URI.
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.singerId = this.albumInfo.duration;
        albumInfo.artist = this.albumInfo.title;
        albumInfo.creator = this.albumInfo.title;
        albumInfo.albumArtUri = this.albumInfo.artist;
        albumInfo.albumId = 0;
        
        // Set target width for image loader.
        WAApplication app = WAApplication.instance;
        // Images are sized to the full screen width and the header height dimension.
        int targetWidth = app.screenWidth;
        imageLoader.setImageSize(targetWidth, (int) getResources().getDimension(R.dimen.ttpod_header_height));
        
        headerImage.setImageResource(R.drawable.global_banner);
        imageLoader.displayImage(albumInfo, headerImage, R.drawable.global_banner, new ArtworkCallback(this));

        // Pulling from the list's end is enabled for paging; NoMoreResultsTask switches it to
        // DISABLED once all entries are loaded.
        listView.setMode(com.pulltorefresh.library.view.p.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.WHITE));
        
        titleView.setText(this.albumInfo.title.toUpperCase());
        
        // Cleared before loadMore so a later onActivityCreated restores cachedSongs instead of
        // reloading.
        firstLoad = false;
        
        // Load the first page of song list.
        loadMore();
      }
    }
  }

  /**
   * Created only on a first onActivityCreated run; onPause stops it when it exists.
   */
  public ImageLoader2 imageLoader = null;

  private View tabHeaderView = null;

  LinearLayout tabLayout = null;
  RadioGroup tabHeaderGroup = null;
  RadioGroup songInfoGroup;
  RadioButton songRadio;
  RadioButton albumRadio;
  /**
   * Set by the song and album callbacks from whether the last page added any items.
   */
  boolean hasMoreSongs = false;
  boolean hasMoreAlbums = false;

  int currentTab = 0;
  /**
   * singers holds the song list shown in mode 0 and albums the album list shown in mode 1. Both
   * start empty so the callbacks can copy them on the first page.
   */
  List<AlbumInfo> singers = new ArrayList<AlbumInfo>();
  List<AlbumInfo> albums = new ArrayList<AlbumInfo>();

  @Override
  public void initViews(){
    resources = WAApplication.instance.getResources();
    
    View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_menu_content_ttpod_viewheader, null);
    // Header height is two fifths of the screen width.
    AbsListView.LayoutParams params = new AbsListView.LayoutParams(WAApplication.instance.screenWidth, (WAApplication.instance.screenWidth * 2 / 5));
    // For a 1080 px wide screen the header is 1080 by 432 px. Integer division drops the fraction,
    // so a 1081 px screen also gives 432.
    headerView.setLayoutParams(params);
    headerImage = (ImageView) headerView.findViewById(R.id.vcontent_header_img);
    presetButton = (Button) headerView.findViewById(R.id.vpreset);
    playButton = (Button) headerView.findViewById(R.id.vplay);
    
    listView = (PTRListView)rootView.findViewById(R.id.vlist);
    backButton = (Button) rootView.findViewById(R.id.vback);
    titleView = (TextView) rootView.findViewById(R.id.vtitle);
    emptyLabel = (TextView) rootView.findViewById(R.id.vlabelempty);
    
    tabLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
    // The root tab bar is hidden, though its radio group still gets a listener in bindListeners.
    tabLayout.setVisibility(View.GONE);

    emptyLabel.setVisibility(View.GONE);

    songInfoGroup = (RadioGroup) rootView.findViewById(R.id.songinfo_radiogroup);
    songRadio = (RadioButton) rootView.findViewById(R.id.radio_song);
    albumRadio = (RadioButton) rootView.findViewById(R.id.radio_album);
    
    listView.getRefreshableView().addHeaderView(headerView);

    titleView.setText(getString(R.string.title_ttpod));

    tabHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_ttpod_tab_singer_songs, null);
    tabHeaderGroup = (RadioGroup) tabHeaderView.findViewById(R.id.songinfo_radiogroup);
    listView.getRefreshableView().addHeaderView(tabHeaderView);

    // measure(0, 0) passes unspecified size specs, so the image has measured dimensions before
    // layout.
    headerImage.measure(0, 0);
  }

  @Override
  protected int getLayoutId(){
    return R.layout.frag_ttpod_singer_songs_content;
  }

  @Override
  public void bindListeners(){
    listView.setOnRefreshListener(new RefreshListener(this));

    backButton.setOnClickListener(new PopBackClickListener(this));
    
    // Presets
    presetButton.setOnClickListener(new PresetClickListener(this));
    
    // Playback
    playButton.setOnClickListener(new PlayClickListener(this));
    
    // The tab header in the list and the root radio group each get their own TabCheckedListener
    // for this fragment.
    tabHeaderGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

    songInfoGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

    bindScrollListener(listView.getRefreshableView());
  }

  private Resources resources = null;

  @Override
  public void updateViews(){
    presetButton.setVisibility(View.VISIBLE);
  }

  /**
   * A restored state brings back searchPage. firstLoad is set on every creation, so
   * onActivityCreated reloads after any recreate.
   */
  @Override
  public void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null){
      searchPage = savedInstanceState.getInt("mSearchPage");
      isLoading = false;
    }
    
    // First time load
    firstLoad = true;
  }

  /**
   * Stops image loading and snapshots the adapter's songs into cachedSongs so a later
   * onActivityCreated can show them without a request.
   */
  @Override
  public void onPause(){
    if (imageLoader != null){
      imageLoader.stop();
    }
    super.onPause();

    SongListAdapter2 adapter = getSongAdapter();
    if (adapter != null){
      cachedSongs = adapter.getSongs();
    }
  }

  /**
   * Only searchPage is saved; the song and album lists are not.
   */
  @Override
  public void onSaveInstanceState(Bundle savedInstanceState){
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putInt("mSearchPage", searchPage);
    isLoading = false;
  }

  /**
   * Takes the same snapshot as onPause, so any change between pause and stop is kept.
   */
  @Override
  public void onStop(){
    super.onStop();

    SongListAdapter2 adapter = getSongAdapter();
    if (adapter != null){
      cachedSongs = adapter.getSongs();
    }
  }

  /**
   * A fragment-hide source event posts FragmentHideTask to the handler; every other notification
   * is left to the base class.
   */
  @Override
  public void update(Observable observable, Object data){
    super.update(observable, data);

    if (data instanceof SourceEvent){
      SourceEvent e = (SourceEvent) data;
      
      if (e.getType() == SourceEventType.TYPE_FRAGMENT_HIDE){
        handler.post(new FragmentHideTask(this));
      }
    }
  }

  /**
   * Posts the device state for the play button when the active device is playing one of the listed
   * songs, and STOPPED otherwise. With no songs nothing is posted but the adapter is still
   * refreshed. With songs but no active device it returns before refreshing.
   */
  public void updatePlayState(){
    SongListAdapter2 adapter = getSongAdapter();
    
    if (adapter != null){
      if (adapter.getSongs().size() > 0){
        DeviceItem device = WAApplication.instance.activeDevice;
        if (device == null){
          return;
        }
        
        PlayStatus playStatus = device.playStatus;

        if (isCurrentlyPlaying()){
          String state = playStatus.getState();
          handler.post(new PlayStateUpdater(SingerSongsFragment.this, state));
        }
        else{
          handler.post(new PlayStateUpdater(SingerSongsFragment.this, "STOPPED"));
        }
      }

      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Compares the device's current item with each listed song by title, album and artist, and all
   * three must be equal. It returns false without an adapter or an active device.
   */
  boolean isCurrentlyPlaying(){
    SongListAdapter2 adapter = getSongAdapter();
    
    if (adapter != null){
      DeviceItem device = WAApplication.instance.activeDevice;
      if (device == null){
        return false;
      }
      
      PlayStatus playStatus = device.playStatus;

      List<AlbumInfo> songList = adapter.getSongs();
      for (int index = 0; index < songList.size(); index++){
        AlbumInfo song = songList.get(index);
        
        if (playStatus.albumInfo.title.equals(song.title) && playStatus.albumInfo.album.equals(song.album) && playStatus.albumInfo.artist.equals(song.artist)){
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Builds a preset from the adapter's songs and the singer detail, using the URL for the current
   * searchPage and totalPages as its total, and shows it through PresetManager. Nothing happens
   * when the list is empty.
   */
  void showPresetDialog(){
    SongListAdapter2 adapter = getSongAdapter();
    if (adapter != null){
      List<AlbumInfo> songs = adapter.getSongs();
      if (songs != null && songs.size() > 0){
        PresetInfo preset = new PresetInfo();
        String url = MusicApi.buildSingerSongsUrl(albumInfo.duration, searchPage);
        preset.activity = getActivity();
        preset.anchorView = rootView;
        preset.id = 0L;
        preset.url = url;
        preset.title = albumInfo.title;
        preset.page = searchPage;
        preset.total = totalPages;
        preset.artist = albumInfo.artist;
        preset.tracks = songs;
        // The queue name is the singer title with a timestamp tag appended.
        preset.queueName = albumInfo.title + PlaybackContext.getTimestampTag();
        preset.sourceName = org.teleal.cling.support.c.a.e.a_2.c;
        preset.isLocal = false;
        new PresetManager().show(preset);
      }
    }
  }

  /**
   * If the active device is playing a listed song, it cycles the state: STOPPED and
   * PAUSED_PLAYBACK start playback and PLAYING pauses. The new state is written to playStatus and
   * shown on the button. Otherwise it replaces the device queue with every listed song, starting
   * at index 0.
   */
  void togglePlayback(){
    SongListAdapter2 adapter = getSongAdapter();
    if (adapter != null){
      DeviceItem device = WAApplication.instance.activeDevice;
      if (device != null){
        PlayStatus playStatus = device.playStatus;
        if (isCurrentlyPlaying()){
          String state = playStatus.getState();
          if (state.equals("STOPPED")){
            WAApplication.instance.getSource().play();
            state = "PLAYING";
          }
          else if (state.equals("PLAYING")){
            WAApplication.instance.getSource().pause();
            state = "PAUSED_PLAYBACK";
          }
          else if (state.equals("PAUSED_PLAYBACK")){
            WAApplication.instance.getSource().play();
            state = "PLAYING";
          }
          // An unrecognised state is written back as it was.
          playStatus.setState(state);
          handler.post(new PlayStateUpdater(this, state));
        }
        else{
          // Start the whole list from its first song.
          org.teleal.cling.support.c.a.a.d.a_2 queue = new org.teleal.cling.support.c.a.a.d.a_2();
          queue.b = albumInfo.title;
          queue.c = org.teleal.cling.support.c.a.e.a_2.c;
          queue.d = "";
          queue.j = false;
          DlnaQueueHelper.replaceQueue(queue, adapter.getSongs(), 0);
          showLoadingThenDismiss();
        }
      }
    }
  }

  /**
   * Fills the adapter with the given list in the given display mode and sets the empty label. With
   * no adapter it only shows the label. A null or empty list shows the label but is still set on
   * the adapter.
   */
  void showSongs(int displayMode, List songs){
    SongListAdapter2 adapter = getSongAdapter();
    if (adapter == null){
      setNoDataVisible(true);
    }
    else{
      if (songs != null && songs.size() > 0){
        setNoDataVisible(false);
      }
      else{
        setNoDataVisible(true);
      }
      adapter.setDisplayMode(displayMode);
      adapter.setSongs(songs);
      adapter.notifyDataSetChanged();
      if (handler != null){
        handler.post(new AddFavoriteHandler(this));
      }
    }
  }

  void setNoDataVisible(boolean visible){
    emptyLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Album counterpart of loadMore, with the same source and isLoading guards and a 15 second
   * progress timer. It has no end-of-data check, and SingerAlbumsCallback clears isLoading.
   */
  void loadAlbums(){
    if (WAApplication.instance.getSource() == null){
      emptyLabel.setVisibility(View.VISIBLE);
    }
    else{
      emptyLabel.setVisibility(View.GONE);
      if (!isLoading){
        isLoading = true;
        WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
        new Timer().schedule(new ProgressDismissTask(this), 15000);
        MusicApi.loadSingerAlbums(albumInfo.duration, albumCallback);
      }
    }
  }

  void postPlayState(String state){
    handler.post(new PlayStateUpdater(this, state));
  }

  void postNotifyAdapter(){
    if (handler != null){
      handler.post(new AddFavoriteHandler(this));
    }
  }

  /**
   * Both callbacks are created once per fragment and reused for every request; each holds this
   * fragment.
   */
  AlbumListCallback albumCallback = new SingerAlbumsCallback(this);

  PagedSongsCallback singerCallback = new SingerListCallback(this);
}
