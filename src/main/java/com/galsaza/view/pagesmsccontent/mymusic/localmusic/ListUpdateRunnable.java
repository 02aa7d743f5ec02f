/*
 * Posted to the UI handler, it puts one tab's list into the fragment's adapter. It hides the
 * progress indicator and toggles the empty text. For the songs, singer and album tabs it gives
 * each entry a sort key and an index letter and points the side bar at the adapter. The folder
 * tab's list is passed on unchanged.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import android.text.TextUtils;

import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

final class ListUpdateRunnable implements Runnable {
   final int tabIndex;
   final List list;
   final LocalMusicFragment fragment;
   
   
   
   ListUpdateRunnable(LocalMusicFragment localmusicfragment,
         List list, int i) {
      super();
      fragment = localmusicfragment;
      this.list = list;
      tabIndex = i;
   }

   @Override
   public final void run() {
      WAApplication.instance.showProgress(fragment.getActivity(), false,
            null);
      ArtistAdapter adapter = fragment.getMusicAdapter();
      if (adapter != null) {
         if (list != null && list.size() > 0) {
            // 8 and 0 are View.GONE and View.VISIBLE.
            fragment.emptyTextView.setVisibility(8);
         } else {
            fragment.emptyTextView.setVisibility(0);
         }
         adapter.setTabIndex(tabIndex);
         // The branch follows the fragment's tab at run time, not the tabIndex stored in this
         // runnable.
         if (fragment.tabIndex == 0 || fragment.tabIndex == 1
               || fragment.tabIndex == 2) {
            fragment.sideBar
                  .setOnTouchingLetterChangedListener(new SideBarListener(
                        this, adapter));

            // Tab 0 sorts by title, tab 1 by artist and tab 2 by album.
            int orderType = 1;
            if (fragment.tabIndex == 0)
               orderType = 1;
            else if (fragment.tabIndex == 1)
               orderType = 2;
            else if (fragment.tabIndex == 2)
               orderType = 3;

            List<AlbumInfo> finalList = null;
            if (list == null) {
               finalList = null;
            } else {
               // The entries are the same objects as in list, so their sort fields change in
               // place.
               finalList = new ArrayList<AlbumInfo>();
               for (int t = 0; t < list.size(); t++) {
                  AlbumInfo info = (AlbumInfo) list.get(t);
                  String s = "";
                  if (orderType == 1) {
                     s = ((AlbumInfo) list.get(t)).title;
                  } else if (orderType == 2) {
                     s = ((AlbumInfo) list.get(t)).artist;
                  } else if (orderType == 3) {
                     s = ((AlbumInfo) list.get(t)).album;
                  }
                  if (TextUtils.isEmpty(s)) {
                     s = "##";
                  }
                  info.setSortKey(s);
                  // The index letter is the first character of the key's spelling, upper-cased,
                  // and anything outside A to Z, such as a digit, becomes "#". For example, a
                  // spelling starting with "m" gives "M".
                  String p = fragment.musicManager.getSpelling(s).substring(0, 1)
                        .toUpperCase();
                  if (p.matches("[A-Z]")) {
                     info.setSortLetter(p.toUpperCase());
                  } else {
                     info.setSortLetter("#");
                  }
                  finalList.add(info);
               }
            }
            adapter.setData(finalList);
         } else {
            adapter.setData(list);
         }
         adapter.notifyDataSetChanged();
      }
   }
}
