/*
 * Keeps a reference to the playlist fragment and declares no methods of its own.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.iheart.ProfileMarker;

final class PlaylistLoadCallback2 implements ProfileMarker {
   final IHeartRadioPlaylistFragment fragment;

   PlaylistLoadCallback2(IHeartRadioPlaylistFragment fragment1) {
      fragment = fragment1;
   }
}
