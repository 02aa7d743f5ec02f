/*
 * Screen listing one artist's tracks from the local media library. onCreateView inflates or reuses
 * the root view, and initViews and bindListeners wire up the title, empty message, image loader
 * and pull-to-refresh. onActivityCreated installs an ArtistAdapter and builds the MediaQuery from
 * the artist name, so setArtistName must be called before the view is created. loadSongs queries
 * one page of tracks, appends it to the adapter's data, re-sorts it and posts a redraw to the
 * handler. Each pull-up load-more calls loadSongs again, while a static synchronized map caches
 * display names looked up through PinyinDao.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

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
import com.galsaza.AiDu.R;
import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.database.PinyinDao;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.model.AlbumInfo;
import com.galsaza.source.SourceEventType;
import com.galsaza.source.SourceEvent;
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

/**
 * Pantalla que muestra la lista de canciones
 */
public final class ArtistDetailsFragment2 extends FavoriteBaseFragment {
  private Button backButton = null;
  private Button moreButton = null;
  private TextView titleView = null;
  private TextView emptyView = null;

  /**
   * Built with no Looper argument, so it binds to the thread that constructs the fragment; every
   * runnable posted here runs on that thread.
   */
  private Handler handler = new Handler();
  /**
   * Package-visible so helper classes can load row icons. It is recreated in each initViews call,
   * and its cache is cleared by every loadSongs call and by onDestroy.
   */
  ImageLoader2 imageLoader = null;
  private Resources resources = null;
  // Mantenemos un cache de los displayName (nombres para mostrar)
  private static final Map<String, String> displayNameCache = Collections.synchronizedMap(new HashMap<String, String>());

  // Lista de canciones
  List<AlbumInfo> songs = null;
  /**
   * Stays empty until setArtistName runs. It is shown uppercased as the title and, with each
   * single quote doubled, becomes the query value.
   */
  private String artistName = "";
  // Objeto que se usa para hacer la busqueda
  private MediaQuery query = null;

  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // The root view is kept across view recreations. A reused view is first detached from its old
    // parent, because adding a view that still has a parent throws IllegalStateException.
    if (this.rootView == null) {
      this.rootView =
          inflater.inflate(
              R.layout.frag_local_music_artist_details,
              null);
    } else if (this.rootView.getParent() != null) {
      ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
    }
    this.initViews();
    this.bindListeners();
    super.initData();
    return this.rootView;
  }

  @Override
  public final void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Cargamos las canciones en la lista
    final PullableListView listView = (PullableListView) this.listView;
    // A new adapter and a new query are created every time the activity is created, so songs
    // loaded earlier are not carried over.
    final ArtistAdapter adapter = new ArtistAdapter(this.getActivity());
    adapter.setImageLoader(this.imageLoader);
    adapter.setMoreListener(new PageLoadForwarder(this));
    adapter.setItemClickListener(new MusicListLoadCallback(this));
    listView.setAdapter(adapter);
    // Each single quote is doubled, so O'Neil becomes O''Neil. Type 0 makes cacheDisplayNames use
    // each track's artist as the cache key.
    this.query =
        new MediaQuery(0, this.artistName.replace("'", "''"));
    // Must come after setAdapter, because loadSongs does nothing when getListAdapter finds no
    // adapter.
    loadSongs();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (this.imageLoader != null) {
      this.imageLoader.clearCache();
    }
  }

  @Override
  public final void initViews() {
    this.resources = WAApplication.instance.getResources();
    this.backButton = (Button) this.rootView.findViewById(R.id.vback);
    this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
    this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
    this.moreButton.setVisibility(View.INVISIBLE);
    this.moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
    this.emptyView = (TextView) this.rootView.findViewById(R.id.emtpy_textview);

    initCommonViews(rootView);
    // Seteo el nombre del artista en el titulo
    this.titleView.setText(this.artistName.toUpperCase());
    // Establezco el texto cuando la lista esta vacia
    final View root = this.rootView;
    final String emptyText = this.resources
        .getString(R.string.txt_msg_search_empty);
    // Looks up the empty-message view again by the same id as emptyView. Its text is set only when
    // the root view, that view and the string all exist.
    if (root != null) {
      final View view = root.findViewById(R.id.emtpy_textview);
      if (view != null) {
        final TextView textView = (TextView) view;
        if (emptyText != null) {
          textView.setText(emptyText);
        }
      }
    }
    // Por defecto ocultamos el mensaje de lista vacia
    this.setEmptyVisible(false);
    this.imageLoader = new ImageLoader2(this.getActivity());
    // Applies setImageSize(120, 120) to the new loader; the value is the same on every initViews
    // call.
    this.imageLoader.setImageSize(120, 120);
  }

  /**
   * Carga las canciones del artista
   */
  final void loadSongs() {
    // Shows a wait message that is hidden right after the query below. If no adapter is found,
    // that hide step is skipped, and only the DelayedPopupTask scheduled next is left pending.
    WAApplication.instance.showProgress(this.getActivity(), true, this
        .getString(R.string.pleasewait));
    // A new Timer is created on each call, and its task fires once after 15 * 1000 ms, which is 15
    // s.
    final Timer timer = new Timer();

    timer.schedule(new DelayedPopupTask(this), 15 * 1000);
    if (this.imageLoader != null) {
      this.imageLoader.clearCache();
    }

    final ArtistAdapter adapter = this.getListAdapter();
    if (adapter != null) {
      // Realizamos la consulta para obtener las canciones
      final Collection<AlbumInfo> results = MediaLibraryScanner.queryTracks(this.query);
      WAApplication.instance.showProgress(this.getActivity(), false, null);
      // New results are appended to the adapter's existing list object, so pages accumulate; only
      // a null or empty list is replaced by a new ArrayList.
      List<AlbumInfo> list = adapter.getData();
      if (list == null || list.size() <= 0) {
        list = new ArrayList<AlbumInfo>();
      }
      if (results != null) {
        list.addAll(results);
        // Cacheamos los nombres para mostrar
        this.cacheDisplayNames(results);
      }
      // Re-sorts the whole accumulated list with TrackNumberComparator2 after every page, not just
      // the new rows.
      Collections.sort(list, new TrackNumberComparator2(this));
      this.songs = list;

      // pageNo advances only when this page returned rows, for example from 3 to 4 after 20
      // results. A null or empty result leaves it unchanged, so the next load-more asks for the
      // same page again.
      if (results != null && results.size() > 0) {
        this.query.pageNo++;
      }
      adapter.setScrolling(false);
      // The adapter refresh is posted to the handler instead of running inline, so it runs after
      // the current message has finished.
      this.handler.post(new AdapterRefreshRunnable(this, adapter));
    }
  }

  @Override
  public final void update(final Observable arg0, final Object data) {
    // Only a fragment-hide source event triggers a redraw; every other observable update is
    // ignored.
    if (data instanceof SourceEvent) {
      final SourceEvent event = (SourceEvent) data;
      if (event.getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
        if (this.handler != null) {
          this.handler.post(new ArtistRefreshRunnable(this));
        }
      }
    }
  }

  /**
   * Cacheamos los nombres para mostrar
   * @param results 
   */
  private void cacheDisplayNames(final Collection<AlbumInfo> results) {
    // For each non-null track, the query type picks the key: 2 uses the title, 0 the artist and 1
    // the album. Any other type, or a null field, skips the track.
    String key = null;
    for (final AlbumInfo t : results) {
      if (this.query == null || t == null) {
        continue;
      }
      key = null;
      final int sortType = this.query.type;
      if (sortType == 2) {
        key = t.title;
      } else if (sortType == 0) {
        key = t.artist;
      } else if (sortType == 1) {
        key = t.album;
      }
      if (key == null) {
        continue;
      }
      // A key already in the cache is never looked up again. On a miss, the PinyinDao value is
      // used first; only when that is null is the key converted with PinyinConverter and passed to
      // PinyinDao.addPinyin. A null result is not cached, so it is retried on a later page.
      if (!ArtistDetailsFragment2.displayNameCache
          .containsKey(key)) {
        String displayName = PinyinDao.getPinyin(key);
        if (displayName == null) {
          displayName = PinyinConverter.toPinyin(key, "");
          if (displayName != null) {
            PinyinDao.addPinyin(key, displayName);
          }

        }
        if (displayName != null) {
          ArtistDetailsFragment2.displayNameCache.put(key,
              displayName);
        }
      }
    }
  }

  /**
   * Conseguimos el objeto del adaptador para la lista
   */
  final ArtistAdapter getListAdapter() {
    // Returns null until the list view exists. When the list has header or footer views, ListView
    // wraps its adapter in a HeaderViewListAdapter, so the ArtistAdapter is unwrapped from it.
    if (this.listView == null) {
      return null;
    }
    ArtistAdapter adapter = null;
    if (this.listView.getAdapter() instanceof HeaderViewListAdapter) {
      final HeaderViewListAdapter headerAdapter =
          (HeaderViewListAdapter) this.listView.getAdapter();
      adapter =
          (ArtistAdapter) headerAdapter.getWrappedAdapter();
    } else {
      adapter = (ArtistAdapter) this.listView.getAdapter();
    }
    return adapter;
  }

  /**
   * Callback del adaptador para el elemento de la posicion indicada
   * @param position Posicion
   * @param items Lista completa
   */
  public final void onItemsLoaded(final int position, final List<AlbumInfo> items) {
    // Opens the options menu for the song at position, which must be a valid index into items, or
    // items.get throws.
    this.showSongList(items, position);
    this.setOption0Enabled(false);
    this.updateFavoriteOption();

    // Option 6 is enabled only for a real artist name. A null artist, a blank one, or "<unknown>"
    // in any letter case disables it, so " " and "<Unknown>" both disable it.
    final AlbumInfo song = items.get(position);
    if (song.artist == null || song.artist.toUpperCase().equals("<UNKNOWN>")
        || song.artist.trim().length() == 0) {
      this.setOption6Enabled(false);
    } else {
      this.setOption6Enabled(true);
    }

    // The same rule applied to the album controls option 7.
    if (song.album == null || song.album.toUpperCase().equals("<UNKNOWN>")
        || song.album.trim().length() == 0) {
      this.setOption7Enabled(false);
    } else {
      this.setOption7Enabled(true);
    }
    this.showOptions(this.listView);
  }

  /**
   * Seteo el nombre del artista
   * 
   * @param n
   *           Nombre del artista
   */
  public final void setArtistName(final String n) {
    // Must be called before the view is created, because initViews reads the name for the title
    // and onActivityCreated reads it for the query.
    this.artistName = n;
  }

  @Override
  public final void bindListeners() {
    this.backButton.setOnClickListener(new PopBackClickListener(this));
    // A pull-up load-more calls loadSongs for the next page, while a pull-down only ends the
    // load-more state.
    this.refreshLayout.setOnRefreshListener(new ArtistRefreshListener(this));
    this.listView.setOnScrollListener(new LocalMusicScrollListener(this));
  }

  @Override
  public final void initData() {
    super.initData();
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
