/*
 * Handles observer updates for PlayQueueFragment on its own thread. It first waits for
 * BottomPlayerFragment.panelBusy to clear. A queue message for the active device that reports a
 * new current index or playlist name triggers refreshQueue, whether it comes as a PlayQueueMessage
 * or wrapped in a TYPE_PLAYQUEUE_CHANGED SourceEvent. A TYPE_FRAGMENT_HIDE event posts
 * RefreshAdapterRunnable to the fragment's handler; all other data is ignored.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.PlayQueueMessageType;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;

final class UpdateThread extends Thread {
   final PlayQueueFragment fragment;
   final Object data;

   UpdateThread(PlayQueueFragment fragment, Object data) {
      this.fragment = fragment;
      this.data = data;
   }

   @Override
   public final void run() {
      // wait until the bottom panel is no longer busy
      while(BottomPlayerFragment.panelBusy) {
         try {
            // sleep is static and pauses the current thread, which is this one because run
            // executes on it after start.
            this.sleep(100L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

      if(this.data instanceof SourceEvent) {
         SourceEvent event = (SourceEvent)this.data;
         SourceEventType eventType = event.getType();
         if(eventType == SourceEventType.TYPE_PLAYQUEUE_CHANGED) {
            PlayQueueMessage eventMessage = (PlayQueueMessage)event.getPayload();
            DeviceItem device = WAApplication.instance.activeDevice;
            // Messages whose uuid differs from the active device's are ignored, as are all other
            // message types.
            if(device != null && eventMessage.getUuid().equals(device.uuid)) {
               PlayQueueMessageType messageType = eventMessage.getType();
               if(messageType == PlayQueueMessageType.CurrentIndex || messageType == PlayQueueMessageType.CurretPlayListName) {
                  this.fragment.refreshQueue();
                  return;
               }
            }

            return;
         } else if(eventType == SourceEventType.TYPE_FRAGMENT_HIDE && this.fragment.handler != null) {
            this.fragment.handler.post(new RefreshAdapterRunnable(this.fragment));
            return;
         }
      } else if(this.data instanceof PlayQueueMessage) {
         PlayQueueMessage message = (PlayQueueMessage)this.data;
         DeviceItem activeDevice = WAApplication.instance.activeDevice;
         // Direct messages follow the same device and type filter as the wrapped ones above.
         if(activeDevice != null && message.getUuid().equals(activeDevice.uuid)) {
            PlayQueueMessageType type = message.getType();
            if(type == PlayQueueMessageType.CurrentIndex || type == PlayQueueMessageType.CurretPlayListName) {
               this.fragment.refreshQueue();
               return;
            }
         }
      }

   }
}
