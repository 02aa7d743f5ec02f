/*
 * Runs after a search load. It ends any pull-to-refresh in progress and copies the result node's
 * children into a new list. It then shows either the empty hint or the list, gives the list to the
 * search adapter, and closes the progress dialog.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.store.tunein.content.SearchResultItem;

import java.util.ArrayList;
import java.util.List;

final class FeaturedSearchHandler implements Runnable
{
  final SearchLoadListener owner;
  final SearchResultItem item;

  FeaturedSearchHandler(SearchLoadListener alllhandler, SearchResultItem c)
  {
    this.owner = alllhandler;
    this.item = c;
  }

  @Override
  public final void run()
  {
    if (owner.owner.listView.isRefreshing()) {
      owner.owner.listView.onRefreshComplete();
    }
    // The adapter gets its own list object, separate from the result item's children.
    List<SearchResultItem> listItems = new ArrayList<SearchResultItem>();
    listItems.addAll(item.children);

    // Zero children shows the hint and hides the list. One or more does the reverse.
    if (listItems.size() <= 0) {
      owner.owner.emptyHintView.setVisibility(View.VISIBLE);
      owner.owner.listView.setVisibility(View.GONE);
    } else {
      owner.owner.emptyHintView.setVisibility(View.GONE);
      owner.owner.listView.setVisibility(View.VISIBLE);
    }

    owner.owner.searchAdapter.setItems(listItems);
    WAApplication.instance.showProgress(owner.owner.getActivity(), false, null);
  }
}
