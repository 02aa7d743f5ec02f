/*
 * Scrolls the fragment's list to the first row whose section matches the letter touched on the
 * side bar. The adapter maps the letter's first character to a position.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import android.util.Log;

import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.view.OnTouchingLetterChangedListener;

final class SideBarListener implements OnTouchingLetterChangedListener {
   final ArtistAdapter adapterCapture;
   final ListUpdateRunnable parent;

   SideBarListener(ListUpdateRunnable listupdaterunnable,
         ArtistAdapter localMusicAdapter) {
      super();
      parent = listupdaterunnable;
      adapterCapture = localMusicAdapter;
   }

   @Override
   public final void onTouchingLetterChanged(String s) {
      Log.i("SIDE_BAR", s);
      int position = adapterCapture.getPositionForSection(s.charAt(0));
      // -1 means no row has that letter, so the list does not move.
      if (position != -1) {
         parent.fragment.listView.setSelection(position);
      }
   }
}
