/*
 * Posted to the fragment's handler, it shows or hides the empty view by whether folderList has
 * entries. It then clears the adapter's rows under the fragment's current tab and redraws the
 * list.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class EmptyResultRunnable implements Runnable {
   final LocalMusicFragment fragment;

   EmptyResultRunnable(LocalMusicFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      // A null folderList and a folderList of size zero both count as empty.
      if (fragment.folderList != null && fragment.folderList.size() > 0) {
         fragment.updateEmptyView(false);
      } else {
         fragment.updateEmptyView(true);
      }

      ArtistAdapter adapter = fragment.getMusicAdapter();
      if (adapter != null) {
         adapter.setTabIndex(fragment.tabIndex);
         adapter.setData((List<AlbumInfo>) null);
         adapter.notifyDataSetChanged();
      }
   }
}
