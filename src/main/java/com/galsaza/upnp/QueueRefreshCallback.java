/*
 * Continues browseTrackList after the queue step: on success it ignores the result map and saves
 * items through saveKeyList with the original callback; on failure it prints the trace and
 * forwards the error when a callback exists.
 */
package com.galsaza.upnp;

import com.galsaza.upnp.callback.ResultCallback;

import java.util.List;
import java.util.Map;

final class QueueRefreshCallback implements ResultCallback {
     final PlayQueueManager owner;


     final ResultCallback callback;
     final List items;

     QueueRefreshCallback(PlayQueueManager owner, List items, ResultCallback callback) {
          this.owner = owner;
          this.items = items;
          this.callback = callback;
     }

     @Override
     public final void onFailure(Throwable error) {
          error.printStackTrace();
          if(this.callback != null) {
               this.callback.onFailure(error);
          }

     }

     @Override
     public final void onSuccess(Map result) {
          this.owner.saveKeyList(this.items, this.callback);
     }
}
