/*
 * Connects TuneIn search loading to the owner fragment's views. When a load starts, the list is
 * swapped for the hint and the progress dialog is closed. Each loaded result is posted to the
 * fragment's handler inside a FeaturedSearchHandler, which does the list work there.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.store.tunein.SearchCallbackHolder;
import com.galsaza.store.tunein.content.SearchResultItem;

/**
 * Handles search results: fills the list on the main thread; when the search fails, shows the hint
 * in place of the list.
 */
final class SearchLoadListener implements SearchCallbackHolder
{
  final TuneInSearchFragment owner;

  SearchLoadListener(TuneInSearchFragment tuneinsearchfragment)
  {
    this.owner = tuneinsearchfragment;
  }

  @Override
  public final void onLoadStart() {
    // The hint stays up and the list stays hidden until a posted result changes them.
    owner.emptyHintView.setVisibility(View.VISIBLE);
    owner.listView.setVisibility(View.GONE);
    WAApplication.instance.showProgress(owner.getActivity(), false, null);
  }

  @Override
  public final void onItemsLoaded(SearchResultItem item) {
    // A null handler means there is no longer anywhere to deliver results, so they are dropped.
    if (owner.handler == null)
    {
      return;
    }

    // Posting hands the item to the handler's thread instead of touching views from the loader's
    // callback.
    owner.handler.post(new FeaturedSearchHandler(this, item));
  }
}
