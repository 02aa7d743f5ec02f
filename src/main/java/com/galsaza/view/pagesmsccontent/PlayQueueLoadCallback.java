/*
 * Receives the outcome of DlnaQueueHelper.queryCurrentQueue for PlayQueueFragment and posts the
 * matching view update to the fragment's handler. A non-empty list gets ApplyListRunnable; an
 * error or an empty result gets ShowEmptyRunnable.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.ErrorAwareListener;

import java.util.List;

import org.teleal.cling.support.c.a.a.a.c;

final class PlayQueueLoadCallback implements ErrorAwareListener {
   final PlayQueueFragment fragment;

   PlayQueueLoadCallback(PlayQueueFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onError(Throwable error) {
      if(this.fragment.handler != null) {
         this.fragment.handler.post(new ShowEmptyRunnable(this));
      }

   }

   @Override
   public final void onResult(c result) {
      // wait until the bottom panel is no longer busy
      while(BottomPlayerFragment.panelBusy) {
         try {
            // Polls every 100 ms and blocks the calling thread; an interrupt is printed and the
            // loop keeps waiting.
            Thread.sleep(100L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

      List<AlbumInfo> items = result.a;
      // A null list and an empty list are both shown as the empty state.
      if(items != null && items.size() > 0) {
         if(this.fragment.handler != null) {
            this.fragment.handler.post(new ApplyListRunnable(this, items));
         }
      } else if(this.fragment.handler != null) {
         this.fragment.handler.post(new ShowEmptyRunnable(this));
      }

   }
}
