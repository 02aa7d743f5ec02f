/*
 * Handles the two callbacks of a PullToRefreshLayout for the fragment's search results. Method a
 * clears the fragment's image cache, marks the refresh complete at once, and clears the adapter's
 * scrolling flag. Method b marks load-more complete and runs the current tab's search again with
 * the fragment's keyword. Before that search, it moves that tab's page offset forward by 50, but
 * only if the tab already has data.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;
import com.galsaza.adapters.SearchMainAdapter;

/**
 * Pull-to-refresh callbacks for the search results. Method a handles pull-down refresh and method
 * b handles load-more.
 */
final class SearchRefreshListener implements f {
   final IHeartRadioSearchFragment fragment;

   SearchRefreshListener(IHeartRadioSearchFragment fragment1) {
      fragment = fragment1;
   }

   @Override
   public void a(PullToRefreshLayout pullToRefreshLayout) {
      // The refresh is marked complete right after this call returns, so the spinner does not wait
      // for any later result.
      fragment.clearImageCache();
      pullToRefreshLayout.refreshCompleted();
      SearchMainAdapter adapter = fragment.getResultAdapter();

      // The adapter may not exist before the first results arrive.
      if(adapter != null) {
         // Scrolling stays off so images load again right after the cache is cleared.
         adapter.setScrolling(false);
      }

   }

   @Override
   public void b(PullToRefreshLayout pullToRefreshLayout) {
      // The load-more indicator is closed before the next page is requested.
      pullToRefreshLayout.loadmoreCompleted();
      // Each tab, from 0 to 4, keeps its own offset and data flag. Any other tab value requests
      // nothing.
      if(fragment.currentTab == 0) {
         // The offset moves forward by 50 only when the tab already has data. For example, 0
         // becomes 50 and then 100. Without data, the same offset is requested again.
         if(fragment.hasDataOne) {
            fragment.pageOne = fragment.pageOne + 50;
         }

         // keyword is read from the fragment, so every later page uses the same search text as the
         // first one.
         fragment.searchTabOne(fragment.keyword);
      } else if(1 == fragment.currentTab) {
         if(fragment.hasDataTwo) {
            // Tabs 1 to 4 follow the same pattern, each with its own page field and data flag.
            fragment.pageTwo = fragment.pageTwo + 50;
         }

         fragment.searchTabTwo(fragment.keyword);
      } else if(2 == fragment.currentTab) {
         if(fragment.hasDataThree) {
            fragment.pageThree = fragment.pageThree + 50;
         }

         fragment.searchTabThree(fragment.keyword);
      } else if(3 == fragment.currentTab) {
         // hasDataFour is set by TabFourSearchCallback: true after a load that brought items,
         // false after an empty or failed one, so a failed page is asked for again.
         if(fragment.hasDataFour) {
            fragment.pageFour = fragment.pageFour + 50;
         }

         fragment.searchTabFour(fragment.keyword);
      } else if(4 == fragment.currentTab) {
         // hasDataFive is set the same way by TabFiveSearchCallback, so pageFive advances only
         // after a load that returned items.
         if(fragment.hasDataFive) {
            fragment.pageFive = fragment.pageFive + 50;
         }

         fragment.searchTabFive(fragment.keyword);
      }

   }
}
