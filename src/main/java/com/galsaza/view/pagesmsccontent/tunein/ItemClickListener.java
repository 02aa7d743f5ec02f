/*
 * Routes a tap in the TuneIn browse list by the tapped item's type. "link" opens another
 * TuneInBrowseFragment in its default mode, which fetches the item's url. "audio" asks
 * SearchService to load the item and hands the result to ContentLoadCallback, which queues it for
 * playback. Any other type, or a null type, opens a TuneInBrowseFragment in "show sections" mode,
 * preloaded with a copy of the item's children and shown without a fetch.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.store.tunein.SearchService;
import com.galsaza.store.tunein.content.SearchResultItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

final class ItemClickListener
  implements AdapterView.OnItemClickListener
{
  final TuneInBrowseFragment owner;

  ItemClickListener(TuneInBrowseFragment paramTuneInBrowseFragment)
  {
    this.owner = paramTuneInBrowseFragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int pos, long id)
  {
    // The adapter index is the list position minus 1, so position 1 is the first item.
    SearchResultItem item = (SearchResultItem)owner.adapter.getItems().get(pos - 1);

    if (item.type != null) {
      // Type checks are exact and case-sensitive.
      if (item.type.equals("link")) {
        TuneInBrowseFragment f = new TuneInBrowseFragment();
        f.setItemText(item.text);
        f.setItemUrl(item.url);

        FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, f, true);
      } else if (item.type.equals("audio")) {
        SearchService.loadItem(item, new ContentLoadCallback(owner, item));
      } else {
        String url = item.url;
        // An item without a URL falls back to its text. For example, url "" and text "Jazz" gives
        // "Jazz", which becomes the new fragment's itemUrl and is saved with its state.
        if ((url == null) || (url.length() == 0))
        {
          url = item.text;
        }

        TuneInBrowseFragment f = new TuneInBrowseFragment();
        f.setDisplayMode("show sections");

        // The new fragment gets its own list object, separate from the item's children list.
        List<SearchResultItem> newItems = new ArrayList<SearchResultItem>();
        newItems.addAll(item.children);
        f.setSections(newItems);
        f.setItemText(item.text);
        f.setItemUrl(url);

        FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, f, true);
      }
    }
    else {
      // A null type takes the same section path as an unrecognised type.
      String url = item.url;
      if ((url == null) || (url.length() == 0))
      {
        url = item.text;
      }

      TuneInBrowseFragment f = new TuneInBrowseFragment();
      f.setDisplayMode("show sections");

      List<SearchResultItem> newItems = new ArrayList<SearchResultItem>();
      newItems.addAll(item.children);
      f.setSections(newItems);
      f.setItemText(item.text);
      f.setItemUrl(url);

      FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, f, true);
    }
  }
}
