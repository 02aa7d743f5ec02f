/*
 * Links list scrolling to the search fragment. When scrolling goes idle, the result adapter's
 * scrolling flag is cleared. When scrolling starts, the top tab bar is shown or hidden according
 * to the top value passed in.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.widget.AbsListView;

import com.galsaza.adapter.ScrollListenerBase;
import com.galsaza.adapters.SearchMainAdapter;

/**
 * Scroll listener that turns adapter scrolling back on and shows or hides the top tab bar.
 */
final class SearchScrollListener extends ScrollListenerBase {
   final IHeartRadioSearchFragment fragment;

   SearchScrollListener(IHeartRadioSearchFragment fragment1) {
      fragment = fragment1;
   }

   @Override
   public void onScrollIdle(int state) {
      SearchMainAdapter adapter = fragment.getResultAdapter();
      // The adapter may still be null before any search.
      if(adapter != null) {
         adapter.setScrolling(false);
      }
   }

   @Override
   public void onScrollStart(int top) {
      // 0 is View.VISIBLE and 8 is View.GONE. The bar shows only when top is positive, so a top of
      // 0 or less hides it.
      if(top > 0) {
         fragment.topTabLayout.setVisibility(0);
      } else {
         fragment.topTabLayout.setVisibility(8);
      }

   }

   @Override
   public void onItemVisible(AbsListView view, int state) {
   }
}
