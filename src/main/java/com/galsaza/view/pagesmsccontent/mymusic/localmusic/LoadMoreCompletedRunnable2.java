/*
 * Runs after a folder scan. It ends the refresh layout's load-more state, turns off the adapter's
 * scrolling mode, shows folderList under the current tab and toggles the empty view by whether
 * that list has entries.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.adapter.music.ArtistAdapter;

final class LoadMoreCompletedRunnable2 implements Runnable {
   final LocalMusicFragment fragment;

   LoadMoreCompletedRunnable2(LocalMusicFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      ArtistAdapter adapter = fragment.getMusicAdapter();
      // Without an adapter nothing changes, not even the load-more state.
      if (adapter != null) {
         fragment.refreshLayout.loadmoreCompleted();
         adapter.setScrolling(false);
         adapter.setTabIndex(fragment.tabIndex);
         adapter.setData(fragment.folderList);
         adapter.notifyDataSetChanged();

         if (fragment.folderList != null
               && fragment.folderList.size() > 0) {
            fragment.updateEmptyView(false);
         } else {
            fragment.updateEmptyView(true);
         }
      }
   }
}
