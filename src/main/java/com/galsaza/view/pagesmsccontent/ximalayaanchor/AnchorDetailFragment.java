/*
 * Shows one Ximalaya album as a paged list of tracks under a banner header, and lets the user
 * play, queue or preset those tracks on the active device. loadTracks asks AlbumLoader for the
 * current page with albumCallback. AlbumLoadCallback then calls appendTracks, which adds the
 * playable items to tracks and gives that list to the adapter, and refreshPlayState, whose
 * PlayStatusTask ends in a PlayButtonIconTask that sets the play button. The helper classes in
 * this package read and write the package-visible fields, so those fields are shared state.
 * setAlbum must be called before initViews, which reads the album title.
 */
package com.galsaza.view.pagesmsccontent.ximalayaanchor;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.adapter.ximalaya.TrackListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.PlaybackContext;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.store.ximalaya.AlbumCallback;
import com.galsaza.store.ximalaya.AlbumLoader;
import com.galsaza.store.ximalaya.XimalayaItem;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;
import com.galsaza.ximalaya.XimalayaTrack;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;
import com.galsaza.view.pagesmsccontent.playback.PlayController;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public final class AnchorDetailFragment extends SongOptionsFragment
{
  /**
   * Null until initViews runs, which is why several helpers check it before use.
   */
  TrackListAdapter trackAdapter;
  private ImageView headerImage;
  private Button presetButton;
  Button playButton;
  private ImageLoader2 bannerLoader;
  /**
   * Written by ScrollListener on every scroll. lastVisibleItem is first plus the visible count, so
   * it is one past the last visible list position, counting the header.
   */
  int firstVisibleItem;
  int lastVisibleItem;
  Handler handler;
  /**
   * True while an AlbumLoader request is outstanding. loadTracks skips new requests while it is
   * set, and both AlbumLoadCallback paths clear it.
   */
  boolean loading;
  private Button chooseButton;
  private TextView titleView;
  private Button backButton;
  private Button moreButton;
  XimalayaItem album;
  ImageLoader2 imageLoader;
  /**
   * Holds every playable track loaded so far across pages, in load order. The adapter is given
   * this list after each load.
   */
  List<AlbumInfo> tracks;
  /**
   * True when the last loaded page gave at least one playable track. RefreshListener advances page
   * only then, so an empty page is asked for again on the next pull.
   */
  boolean hasMore;
  /**
   * One-based page number sent to AlbumLoader and used in the preset query.
   */
  int page;
  AbsListView.OnScrollListener scrollListener;
  AlbumCallback albumCallback;

  public AnchorDetailFragment()
  {
    this.album = null;
    this.imageLoader = null;
    this.tracks = new ArrayList<>();
    this.hasMore = false;
    this.page = 1;
    this.loading = false;
    this.scrollListener = new ScrollListener(this);
    this.albumCallback = new AlbumLoadCallback(this);
    // Handler() binds to the looper of the constructing thread. Runnables posted by update,
    // postPlayState and refreshPlayState run there later.
    this.handler = new Handler();
    this.chooseButton = null;
    this.titleView = null;
    this.backButton = null;
    this.moreButton = null;
  }
  
  @Override
  public final void onPause()
  {
    super.onPause();
    // Stops the adapter's image loader so icon loads do not go on while paused. The adapter is
    // null if the views were never built.
    if (this.trackAdapter != null) {
      this.trackAdapter.getImageLoader().stop();
    }
  }
  
  /** The track rows' more button opens the song options menu. */
  @Override
  public final boolean isActive()
  {
    return true;
  }

  public final void setAlbum(XimalayaItem album)
  {
    this.album = album;
  }
  
  @Override
  public final void initViews()
  {
    View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_menu_content_ttpod_viewheader, null);
    // The header height is two fifths of the screen width, e.g. 1080 px wide gives 432 px.
    // onCreate sizes bannerLoader the same way.
    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5);
    headerView.setLayoutParams(layoutParams);
    this.headerImage = ((ImageView)headerView.findViewById(R.id.vcontent_header_img));
    this.presetButton = ((Button)headerView.findViewById(R.id.vpreset));
    this.playButton = ((Button)headerView.findViewById(R.id.vplay));
    this.titleView = ((TextView)this.rootView.findViewById(R.id.vtitle));
    this.backButton = ((Button)this.rootView.findViewById(R.id.vback));
    this.moreButton = ((Button)this.rootView.findViewById(R.id.vmore));
    this.moreButton.setVisibility(View.VISIBLE);
    this.moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
    // Reads album, so setAlbum must have been called first or this throws.
    this.titleView.setText(this.album.title.toUpperCase());
    View root = this.rootView;
    String emptyText = WAApplication.instance.getResources().getString(R.string.txt_label_nothing);
    // The empty-label text is set only when both the view and the string exist.
    if (root != null)
    {
      View emptyView = root.findViewById(R.id.emtpy_textview);
      if (emptyView != null)
      {
        TextView emptyTextView = (TextView)emptyView;
        if (emptyText != null) {
          emptyTextView.setText(emptyText);
        }
      }
    }
    // This one loader is given to the adapter, used by loadVisibleIcons, and stopped by
    // loadTracks, onPause (through the adapter) and RefreshListener.
    this.imageLoader = new ImageLoader2(getActivity());
    initCommonViews(this.rootView);
    TrackListAdapter adapter = new TrackListAdapter(getActivity());
    adapter.setOnItemClickListener(new TrackItemClickListener(this));
    adapter.setOnMoreClickListener(new TrackPageListener(this));
    this.trackAdapter = adapter;
    this.trackAdapter.setImageLoader(this.imageLoader);
    // The header is added before setAdapter and takes list position 0, which is why track
    // positions are offset by one elsewhere.
    this.listView.addHeaderView(headerView);
    this.listView.setOnScrollListener(this.scrollListener);
    this.listView.setAdapter(this.trackAdapter);
    showEmptyView(false);
    // chooseButton is looked up only here, so bindListeners must run after initViews.
    this.chooseButton = ((Button)this.rootView.findViewById(R.id.dlg_xmly_choose_setsup_btn));
  }
  
  @Override
  public final void bindListeners()
  {
    this.moreButton.setOnClickListener(new OpenTrackPageClickListener(this));
    this.backButton.setOnClickListener(new PopBackClickListener(this));
    this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
    this.chooseButton.setOnClickListener(new ShowMenuClickListener(this));
    this.presetButton.setOnClickListener(new LoadMoreClickListener(this));
    this.playButton.setOnClickListener(new PlayClickListener(this));
  }
  
  @Override
  public final void initData()
  {
    super.initData();
    this.presetButton.setVisibility(View.VISIBLE);
  }
  
  @Override
  protected final int getLayoutId()
  {
    return R.layout.frag_menu_xmly_anchor_detail;
  }
  
  @Override
  public final void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Needs headerImage from initViews and bannerLoader from onCreate. The first page load starts
    // here.
    setEmptyVisible(true);
    loadTracks();
    AlbumImageCallback callback = new AlbumImageCallback(this);
    this.bannerLoader.displayImage(this.album.coverUrl, this.headerImage, R.drawable.global_banner, callback);
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.bannerLoader = new ImageLoader2(getActivity());
    this.bannerLoader.setImageSize(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5);
  }
  
  @Override
  public final void update(Observable observable, Object data)
  {
    super.update(observable, data);
    // Only a TYPE_FRAGMENT_HIDE source event acts here. The refresh is posted, so it runs after
    // update returns rather than inside the observer call.
    if ((data instanceof SourceEvent) && (((SourceEvent)data).getType() == SourceEventType.TYPE_FRAGMENT_HIDE) && (this.handler != null))
    {
      this.handler.post(new ScrollRefreshTask(this));
    }
  }
  
  final void loadTracks()
  {
    // With no playback source the empty view is shown and nothing is requested; loading and page
    // stay as they were.
    if (WAApplication.instance.getSource() == null) {
      showEmptyView(true);
    }
    else
    {
      showEmptyView(false);
      // Drops a second request while one is in flight, e.g. a pull made during the first load.
      if (!this.loading)
      {
        this.loading = true;
        // Pending icon loads are stopped before new rows arrive.
        if (this.imageLoader != null) {
          this.imageLoader.stop();
        }
        // The please-wait opened here is closed by beginUpdate in AlbumLoadCallback on both
        // success and failure.
        WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
        AlbumLoader.loadTracks(this.album.id, this.page, this.albumCallback);
      }
    }
  }
  
  /**
   * Checks whether the device's current track is one of the listed tracks. A listed item matches
   * only when title, album and artist are all equal. Returns false when no device is active. Needs
   * trackAdapter to be set.
   */
  final boolean isAlbumTrackPlaying()
  {
    DeviceItem device = WAApplication.instance.activeDevice;
    if (device != null)
    {
      PlayStatus playStatus = device.playStatus;
      List<AlbumInfo> items = this.trackAdapter.getData();
      for (int i = 0; i < items.size(); i++)
      {
        AlbumInfo item = items.get(i);
        // appendTracks fills album with the album title and artist with the announcer, so a track
        // queued from this list matches on those values.
        if ((playStatus.albumInfo.title.equals(item.title)) && (playStatus.albumInfo.album.equals(item.album)) && (playStatus.albumInfo.artist.equals(item.artist))) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  /**
   * Posts a PlayButtonIconTask so the button change runs on the handler's thread. Nothing happens
   * if handler is null.
   */
  static void postPlayState(AnchorDetailFragment fragment, String state)
  {
    if (fragment.handler != null) {
      fragment.handler.post(new PlayButtonIconTask(fragment, state));
    }
  }

  static void presetAlbum(AnchorDetailFragment fragment)
  {
    if (fragment.trackAdapter != null)
    {
      List<AlbumInfo> items = fragment.trackAdapter.getData();
      // The preset menu is shown only when at least one track is loaded.
      if ((items != null) && (items.size() > 0))
      {
        PlaybackContext context = new PlaybackContext();
        // The query asks for 50 tracks per page in ascending order, for the fragment's album id
        // and current page.
        String url = String.format("http://3rd.ximalaya.com/albums/%s/tracks?i_am=%s&per_page=%s&is_asc=true&page=%s&uni=xxx", Long.valueOf(fragment.album.id), "YOUR_XIMALAYA_APP_ID", Integer.valueOf(50), Integer.valueOf(fragment.page));
        context.activity = fragment.getActivity();
        context.view = fragment.rootView;
        context.timestamp = 0L;
        // The built query string goes in description. url, type, tag and items take the album
        // title, the page number, the cover URL and the loaded tracks.
        context.description = url;
        context.url = fragment.album.title;
        context.type = fragment.page;
        context.index = 1;
        context.tag = fragment.album.coverUrl;
        context.items = items;
        // artist is the album title followed by the tag from PlaybackContext.getTimestampTag().
        context.artist = (fragment.album.title + PlaybackContext.getTimestampTag());
        context.album = "Ximalaya";
        context.enabled = false;
        new PlayController().showPresetMenu(context);
      }
    }
  }

  static void togglePlay(AnchorDetailFragment fragment)
  {
    DeviceItem device = WAApplication.instance.activeDevice;
    if (device != null)
    {
      PlayStatus playStatus = device.playStatus;
      // If the device plays one of these tracks, the button only switches state. Otherwise the
      // whole list is queued from its first track.
      if (fragment.isAlbumTrackPlaying())
      {
        String state = playStatus.getState();
        // States step STOPPED to PLAYING, PLAYING to PAUSED_PLAYBACK and PAUSED_PLAYBACK to
        // PLAYING. Any other state is written back and posted unchanged, with no play or pause
        // call.
        if (state.equals("STOPPED"))
        {
          WAApplication.instance.getSource().play();
          state = "PLAYING";
        }
        else if (state.equals("PLAYING"))
        {
          WAApplication.instance.getSource().pause();
          state = "PAUSED_PLAYBACK";
        }
        else if (state.equals("PAUSED_PLAYBACK"))
        {
          WAApplication.instance.getSource().play();
          state = "PLAYING";
        }
        // Stored on playStatus at once, so later getState reads see the toggled value.
        playStatus.setState(state);
        if (fragment.handler != null) {
          fragment.handler.post(new PlayButtonIconTask(fragment, state));
        }
      }
      else
      {
        a_2 metadata = new a_2();
        metadata.b = fragment.album.title;
        metadata.c = "Ximalaya";
        metadata.d = "";
        metadata.j = false;
        // Replaces the device queue with every loaded track, starting at index 0.
        DlnaQueueHelper.replaceQueue(metadata, fragment.trackAdapter.getData(), 0);
        fragment.showLoadingThenDismiss();
      }
    }
  }

  /**
   * Loads icons for the rows on screen once scrolling stops. The item index is the list position
   * minus one for the header, and children are counted from 0. Example: first 3 and last 8 give i
   * from 2 to 6, so items 2 to 6 are drawn into children 0 to 4.
   */
  static void loadVisibleIcons(AnchorDetailFragment fragment, int first, int last)
  {
    List<AlbumInfo> items = fragment.trackAdapter.getData();
    if (fragment.imageLoader != null)
    {
      int end = last - 1;
      int childIndex = 0;
      // list positions are shifted by one because of the header view
      for (int i = first - 1; i < end; i++)
      {
        View child = fragment.listView.getChildAt(childIndex);
        if (child != null)
        {
          ImageView icon = (ImageView)child.findViewById(R.id.vicon);
          // A missing child or a row without a vicon view is skipped, but childIndex still
          // advances.
          if (icon != null) {
            fragment.imageLoader.displayImage(items.get(i), icon, R.drawable.global_images, null);
          }
        }
        childIndex++;
      }
    }
  }

  /**
   * Turns one loaded page into tracks and shows the whole accumulated list.
   */
  static void appendTracks(AnchorDetailFragment fragment, List<XimalayaItem> list)
  {
    List<AlbumInfo> newItems = new ArrayList<>();
    if (list != null)
    {
      for (int i = 0; i < list.size(); i++)
      {
        XimalayaItem info = list.get(i);
        AlbumInfo item = null;
        // Items with no play URL are dropped, so a page made only of such items counts as empty.
        if (info.playUrl != null)
        {
          // Duration, update time and track index are zero. album comes from the fragment's album,
          // and creator and artist both take the announcer.
          XimalayaTrack track = new XimalayaTrack();
          track.songId = info.id;
          track.title = info.title;
          track.creator = info.announcer;
          track.artist = info.announcer;
          track.duration = 0L;
          track.album = fragment.album.title;
          track.updateTime = 0L;
          track.sourceType = "Ximalaya";
          track.trackIndex = 0;
          track.albumArtUri = info.coverUrl;
          track.playUri = info.playUrl;
          track.createdAt = info.createdAt;
          track.updatedAt = info.updatedAt;
          item = track;
        }
        if (item != null) {
          newItems.add(item);
        }
      }
    }
    // hasMore depends only on whether this page gave playable tracks, e.g. 20 playable gives true
    // and 0 gives false.
    if (newItems.size() == 0) {
      fragment.hasMore = false;
    } else {
      fragment.hasMore = true;
    }
    if (newItems.size() > 0) {
      fragment.tracks.addAll(newItems);
    }
    TrackListAdapter adapter = fragment.trackAdapter;
    List<AlbumInfo> tracks = fragment.tracks;
    // The empty view is shown only when nothing has been loaded across all pages, so an empty
    // later page keeps the earlier tracks on screen.
    if ((tracks == null) || (tracks.size() <= 0)) {
      fragment.showEmptyView(true);
    }
    if (adapter != null)
    {
      adapter.setData(tracks);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Posts a PlayStatusTask, which posts the button update in turn, so the icon changes two handler
   * turns later.
   */
  static void refreshPlayState(AnchorDetailFragment fragment)
  {
    if (fragment.handler != null) {
      fragment.handler.post(new PlayStatusTask(fragment));
    }
  }

  /**
   * Redraws the rows without changing their data. ScrollRefreshTask uses it after the fragment is
   * hidden.
   */
  static void notifyTracksChanged(AnchorDetailFragment fragment)
  {
    TrackListAdapter adapter = fragment.trackAdapter;
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Opens an update of the track list after a load: the please-wait is closed.
   */
  final void beginUpdate()
  {
    WAApplication.instance.showProgress(getActivity(), false, null);
  }

  /**
   * Closes an update of the track list: a pull that asked for the load is ended.
   */
  final void endUpdate()
  {
    completeRefresh();
  }

  static void showEmptyState(AnchorDetailFragment fragment)
  {
    fragment.setEmptyVisible(true);
  }
}
