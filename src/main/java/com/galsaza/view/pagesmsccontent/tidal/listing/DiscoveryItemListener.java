/*
 * Opens a new page in the R.id.vfrag container through FragmentNavigator when the user taps on the
 * discovery home sections. A picked item is looked up by index in the fragment's playlists or
 * albums list. Which list is used depends on the type key, which matches the collection titles
 * that TidalDiscoveryFragment.showSections sets. A "more" tap opens TidalListFragment with all
 * sections, the current page title and the collection title.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import android.support.v4.app.FragmentActivity;

import com.galsaza.AiDu.R;
import com.galsaza.tidal2.TidalGroupListener;
import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.tracks.TidalTracksFragment;

final class DiscoveryItemListener implements TidalGroupListener {
   final TidalDiscoveryFragment fragment;

   DiscoveryItemListener(TidalDiscoveryFragment fragment) {
      this.fragment = fragment;
   }

   public final void onItemPicked(int index, String type) {
      TidalTracksFragment next = new TidalTracksFragment();
      TidalItem item = null;
      // The index counts within the named list alone, not within the combined section list.
      if(type.equals("playlists")) {
         item = (TidalItem)this.fragment.playlists.get(index);
      } else if(type.equals("albums")) {
         item = (TidalItem)this.fragment.albums.get(index);
      }

      next.setSource(item, type);
      FragmentActivity activity = this.fragment.getActivity();
      FragmentNavigator.showFragment(activity, R.id.vfrag, next, true);
   }

   public final void onMoreClicked(TidalCollection collection) {
      TidalListFragment next = new TidalListFragment();
      // The page title is read from the title view's current text at tap time.
      next.setItems(this.fragment.sections, this.fragment.titleView.getText().toString(), collection.title);
      FragmentActivity activity = this.fragment.getActivity();
      FragmentNavigator.showFragment(activity, R.id.vfrag, next, true);
   }
}
