/*
 * Builds the discovery home page, a list of playlist, album and track sections. onCreateView
 * inflates the layout once and reuses it, then sets up views, listeners and data.
 * onActivityCreated then shows a progress indicator, schedules HideLoadingRunnable after 20
 * seconds and posts ReloadRunnable. loadSections asks TidalApi2 for one category per content kind,
 * and every answer goes through discoveryCallback. showSections turns the playlists, albums and
 * tracks fields into collections for the adapter. Taps are handled by DiscoveryItemListener and an
 * inline TidalSectionListener.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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

public final class TidalDiscoveryFragment extends TidalBaseFragment implements Observer {
   /**
    * Static, so it accumulates across calls and across instances; loadSections adds one for each
    * content kind it finds.
    */
   static int sectionCount = 0;
   static int loadCount = 0;
   /**
    * Static value shared by the three requests in loadSections and the section listener built in
    * bindListeners.
    */
   static int pageSize = 0;
   Button backButton = null;
   Button moreButton = null;
   TextView titleView = null;
   /**
    * Created by the thread that constructs the fragment, so runnables posted to it run on that
    * thread's looper.
    */
   Handler handler4 = new Handler();
   private Resources resources = null;
   List<TidalItem> playlists = null;
   List<TidalItem> albums = null;
   List<TidalItem> tracks = null;
   List<ArtistItem> sections = null;
   private ImageLoader2 loadingDialog = null;
   ListView sectionListView = null;
   TidalHomeAdapter sectionAdapter = null;
   View.OnClickListener clickListener = new FragmentToolbarClickListener(this);
   ItemListCallback sectionCallback = new PageLoadCallback(this);
   /**
    * Receives all three requests that loadSections makes, whatever their kind.
    */
   TrackListCallback discoveryCallback = new CategoryLoadCallback(this);

   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // resources is assigned in initViews, which onCreateView runs before this method.
      WAApplication.instance.showProgress(this.getActivity(), true, this.resources.getString(R.string.pleasewait));
      this.handler4.postDelayed(new HideLoadingRunnable(this), 20000L);
      this.showEmptyView(false);
      this.handler4.post(new ReloadRunnable(this));
   }

   /**
    * Looks up the toolbar views and list, sets the upper-cased page title and the empty-list text,
    * and creates the adapter with its image loader. bindListeners depends on the buttons and
    * adapter created here.
    */
   public final void initViews() {
      this.resources = WAApplication.instance.getResources();
      this.backButton = (Button)this.rootView.findViewById(R.id.vback);
      this.titleView = (TextView)this.rootView.findViewById(R.id.vtitle);
      this.moreButton = (Button)this.rootView.findViewById(R.id.vmore);
      // 0 is View.VISIBLE; the more button is shown with a search icon.
      this.moreButton.setVisibility(0);
      this.moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
      this.sectionListView = (ListView)this.rootView.findViewById(R.id.vlist);
      this.titleView.setText(this.resources.getString(R.string.sourcemanage_tidal_004).toUpperCase());
      String emptyText = this.resources.getString(R.string.txt_msg_search_empty);
      if(this.rootView != null) {
         View emptyView = this.rootView.findViewById(R.id.emtpy_textview);
         if(emptyView != null) {
            TextView v = (TextView)emptyView;
            if(emptyText != null) {
               v.setText(emptyText);
            }
         }
      }

      this.showEmptyView(false);
      this.loadingDialog = new ImageLoader2(this.getActivity());
      this.sectionAdapter = new TidalHomeAdapter(this.getActivity());
      this.sectionAdapter.setImageLoader(this.loadingDialog);
      this.sectionListView.setAdapter(this.sectionAdapter);
   }

   // Requests the first category that offers playlists, albums and tracks respectively.
   void loadSections(List categories) {
      // A null or empty list makes no request. Example: categories A (albums) and B (playlists,
      // tracks) give playlists and tracks from B at index 1 and albums from A at index 0. That
      // makes three requests and raises sectionCount by 3.
      if(categories != null && categories.size() > 0) {
         int size = categories.size();
         int playlistsIndex = -1;
         int albumsIndex = -1;
         int tracksIndex = -1;
         boolean foundPlaylists = false;
         boolean foundAlbums = false;
         boolean foundTracks = false;

         for(int i = 0; i < size; ++i) {
            ArtistItem category = (ArtistItem)categories.get(i);
            // Null entries are skipped. One category may serve several kinds, and a later category
            // never replaces an earlier find.
            if(category != null) {
               if(!foundPlaylists && category.hasPlaylists) {
                  ++sectionCount;
                  playlistsIndex = i;
                  foundPlaylists = true;
               }

               if(!foundAlbums && category.hasAlbums) {
                  ++sectionCount;
                  albumsIndex = i;
                  foundAlbums = true;
               }

               if(!foundTracks && category.hasTracks) {
                  ++sectionCount;
                  tracksIndex = i;
                  foundTracks = true;
               }
            }
         }

         if(foundPlaylists) {
            // Each kind asks for its own image size: 320x214 for playlists, 160x160 for albums,
            // 320x320 for tracks.
            TidalApi2.fetchPagedItems("discovery", ((ArtistItem)categories.get(playlistsIndex)).id, "playlists", "320x214", pageSize, this.discoveryCallback);
         }

         if(foundAlbums) {
            TidalApi2.fetchPagedItems("discovery", ((ArtistItem)categories.get(albumsIndex)).id, "albums", "160x160", pageSize, this.discoveryCallback);
         }

         if(foundTracks) {
            TidalApi2.fetchPagedItems("discovery", ((ArtistItem)categories.get(tracksIndex)).id, "tracks", "320x320", pageSize, this.discoveryCallback);
         }
      }

   }

   /**
    * Builds collections in the fixed order playlists, albums, tracks, skipping any null list; a
    * non-null empty list still gives a section. Playlists and albums get displayCount 2 and tracks
    * get 10. The titles are the type keys that DiscoveryItemListener matches on.
    */
   void showSections() {
      List sectionList = new ArrayList();
      if(this.playlists != null) {
         TidalCollection collection = new TidalCollection();
         collection.displayCount = 2;
         collection.title = "playlists";
         collection.items.addAll(this.playlists);
         sectionList.add(collection);
      }

      if(this.albums != null) {
         TidalCollection collection = new TidalCollection();
         collection.displayCount = 2;
         collection.title = "albums";
         collection.items.addAll(this.albums);
         sectionList.add(collection);
      }

      if(this.tracks != null) {
         TidalCollection collection = new TidalCollection();
         collection.displayCount = 10;
         collection.title = "tracks";
         collection.items.addAll(this.tracks);
         sectionList.add(collection);
      }

      if(this.handler4 != null) {
         // The adapter is updated by a SectionListUpdater posted to handler4 rather than directly.
         this.handler4.post(new SectionListUpdater(this, sectionList));
      }

   }

   public final void bindListeners() {
      this.moreButton.setOnClickListener(this.clickListener);
      this.backButton.setOnClickListener(this.clickListener);
      this.sectionAdapter.setItemListener(new DiscoveryItemListener(this));
      // The listener reads tracks and sections through these methods at call time, so it sees
      // lists set after binding, not the ones present now.
      this.sectionAdapter.setTidalListener(new TidalSectionListener(this, "discovery", pageSize, this.titleView, this.sectionListView) {
         protected List<TidalItem> tracks() {
            return TidalDiscoveryFragment.this.tracks;
         }

         protected List<ArtistItem> sections() {
            return TidalDiscoveryFragment.this.sections;
         }

         // setDiscoveryData runs before the fragment is returned, because its initViews and
         // onActivityCreated read the tab data it sets.
         protected Fragment trackList(String pageTitle, String title) {
            TidalTrackListFragment next = new TidalTrackListFragment();
            next.setDiscoveryData(TidalDiscoveryFragment.this.sections, pageTitle, title);
            return next;
         }
      });
   }

   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflates only once. On later calls the kept view is removed from any previous parent
      // before it is returned again.
      if(rootView == null) {
         rootView = inflater.inflate(R.layout.frag_tidal_discovery_main, null);
      } else {
         ViewGroup parent = (ViewGroup)rootView.getParent();
         if(parent != null) {
            parent.removeView(rootView);
         }
      }

      // Order matters: bindListeners uses the buttons and adapter that initViews creates.
      this.initViews();
      this.bindListeners();
      this.initData();
      return rootView;
   }

   public final void update(Observable observable, Object data) {
      super.update(observable, data);
      // On a fragment-hide event the adapter refresh is deferred to handler4 through
      // NotifyAdapterRunnable. The null checks cover events that arrive before the views and
      // adapter exist.
      if(data instanceof SourceEvent && ((SourceEvent)data).getType() == SourceEventType.TYPE_FRAGMENT_HIDE
            && this.handler4 != null && this.sectionAdapter != null) {
         this.handler4.post(new NotifyAdapterRunnable(this));
      }
   }
}
