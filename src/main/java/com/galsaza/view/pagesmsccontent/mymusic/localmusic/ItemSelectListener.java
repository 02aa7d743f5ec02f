/*
 * Passes the adapter's "more" tap for a row, with its position and the shown list, to the
 * fragment's onItemSelected, which opens the options menu.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.adapter.MoreClickCallback;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class ItemSelectListener implements MoreClickCallback {
   final LocalMusicFragment fragment;

   ItemSelectListener(LocalMusicFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onMoreClick(int pos, List<AlbumInfo> list) {
      fragment.onItemSelected(pos, list);
   }
}
