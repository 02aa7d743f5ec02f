/*
 * Shows the tracks of one artist from the local media library as a list. setArtistName supplies
 * the artist, and onCreateView builds the title, empty view and image loader. onActivityCreated
 * then wires an ArtistAdapter, queries the tracks once, sorts them by track number and posts an
 * ArtistDetailUpdateRunnable to put them into the adapter. The helper classes in this package keep
 * a reference back to this fragment and read its items, listView, imageLoader and refreshLayout
 * fields directly. A more-click on a row calls showItem, and a fragment-hide event received
 * through update posts a refresh of the list.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.pullableview.PullableListView;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.database.PinyinDao;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.model.AlbumInfo;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.utils.pinyin.PinyinConverter;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

import org.almenex.library.MediaLibraryScanner;
import org.almenex.library.MediaQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;

public final class ArtistDetailFragment extends FavoriteBaseFragment
{
  /**
   * Shared by every instance and synchronized: it maps an artist, album or title string to the
   * value found for it through PinyinDao or PinyinConverter, so each string is looked up at most
   * once per process once a value is found.
   */
  public static final Map<String, String> cache = Collections.synchronizedMap(new HashMap());
  private Button backButton = null;
  private Button moreButton = null;
  private TextView titleView = null;
  protected TextView emptyView = null;
  /**
   * Built with the no-argument constructor, so it posts to the looper of the thread that creates
   * the fragment; the update and refresh runnables run there.
   */
  protected Handler handler = new Handler();
  /**
   * Created in initViews, which runs from onCreateView before onActivityCreated hands it to the
   * adapter; onDestroy sets it to null.
   */
  ImageLoader2 imageLoader = null;
  private Resources resources = null;
  /**
   * Sorted track list built in onActivityCreated and read by ArtistDetailUpdateRunnable at the
   * moment it runs.
   */
  List<AlbumInfo> items = null;
  private String artistName = "";
  /**
   * Built in onActivityCreated with type 0, which makes cacheLabels key on each track's artist;
   * its pageNo advances after a non-empty result.
   */
  private MediaQuery query = null;
  private View headerView, loadingView, footerView;

  @Override
  public final void onActivityCreated(Bundle paramBundle)
  {
    // The base setup runs first; the next two lines then turn off pulling in both directions, so
    // the single load below is all this screen fetches.
    super.onActivityCreated(paramBundle);
    ((PullableListViewWithControl)this.listView).setCanPullDown(false);
    ((PullableListViewWithControl)this.listView).setCanPullUp(false);
    PullableListView localPullableListView = (PullableListView) this.listView;
    ArtistAdapter localArtistAdapter = new ArtistAdapter(getActivity());
    localArtistAdapter.setImageLoader(this.imageLoader);
    // More-clicks reach showItem through ArtistDetailDataListener, and row clicks go to
    // ArtistDetailPlayAllListener.
    localArtistAdapter.setMoreListener(new ArtistDetailDataListener(this));
    localArtistAdapter.setItemClickListener(new ArtistDetailPlayAllListener(this));
    localPullableListView.setAdapter(localArtistAdapter);
    // Each single quote in the name is doubled, so a'b is sent as a''b.
    this.query = new MediaQuery(0, this.artistName.replace("'", "''"));
    WAApplication.instance.showProgress(getActivity(), true, getString(R.string.pleasewait));
    // 15000 ms is 15 s. The task runs on the Timer's own thread and hides the progress if the load
    // branch below never reaches its own hide call.
    new Timer().schedule(new ArtistDetailHideLoadingTask(this), 15000L);
    if (this.imageLoader != null)
      this.imageLoader.clearCache();
    // Reads back the adapter just set, unwrapped from any HeaderViewListAdapter the list has put
    // around it.
    ArtistAdapter localArtistAdapter1 = getListAdapter();
    if (localArtistAdapter1 != null)
    {
      // The query runs synchronously on this thread, and the progress is hidden as soon as it
      // returns.
      Collection<AlbumInfo> localCollection = MediaLibraryScanner.queryTracks(this.query);
      WAApplication.instance.showProgress(getActivity(), false, null);
      // When the adapter already holds data, that same list object is reused and the new tracks
      // are appended to it in place; otherwise a fresh empty ArrayList is used.
      List localList = localArtistAdapter1.getData();
      Object localObject = new ArrayList();
      if ((localList != null) && (localList.size() > 0))
        localObject = localList;
      if (localCollection != null)
      {
        ((List)localObject).addAll(localCollection);
        cacheLabels(localCollection);
      }
      // Sorted by track number; a null or non-numeric track goes after the numbered ones.
      Collections.sort((List)localObject, new ArtistDetailSortComparator(this));
      this.items = ((List)localObject);
      // pageNo advances only when this load returned at least one track, so an empty or null
      // result leaves it unchanged.
      if ((localCollection != null) && (localCollection.size() > 0))
        this.query.pageNo++;
      localArtistAdapter1.setScrolling(false);
      // The adapter is updated in a posted runnable, so setData and notifyDataSetChanged run on
      // the handler's thread after this method returns.
      this.handler.post(new ArtistDetailUpdateRunnable(this, localArtistAdapter1));
    }
  }

  @Override
  public final void onDestroy()
  {
    // Clears the image cache before dropping the loader, then drops the view, query and name
    // references; after this, getListAdapter returns null because listView is null.
    super.onDestroy();
    if (this.imageLoader != null)
      this.imageLoader.clearCache();
    this.imageLoader = null;
    this.headerView = null;
    this.listView = null;
    this.query = null;
    this.artistName = null;
    this.rootView = null;
    this.resources = null;
    this.backButton = null;
    this.moreButton = null;
    this.titleView = null;
    this.emptyView = null;
    this.refreshLayout = null;
    this.loadingView = null;
    this.refreshLayout = null;
    this.listView = null;
    this.footerView = null;
    this.headerView = null;
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // The inflated view is kept across calls. On reuse it is first detached from its old parent,
    // because Android refuses to add a view that still has a parent.
    if (this.rootView == null)
      this.rootView = paramLayoutInflater.inflate(R.layout.frag_normal_local_music_artist_details, null);
    else if (this.rootView.getParent() != null)
      ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
    // Both run on every call, including reuse, so views are looked up again and listeners are set
    // again.
    initViews();
    bindListeners();
    return this.rootView;
  }

  @Override
  public final void initViews()
  {
    this.resources = WAApplication.instance.getResources();
    this.backButton = ((Button)this.rootView.findViewById(R.id.vback));
    this.titleView = ((TextView)this.rootView.findViewById(R.id.vtitle));
    this.moreButton = ((Button)this.rootView.findViewById(R.id.vmore));
    // 4 is View.INVISIBLE, so the button is hidden but keeps its space in the layout.
    this.moreButton.setVisibility(4);
    this.moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
    this.emptyView = ((TextView)this.rootView.findViewById(R.id.emtpy_textview));
    initCommonViews(this.rootView);
    this.titleView.setText(this.artistName.toUpperCase());
    View localView = this.rootView;
    String str = this.resources.getString(R.string.txt_msg_search_empty);
    // Looks the empty view up again by id and sets the search-empty text only when both the view
    // and the string are present.
    if (localView != null)
    {
      View localEmptyView = localView.findViewById(R.id.emtpy_textview);
      if (localEmptyView != null)
      {
        TextView localTextView = (TextView)localEmptyView;
        if (str != null)
          localTextView.setText(str);
      }
    }
    showEmptyView(false);
    this.imageLoader = new ImageLoader2(getActivity());
    this.imageLoader.setImageSize(120, 120);
  }

  @Override
  public final void bindListeners()
  {
    // refreshLayout and listView must already be non-null here, otherwise these calls throw.
    this.backButton.setOnClickListener(new PopBackClickListener(this));
    this.refreshLayout.setOnRefreshListener(new ArtistDetailPullListener(this));
    this.listView.setOnScrollListener(new ArtistDetailScrollListener(this));
  }

  @Override
  public final void updateViews()
  {
  }

  /**
   * Returns null when listView is null, as after onDestroy. A list with header or footer views
   * wraps its adapter in a HeaderViewListAdapter, so the ArtistAdapter is taken out of it. Any
   * other adapter type makes the cast throw.
   */
  final ArtistAdapter getListAdapter()
  {
    if (this.listView == null)
      return null;
    if ((this.listView.getAdapter() instanceof HeaderViewListAdapter))
      return (ArtistAdapter)((HeaderViewListAdapter)this.listView.getAdapter()).getWrappedAdapter();
    return (ArtistAdapter)this.listView.getAdapter();
  }

  /**
   * The four static helpers differ only in the flag: the show forms pass true to setEmptyVisible
   * and the hide forms pass false.
   */
  static void showEmptyAfterLoad(ArtistDetailFragment paramFragment)
  {
    paramFragment.setEmptyVisible(true);
  }

  static void hideEmptyAfterLoad(ArtistDetailFragment paramFragment)
  {
    paramFragment.setEmptyVisible(false);
  }

  static void showEmptyAfterRefresh(ArtistDetailFragment paramFragment)
  {
    paramFragment.setEmptyVisible(true);
  }

  static void hideEmptyAfterRefresh(ArtistDetailFragment paramFragment)
  {
    paramFragment.setEmptyVisible(false);
  }

  // Caches a looked-up value for the field the current query is keyed on
  private void cacheLabels(Collection<AlbumInfo> paramCollection)
  {
    // Skips null items and does nothing while query is null. query.type picks the field: 2 takes
    // title, 0 artist, 1 album, and any other type takes none.
    for (AlbumInfo localAlbumInfo : paramCollection)
    {
      if ((this.query != null) && (localAlbumInfo != null))
      {
        String str2 = null;
        int i = this.query.type;
        if (i == 2)
          str2 = localAlbumInfo.title;
        else if (i == 0)
          str2 = localAlbumInfo.artist;
        else if (i == 1)
          str2 = localAlbumInfo.album;
        // A string already cached is skipped. Otherwise PinyinDao is read first, and only on a
        // miss is PinyinConverter called with an empty second argument; its result is then stored
        // through PinyinDao.addPinyin.
        if ((str2 != null) && (!cache.containsKey(str2)))
        {
          String str1 = PinyinDao.getPinyin(str2);
          if (str1 == null)
          {
            str1 = PinyinConverter.toPinyin(str2, "");
            if (str1 != null)
              PinyinDao.addPinyin(str2, str1);
          }
          // A string with no value from either source stays out of the cache, so it is looked up
          // again on the next load.
          if (str1 != null)
            cache.put(str2, str1);
        }
      }
    }
  }

  /**
   * Must be called before onCreateView, which puts the upper-cased name in the title, and before
   * onActivityCreated, which queries by it; a null name makes initViews throw.
   */
  public final void setArtistName(String paramString)
  {
    this.artistName = paramString;
  }

  /**
   * paramInt must be a valid index into paramList, otherwise get throws. Option 0 is turned off on
   * every call.
   */
  public final void showItem(int paramInt, List<AlbumInfo> paramList)
  {
    showSongList(paramList, paramInt);
    setOption0Enabled(false);
    updateFavoriteOption();
    AlbumInfo localAlbumInfo = paramList.get(paramInt);
    // Option 6 is enabled only for a real artist. Null, blank after trimming, or <UNKNOWN> in any
    // letter case disables it, so "  " and "<unknown>" both give false.
    if ((localAlbumInfo.artist != null) && (!localAlbumInfo.artist.toUpperCase().equals("<UNKNOWN>")) && (localAlbumInfo.artist.trim().length() != 0))
      setOption6Enabled(true);
    else
      setOption6Enabled(false);
    // The same test on the album decides option 7.
    if ((localAlbumInfo.album != null) && (!localAlbumInfo.album.toUpperCase().equals("<UNKNOWN>")) && (localAlbumInfo.album.trim().length() != 0))
      setOption7Enabled(true);
    else
      setOption7Enabled(false);
    showOptions(this.listView);
  }

  @Override
  public final void update(Observable paramObservable, Object paramObject)
  {
    // Only a TYPE_FRAGMENT_HIDE SourceEvent acts. The refresh is posted to the handler rather than
    // run here, and any other event or object is ignored.
    if (((paramObject instanceof SourceEvent)) && (((SourceEvent)paramObject).getType() == SourceEventType.TYPE_FRAGMENT_HIDE))
    {
      if (this.handler != null)
        this.handler.post(new ArtistDetailRefreshRunnable(this));
      return;
    }
  }
}
