/*
 * Applies a loaded home page node. It ends any pull-to-refresh in progress and copies the node's
 * children into a new list. It then toggles the empty view through TuneInMainFragment's static
 * helpers, fills the home adapter, and closes the progress dialog.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.app.WAApplication;
import com.galsaza.store.tunein.content.SearchResultItem;

import java.util.ArrayList;
import java.util.List;

final class HomeDataTask
  implements Runnable
{
  final HomeSearchCallback owner;
  final SearchResultItem item;

  HomeDataTask(HomeSearchCallback paramHomeSearchCallback, SearchResultItem paramSearchResultItem)
  {
    this.owner = paramHomeSearchCallback;
    this.item = paramSearchResultItem;
  }

  @Override
  public final void run()
  {
    if (owner.owner.listView.isRefreshing()) {
      owner.owner.listView.onRefreshComplete();
    }

    List<SearchResultItem> listItems = new ArrayList<SearchResultItem>();
    listItems.addAll(item.children);

    // An empty children list shows the empty view, but the list is still set on the adapter, so
    // old rows are cleared.
    if (listItems.size() <= 0) {
      TuneInMainFragment.showEmpty(owner.owner);
    } else {
      TuneInMainFragment.hideEmpty(owner.owner);
    }

    owner.owner.adapter.setItems(listItems);
    WAApplication.instance.showProgress(owner.owner.getActivity(), false, null);
  }
}
