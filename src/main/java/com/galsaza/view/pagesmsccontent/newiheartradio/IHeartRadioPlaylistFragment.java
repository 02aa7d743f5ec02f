/*
 * Shows a titled list of iHeartRadio items and starts playback of the station the user picks.
 * Callers set the title and items before the view is created. onCreateView then inflates or reuses
 * the root view, initViews builds the adapter from those values, and bindListeners attaches the
 * header click handler and a station selection callback. Picking a station runs
 * showPlayingProgress and then playItem, which replaces the playback queue. When a fragment-hide
 * event arrives through update, the list is refreshed by a runnable posted to the fragment's
 * handler.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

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
import com.galsaza.adapters.PerfectForAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.model.iheart.IHRTrackInfo;
import com.galsaza.source.album.AlbumItem;
import com.galsaza.source.base.SourceItem;
import com.galsaza.iheart.ProfileMarker;
import com.galsaza.iheart.SessionStore;
import com.galsaza.iheart.StationListListener;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;

import org.teleal.cling.support.c.a.a.d.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class IHeartRadioPlaylistFragment extends MusicPagerFragment implements Observer {
   /**
    * Created along with the fragment, so posted runnables run on the Looper of the thread that
    * constructs it.
    */
   Handler handler = new Handler();
   Button backButton = null;
   Button moreButton = null;
   private TextView titleView = null;
   private ListView listView = null;
   private ImageLoader2 itemSource = null;
   PerfectForAdapter listAdapter = null;
   private String title = "";
   private List<IHRTrackInfo> items = new ArrayList<>();
   Resources resources = null;
   View.OnClickListener clickListener = new BackOrMoreClickListener(this);
   ProfileMarker playlistCallback = new PlaylistLoadCallback2(this);
   StationListListener featuredCallback = new FeaturedListCallback(this);

   @Override
   public final void bindListeners() {
      // Must run after initViews, because the buttons and listAdapter are null until then.
      moreButton.setOnClickListener(clickListener);
      backButton.setOnClickListener(clickListener);
      listAdapter.listener = new StationSelectCallback(this);
   }

   // Expands the player panel and shows a progress dialog that is dismissed after six seconds.
   static void showPlayingProgress(IHeartRadioPlaylistFragment fragment) {
      // The cast requires the host activity to be a MusicContentPagersActivity.
      BottomPlayerFragment.setPanelExpanded((MusicContentPagersActivity)fragment.getActivity(), true);
      WAApplication.instance.showProgress(fragment.getActivity(), true, fragment.resources.getString(R.string.pleasewait));
      // The dialog is dismissed after 6000 ms whether or not playItem queued anything, for example
      // when the item's value is blank.
      fragment.handler.postDelayed(new DelayedDismissRunnable(fragment), 6000L);
   }

   // Queues the selected live or featured station for playback.
   static void playItem(AlbumItem item) {
      // A null or whitespace-only value such as " " trims to length 0, so nothing is queued; any
      // value other than exactly "live" or "featured" is also ignored.
      if(item.value != null && item.value.trim().length() != 0) {
         if(item.value.equals("live")) {
            AlbumInfo albumInfo = SourceItem.toPlayerSource(item);
            albumInfo.artist = "iHeartRadio";
            a_2 metadata = new a_2();
            metadata.b = item.displayTitle;
            metadata.c = "iHeartRadio";
            metadata.d = String.format("https://api2.iheart.com/api/v2/content/liveStations/%s", new Object[]{item.sourceUrl});
            metadata.f = "0";
            metadata.j = false;
            metadata.k = false;
            DlnaQueueHelper.replaceQueue(metadata, Arrays.asList(new AlbumInfo[]{albumInfo}), 0);
         } else if(item.value.equals("featured")) {
            AlbumInfo albumInfo = SourceItem.toPlayerSource(item);
            albumInfo.artist = "iHeartRadio";
            a_2 metadata = new a_2();
            metadata.b = item.displayTitle;
            metadata.c = "iHeartRadio";
            SessionStore.getInstance();
            // Unlike the live branch, this endpoint string includes the profile id from
            // SessionStore as well as the station's sourceUrl.
            metadata.d = String.format("https://api2.iheart.com/api/v2/playlists/%s/FEATUREDSTATION/%s", new Object[]{SessionStore.loadProfile().profileId, item.sourceUrl});
            metadata.j = false;
            metadata.f = "182";
            metadata.k = false;
            DlnaQueueHelper.replaceQueue(metadata, Arrays.asList(new AlbumInfo[]{albumInfo}), 0);
         }
      }
   }

   public final void setItems(List<IHRTrackInfo> items) {
      this.items = items;
   }

   @Override
   public final void initViews() {
      resources = WAApplication.instance.getResources();
      backButton = (Button)rootView.findViewById(R.id.vback);
      titleView = (TextView)rootView.findViewById(R.id.vtitle);
      listView = (ListView)rootView.findViewById(R.id.vlist);
      moreButton = (Button)rootView.findViewById(R.id.vmore);
      // 0 is View.VISIBLE, so the more button is always shown, with a search icon as its
      // background.
      moreButton.setVisibility(0);
      moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
      titleView.setText(title.toUpperCase());
      listAdapter = new PerfectForAdapter(this.getActivity());
      itemSource = new ImageLoader2(this.getActivity());
      listAdapter.setImageLoader(itemSource);
      // items is handed to the adapter here; a list set later by setItems reaches the adapter only
      // when onCreateView runs initViews again.
      listAdapter.setSections(items);
      listView.setAdapter(listAdapter);
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final void onReset() {
   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The root view is inflated once and kept. On later calls it is first detached from its old
      // parent, because Android refuses to add a view that already has a parent.
      if(rootView == null) {
         rootView = inflater.inflate(R.layout.frag_niheartradio_perfectfor, null);
      } else if(rootView.getParent() != null) {
         ((ViewGroup)rootView.getParent()).removeView(rootView);
      }

      // Both calls run on every onCreateView, so a reused view gets a new adapter and image loader
      // each time.
      this.initViews();
      this.bindListeners();
      return rootView;
   }

   @Override
   public final void update(Observable observable, Object arg) {
      super.update(observable, arg);
      if(arg instanceof SourceEvent && ((SourceEvent)arg).getType() == SourceEventType.TYPE_FRAGMENT_HIDE) {
         // The runnable checks listAdapter for null, since this event can arrive before initViews
         // has run.
         handler.post(new NotifyDataChangedRunnable(this));
      }

   }
}
