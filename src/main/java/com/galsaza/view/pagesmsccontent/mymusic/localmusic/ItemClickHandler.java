/*
 * Handles a tap on a list row according to the fragment's current tab. On the songs tab it hands
 * the shown list and the tapped position to DlnaQueueHelper.replaceQueue and expands the bottom
 * player. On the singer and album tabs it opens a detail page named by the row's artist or album.
 * On the folder tab it opens a page for the tapped folder, together with the volumes of that
 * folder's tracks. Each page is shown in the vfrag container through FragmentNavigator.
 */
package com.galsaza.view.pagesmsccontent.mymusic.localmusic;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.ItemClickCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model2.PlayerInfo;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.ArrayList;
import java.util.List;

final class ItemClickHandler implements ItemClickCallback {
   final LocalMusicFragment fragment;

   @Override
   public final void onItemClick(int position, List<AlbumInfo> localMusics) {
      if (fragment.tabIndex == 0) {
         org.teleal.cling.support.c.a.a.d.a_2 metaData = new org.teleal.cling.support.c.a.a.d.a_2();
         metaData.b = org.teleal.cling.support.c.a.e.a_2.b;
         metaData.c = org.teleal.cling.support.c.a.e.a_2.b;
         metaData.d = "";
         metaData.j = false;
         DlnaQueueHelper.replaceQueue(metaData, localMusics, position);
         // This casts the host activity to MusicContentPagersActivity, so the songs tab relies on
         // that host.
         BottomPlayerFragment
               .setPanelExpanded((MusicContentPagersActivity) fragment
                     .getActivity(), true);
      } else if (fragment.tabIndex == 1) {
         ArtistDetailsFragment2 f2 = new ArtistDetailsFragment2();
         f2.setArtistName(localMusics.get(position).artist);
         FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag,
               f2, true);
      } else if (fragment.tabIndex == 2) {
         ArtistDetailsFragment f2 = new ArtistDetailsFragment();
         f2.setTitle(localMusics.get(position).album);
         FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag,
               f2, true);
      } else if (fragment.tabIndex == 3) {
         LocalMusicFragment.currentTabIndex = 0;
         AlbumInfo pInfo = localMusics.get(position);
         List<String> trackNos = new ArrayList<String>();
         LocalMusicFragment2 f = new LocalMusicFragment2();
         String t = ((PlayerInfo) pInfo).title3;
         // Collects, as text, the volume of every track in allTracks whose title3 equals the
         // tapped entry's. For example, three matches with volumes 2, 5 and 9 give ["2","5","9"],
         // and an empty allTracks gives an empty list.
         if (fragment.allTracks != null && fragment.allTracks.size() > 0) {
            for (int index = 0; index < fragment.allTracks.size(); index++) {
               AlbumInfo pInfo2 = fragment.allTracks.get(index);
               if (((PlayerInfo) pInfo2).title3.equals(t))
                  trackNos.add(((PlayerInfo) pInfo2).volume + "");
            }
         }
         f.setSelectedItem(pInfo, trackNos);

         // Once the fragment is detached, only the navigation is skipped; setSelectedItem has
         // already run.
         if (fragment.getActivity() != null) {
            FragmentNavigator.showFragment(fragment
                  .getActivity(), R.id.vfrag, f, true);
         }
      }
   }

   ItemClickHandler(LocalMusicFragment localMusicFragment) {
      fragment = localMusicFragment;
   }
}
