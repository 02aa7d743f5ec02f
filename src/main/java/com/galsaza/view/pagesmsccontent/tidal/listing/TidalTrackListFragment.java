/*
 * Shows the tracks of up to three discovery categories as tabs, each paged in from TidalApi2.
 * setDiscoveryData must be called before the view is created, because initViews names the tabs
 * from discoveryItems and onActivityCreated loads the first one. Each tab keeps its own track
 * list, last page offset and loaded count. loadDiscovery makes one request at a time, guarded by
 * loading, and DiscoveryLoadCallback fills the tab that asked. Tab switches, pull-up paging and
 * track taps are handled by TabCheckListener, TrackRefreshListener and TrackItemClickListener, and
 * adapter updates are posted to handler3.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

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

public final class TidalTrackListFragment extends TidalBaseFragment implements Observer {
   Button backButton = null;
   Button moreButton = null;
   private TextView titleView = null;
   Handler handler3 = new Handler();
   private RadioGroup radioGroup = null;
   RadioButton radioOne = null;
   RadioButton radioTwo = null;
   RadioButton radioThree = null;
   /**
    * Number of categories kept by setDiscoveryData; only the first three get a tab button.
    */
   public int tabCount = 0;
   /**
    * Index 0 to 2 of the visible tab; it selects which list and counters every helper in this
    * package uses.
    */
   int currentTab = 0;
   TidalTrackAdapter trackAdapter = null;
   ImageLoader2 loadingDialog = null;
   String title = "";
   String type = "";
   List<ArtistItem> discoveryItems = null;
   Resources resources = null;
   /**
    * Null until the tab's first non-empty batch arrives; later batches are appended to the same
    * list.
    */
   List<TidalItem> firstTabTracks = null;
   List<TidalItem> secondTabTracks = null;
   List<TidalItem> thirdTabTracks = null;
   LinearLayout tabLayout;
   /**
    * Set by loadDiscovery when it starts a request and cleared by the callback or
    * NoResultsRunnable; while it is true, loadDiscovery ignores calls.
    */
   boolean loading = false;
   /**
    * Offset of the tab's last non-empty batch. The matching Loaded field is the running track
    * count and serves as the next offset.
    */
   int firstTabPage = 0;
   int firstTabLoaded = 0;
   int secondTabPage = 0;
   int secondTabLoaded = 0;
   int thirdTabPage = 0;
   int thirdTabLoaded = 0;
   View.OnClickListener clickListener = new NavClickListener(this);
   /**
    * Replaced by a new instance on each request, so every callback carries the tab it was made
    * for.
    */
   TrackListCallback discoveryCallback = new DiscoveryLoadCallback(this);

   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The inflated view is reused. On later calls it is detached from its old parent first, if
      // it still has one, since a view can have only one parent.
      if(rootView == null) {
         rootView = inflater.inflate(R.layout.frag_tidal_whatsnew_listview_tracks, null);
      } else if(rootView.getParent() != null) {
         ((ViewGroup)rootView.getParent()).removeView(rootView);
      }

      // initViews runs before bindListeners, which needs radioGroup and trackAdapter.
      this.initViews();
      this.bindListeners();
      super.initData();
      return rootView;
   }

   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Starts the first tab at its loaded count: 0 on a first load, or the count this instance
      // already holds when its view is created again.
      if(this.discoveryItems != null && this.discoveryItems.size() > 0) {
         ArtistItem item = (ArtistItem)this.discoveryItems.get(0);
         this.loadDiscovery(item.id, this.type, this.firstTabLoaded);
      } else {
         // With no categories, or none with tracks, only the empty view is shown and no request is
         // made.
         this.showEmptyView(true);
      }

   }

   public final void update(Observable observable, Object data) {
      super.update(observable, data);
      if(data instanceof SourceEvent) {
         SourceEventType hideType = SourceEventType.TYPE_FRAGMENT_HIDE;
      }
   }

   /**
    * itemId must be the category of the current tab, because the skip test uses currentTab's
    * counters.
    */
   void loadDiscovery(String itemId, String sectionType, int offset) {
      if(!this.loading) {
         if(this.loadingDialog != null) {
            this.loadingDialog.clearCache();
         }

         this.loading = true;
         // A callback for each request, so that it knows the tab the request was made for.
         this.discoveryCallback = new DiscoveryLoadCallback(this);
         WAApplication.instance.showProgress(this.getActivity(), true, this.resources.getString(R.string.pleasewait));
         this.handler3.postDelayed(new LoadingTimeout(this), 20000L);
         this.showEmptyView(false);
         if(this.currentTab == 0) {
            // The request is skipped only when the last page offset is non-zero and equals the
            // loaded count. Example: a first batch of 20 at offset 0 gives page 0 and loaded 20,
            // so the next call fetches. A batch of 20 at offset 20 then gives page 20 and loaded
            // 40, which still differ.
            if(this.firstTabPage != this.firstTabLoaded || this.firstTabPage == 0) {
               TidalApi2.fetchPagedItems("discovery", itemId, sectionType, "320x320", offset, this.discoveryCallback);
               return;
            }

            this.finishLoading();
         } else if(this.currentTab == 1) {
            if(this.secondTabPage != this.secondTabLoaded || this.secondTabPage == 0) {
               TidalApi2.fetchPagedItems("discovery", itemId, sectionType, "320x320", offset, this.discoveryCallback);
               return;
            }

            this.finishLoading();
         } else if(this.currentTab == 2) {
            if(this.thirdTabPage != this.thirdTabLoaded || this.thirdTabPage == 0) {
               TidalApi2.fetchPagedItems("discovery", itemId, sectionType, "320x320", offset, this.discoveryCallback);
               return;
            }

            this.finishLoading();
            return;
         }
      }

   }

   /**
    * removeCallbacksAndMessages(null) drops every pending runnable on handler3, including the
    * LoadingTimeout just posted. NoResultsRunnable then hides the indicator and clears loading.
    */
   private void finishLoading() {
      if(this.handler3 == null) {
         // Without a handler, the indicator is hidden and the refresh completed at once.
         WAApplication.instance.showProgress(this.getActivity(), false, (String)null);
         this.completeRefresh();
      } else {
         this.handler3.removeCallbacksAndMessages((Object)null);
         this.handler3.post(new NoResultsRunnable(this));
      }
   }

   public final void bindListeners() {
      this.moreButton.setOnClickListener(this.clickListener);
      this.backButton.setOnClickListener(this.clickListener);
      this.refreshLayout.setOnRefreshListener(new TrackRefreshListener(this));
      this.radioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
      this.listView.setOnItemClickListener(new TrackItemClickListener(this));
      this.trackAdapter.setListener(new TrackLoadCallback(this));
   }

   public final void initViews() {
      this.resources = WAApplication.instance.getResources();
      this.backButton = (Button)this.rootView.findViewById(R.id.vback);
      this.titleView = (TextView)this.rootView.findViewById(R.id.vtitle);
      this.moreButton = (Button)this.rootView.findViewById(R.id.vmore);
      this.moreButton.setVisibility(0);
      this.moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
      this.tabLayout = (LinearLayout)this.rootView.findViewById(R.id.tabhost_layout);
      this.tabLayout.setVisibility(0);
      this.radioGroup = (RadioGroup)this.rootView.findViewById(R.id.radiogroup);
      this.radioOne = (RadioButton)this.rootView.findViewById(R.id.radio_one);
      this.radioTwo = (RadioButton)this.rootView.findViewById(R.id.radio_two);
      this.radioThree = (RadioButton)this.rootView.findViewById(R.id.radio_three);

      // With the default tabCount of 0, the loop does not touch discoveryItems; names past the
      // third are ignored.
      for(int i = 0; i < this.tabCount; ++i) {
         String name = ((ArtistItem)this.discoveryItems.get(i)).name;
         if(i == 0) {
            this.radioOne.setText(name);
         } else if(i == 1) {
            this.radioTwo.setText(name);
         } else if(i == 2) {
            this.radioThree.setText(name);
         }
      }

      // With one tab or none, the strip is hidden both through a posted TabHider and directly
      // further down.
      if(this.tabCount <= 1 && this.handler3 != null) {
         this.handler3.post(new TabHider(this));
      }

      // Runs before listView is used at the end of this method.
      this.initCommonViews(this.rootView);
      this.titleView.setText(this.title);
      if(this.tabCount <= 1) {
         this.tabLayout.setVisibility(8);
      }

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
      this.trackAdapter = new TidalTrackAdapter(this.getActivity());
      this.trackAdapter.setShowCover(true);
      this.trackAdapter.setImageLoader(this.loadingDialog);
      this.listView.setAdapter(this.trackAdapter);
   }

   public final void initData() {
      super.initData();
   }

   /**
    * Keeps a category only if it has tracks, and only when type is tracks; for any other type
    * discoveryItems stays empty and tabCount becomes 0. Example: sections A (tracks), B (none) and
    * C (tracks) with type tracks give two tabs, A and C. A null or empty list leaves
    * discoveryItems and tabCount as they were.
    */
   public final void setDiscoveryData(List<ArtistItem> sections, String name, String type) {
      this.title = name;
      this.type = type;
      if(sections != null && sections.size() > 0) {
         int length = sections.size();
         this.discoveryItems = new ArrayList<ArtistItem>();

         for(int i = 0; i < length; ++i) {
            ArtistItem item = (ArtistItem)sections.get(i);
            if(type.equals("tracks") && item.hasTracks) {
               this.discoveryItems.add(item);
            }
         }

         this.tabCount = this.discoveryItems.size();
      }

   }
}
