/*
 * Shows the active device's play queue as a list page. setUserVisibleHint, also run from onResume,
 * uses the device's play medium to choose between three paths: post the Spotify header, fetch the
 * queue through refreshQueue, or clear the list. A fetch answers through PlayQueueLoadCallback,
 * which posts ApplyListRunnable or ShowEmptyRunnable back to handler. Observer updates start an
 * UpdateThread that can call refreshQueue again. The helper classes read and write this fragment's
 * package-private fields directly, and most view changes are made by runnables posted to handler.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.PlayingQueueAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DlnaQueueHelper;

import java.util.Observable;

import org.teleal.cling.support.source.check.b;

public final class PlayQueueFragment extends MusicPagerFragment {
   TextView headerView = null;
   ListView listView;
   PlayingQueueAdapter adapter = null;
   Button backButton;
   TextView hintView;
   TextView titleView;
   /**
    * Hint rows, set in onCreate to the single string R.string.my_music_current_none and joined in
    * initViews.
    */
   String[] lines = new String[0];
   private Resources resources;
   /**
    * Created with the fragment, so posted runnables run on the looper of the thread that built it;
    * the load callback and UpdateThread use it to reach the views.
    */
   Handler handler = new Handler();
   /** False from the page's creation until the queue (or its empty hint) is shown. */
   boolean loaded = false;

   final void setLoaded(boolean loaded) {
      this.loaded = loaded;
   }

   @Override
   public final void setUserVisibleHint(boolean isVisibleToUser) {
      // Stays false unless the non-Spotify branch below finds a medium that has a queue.
      boolean loadQueue = false;
      super.setUserVisibleHint(isVisibleToUser);
      DeviceItem device = WAApplication.instance.activeDevice;
      boolean isSpotify;
      if(device != null) {
         // Posted for every active device. The runnable checks the medium itself and only marks
         // the page loaded when the medium is not Spotify.
         this.handler.post(new SpotifyHeaderRunnable(this));
         if(device.playStatus.getPlayMedium().toUpperCase().equals("SPOTIFY")) {
            isSpotify = true;
         } else {
            isSpotify = false;
         }
      } else {
         isSpotify = false;
      }

      if(!isSpotify) {
         DeviceItem current = WAApplication.instance.activeDevice;
         if(current != null) {
            String medium = current.playStatus.getPlayMedium();
            boolean hasQueue;
            // These comparisons are case-sensitive, unlike the upper-cased Spotify checks.
            // "SONGLIST-LOCAL" leads to a fetch, but "songlist-local" does so only if b.k returns
            // true for it.
            if(!medium.equals("SONGLIST-LOCAL") && !medium.equals("SONGLIST-NETWORK")) {
               hasQueue = false;
            } else {
               hasQueue = true;
            }

            if(current.playStatus.getPlayMedium().toUpperCase().equals("SPOTIFY")) {
               hasQueue = true;
            }

            if(b.k(medium)) {
               hasQueue = true;
            }

            loadQueue = hasQueue;
         }

         if(loadQueue) {
            this.refreshQueue();
         } else {
            // With no queue or no active device, the list is cleared on handler 10 ms later.
            this.handler.postDelayed(new ClearListRunnable(this), 10L);
         }
      }

   }

   @Override
   protected final int getLayoutId() {
      return R.layout.frag_menu_content_placeholder;
   }

   @Override
   public final void bindListeners() {
      this.backButton.setOnClickListener(new BackClickListener(this));
   }

   final void refreshQueue() {
      DeviceItem device = WAApplication.instance.activeDevice;
      // For Spotify only the header built by SpotifyHeaderRunnable is shown, so no query is sent.
      if(device != null && !device.playStatus.getPlayMedium().toUpperCase().equals("SPOTIFY")) {
         DlnaQueueHelper.queryCurrentQueue(new PlayQueueLoadCallback(this));
      }

   }

   @Override
   public final void initViews() {
      this.resources = WAApplication.instance.getResources();
      this.backButton = (Button)this.rootView.findViewById(R.id.vback);
      this.hintView = (TextView)this.rootView.findViewById(R.id.vhint);
      this.titleView = (TextView)this.rootView.findViewById(R.id.vtitle);
      this.listView = (ListView)this.rootView.findViewById(R.id.vlist);
      String hint = "";

      int i;
      // Each row gets a trailing newline, so the single row "X" becomes "X\n".
      for(i = 0; i < this.lines.length; ++i) {
         hint = hint + this.lines[i] + "\n";
      }

      this.hintView.setText(hint);
      // 8 is View.GONE. onActivityCreated then shows the hint (0) and hides the list (4) until a
      // load result arrives.
      this.hintView.setVisibility(8);
      this.titleView.setText("");
   }

   @Override
   public final void initData() {
   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.hintView.setVisibility(0);
      this.listView.setVisibility(4);
      this.setLoaded(false);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      String[] hintLines = new String[1];
      hintLines[0] = this.getString(R.string.my_music_current_none);
      this.lines = hintLines;
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Resuming reruns the medium check, so the queue is fetched or cleared each time the page
      // returns.
      this.setUserVisibleHint(true);
   }

   @Override
   public final void update(Observable observable, Object data) {
      // Event handling can block while BottomPlayerFragment.panelBusy is set, so it runs on a new
      // thread rather than the notifying one.
      super.update(observable, data);
      (new UpdateThread(this, data)).start();
   }
}
