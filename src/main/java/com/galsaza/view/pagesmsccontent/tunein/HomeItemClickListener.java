/*
 * Item click handler for the TuneIn home list. The header row opens MyStationFragment. Any other
 * row opens a TuneInBrowseFragment in its default link mode, given that entry's text and url.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.AiDu.R;
import com.galsaza.store.tunein.content.SearchResultItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class HomeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final TuneInMainFragment owner;

  HomeItemClickListener(TuneInMainFragment paramTuneInHomeFragment)
  {
    this.owner = paramTuneInHomeFragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int pos, long id)
  {
    // The header is recognised by view identity, not by position.
    if (view == owner.headerView) {
      MyStationFragment f = new MyStationFragment();
      FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, f, true);
    } else {
      // The adapter index is the list position minus 2, so position 2 maps to item 0.
      SearchResultItem item = (SearchResultItem)owner.adapter.getItems().get(pos - 2);

      TuneInBrowseFragment f = new TuneInBrowseFragment();
      f.setItemText(item.text);
      f.setItemUrl(item.url);
      FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, f, true);
    }
  }
}
