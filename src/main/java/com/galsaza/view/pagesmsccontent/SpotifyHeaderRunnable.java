/*
 * Builds a list header for Spotify playback, which gets no queue query. The header is a
 * single-line TextView with the play status's album title and a Spotify icon, placed above a new,
 * empty PlayingQueueAdapter. For any other medium it only marks the page loaded.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.PlayingQueueAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

final class SpotifyHeaderRunnable implements Runnable {
   final PlayQueueFragment fragment;

   SpotifyHeaderRunnable(PlayQueueFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      // Set first, whatever the medium, so the page counts as loaded even when nothing else
      // happens here.
      this.fragment.setLoaded(true);
      DeviceItem device = WAApplication.instance.activeDevice;
      if(device != null && device.playStatus != null && device.playStatus.getPlayMedium().toUpperCase().equals("SPOTIFY")) {
         this.fragment.hintView.setVisibility(8);
         this.fragment.listView.setVisibility(0);
         // Existing rows mean an earlier header or adapter is attached. Removing the header and
         // detaching the adapter first keeps repeated posts from stacking headers.
         if(this.fragment.listView.getChildCount() > 0) {
            this.fragment.listView.removeHeaderView(this.fragment.headerView);
            this.fragment.listView.setAdapter(null);
            this.fragment.adapter.notifyDataSetChanged();
         }

         // getActivity is null while the fragment is detached, and the TextView needs a context,
         // so nothing is built then.
         if(this.fragment.getActivity() != null) {
            this.fragment.headerView = new TextView(this.fragment.getActivity());
            this.fragment.headerView.setText(device.playStatus.albumInfo.title);
            this.fragment.headerView.setPadding(15, 15, 15, 15);
            // 19 is Gravity.LEFT (3) plus CENTER_VERTICAL (16); unit 0 in setTextSize below means
            // raw pixels.
            this.fragment.headerView.setGravity(19);
            this.fragment.headerView.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
            this.fragment.headerView.setBackgroundResource(R.drawable.select_libg);
            this.fragment.headerView.setSingleLine();
            this.fragment.headerView.setTextSize(0, (float)WAApplication.instance.getResources().getDimensionPixelSize(R.dimen.ts_bigger));
            Drawable icon = WAApplication.instance.getResources().getDrawable(R.drawable.icon_current_playqueue_spotify);
            // setCompoundDrawables draws nothing without bounds, so the icon is given its minimum
            // size.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            this.fragment.headerView.setCompoundDrawables(icon, (Drawable)null, (Drawable)null, (Drawable)null);
            this.fragment.listView.addHeaderView(this.fragment.headerView);
            // The new adapter uses the same click handling as ApplyListRunnable. It starts with no
            // items, so the list shows only the header.
            this.fragment.adapter = new PlayingQueueAdapter(this.fragment.getActivity());
            this.fragment.adapter.setItemClickListener(new ItemClickListener(this.fragment));
            this.fragment.listView.setAdapter(this.fragment.adapter);
         }
      }

   }
}
