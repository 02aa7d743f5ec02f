/*
 * Handles a tap on a queue row by passing that item's source type and row position to
 * DlnaQueueHelper.addToQueue. It then shows a please-wait progress that HideLoadingTask clears
 * after 3000 ms.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.OnQueueItemSelectedListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.DlnaQueueHelper;

import java.util.Timer;

final class ItemClickListener implements OnQueueItemSelectedListener {
   final PlayQueueFragment fragment;

   ItemClickListener(PlayQueueFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemSelected(int position) {
      // position must lie inside the adapter's item list, which ApplyListRunnable fills.
      DlnaQueueHelper.addToQueue(((AlbumInfo)this.fragment.adapter.getItems().get(position)).sourceType, position);
      WAApplication.instance.showProgress(this.fragment.getActivity(), true, this.fragment.getString(R.string.pleasewait));
      (new Timer()).schedule(new HideLoadingTask(this.fragment), 3000L);
   }
}
