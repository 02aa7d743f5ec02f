/*
 * Receives a pick from the browse adapter's section rows. It stores the chosen entry as the
 * fragment's selectedItem, then asks SearchService to load it, with PlayLinkCallback as the
 * callback.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.store.tunein.SearchService;
import com.galsaza.store.tunein.content.ItemPickListener;
import com.galsaza.store.tunein.content.SearchResultItem;

import java.util.List;

final class SectionPickListener
  implements ItemPickListener
{
  final TuneInBrowseFragment owner;

  SectionPickListener(TuneInBrowseFragment paramTuneInBrowseFragment)
  {
    this.owner = paramTuneInBrowseFragment;
  }

  @Override
  public final void onPick(int index, List<SearchResultItem> items)
  {
    // The field must be set before loadItem, because PlayLinkCallback reads it when the load
    // returns. index must lie within items.
    owner.selectedItem = items.get(index);
    SearchService.loadItem(owner.selectedItem, new PlayLinkCallback(owner));
  }
}
